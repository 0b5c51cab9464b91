package app.locale;

import java.util.Locale;

/**
 * The locale list that LocaleListCompat wraps.
 */
public interface LocaleListInterface {
    /** The platform list behind this one, or null where there is none. */
    Object unwrap();

    /**
     * Index runs from 0 to size() - 1, as for an array.
     */
    Locale get(int index);

    boolean isEmpty();

    int size();

    /** The language tags, comma separated. */
    String getLanguageTags();
}
