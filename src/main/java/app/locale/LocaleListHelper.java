package app.locale;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListHelper {
    /** The platform list of the given locales; API 24 and later. */
    public static LocaleList createLocaleList(Locale... locales) {
        // Only call on API 24 or later, where LocaleList exists.
        return new LocaleList(locales);
    }
}
