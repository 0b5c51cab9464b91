/*
 * Adapts an android.os.LocaleList to LocaleListInterface by forwarding every query to the wrapped
 * platform list.
 */
package app.locale;

import android.os.LocaleList;

import java.util.Locale;
import java.util.Objects;

public final class LocaleListPlatform implements LocaleListInterface {
    public final LocaleList platformList;

    /**
     * Takes Object and casts it, so anything other than a LocaleList, such as a list built for the
     * older impl, fails here with ClassCastException.
     */
    public LocaleListPlatform(Object locales) {
        this.platformList = (LocaleList) locales;
    }

    @Override
    public final Object unwrap() {
        return platformList;
    }

    @Override
    public final Locale get(int index) {
        return platformList.get(index);
    }

    @Override
    public final boolean isEmpty() {
        return platformList.isEmpty();
    }

    @Override
    public final int size() {
        return platformList.size();
    }

    @Override
    public final String getLanguageTags() {
        return platformList.toLanguageTags();
    }

    @Override
    public final String toString() {
        return platformList.toString();
    }

    /**
     * Compares unwrap() results, so any LocaleListInterface that unwraps to an equal LocaleList
     * counts as equal.
     */
    @Override
    public final boolean equals(Object other) {
        // Anything that is not a LocaleListInterface, null included, is not equal.
        return other instanceof LocaleListInterface && Objects.equals(((LocaleListInterface) other).unwrap(), platformList);
    }

    @Override
    public final int hashCode() {
        // Hashes the same LocaleList that equals compares, so equal wrappers get equal hash codes.
        return platformList.hashCode();
    }
}
