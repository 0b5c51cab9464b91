/*
 * Wraps a list of locales behind LocaleListInterface, picking the implementation when the list is
 * created: a LocaleListPlatform around an android.os.LocaleList on API 24 and up,
 * LocaleListCompatApi21 below that. Equality, hashing and text all delegate to the wrapped impl.
 */
package app.locale;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Built by create() with no arguments, so it holds a zero-length list; fromLanguageTags
     * returns this shared instance for null or empty input.
     */
    public static final LocaleListCompat EMPTY = create();
    public final LocaleListInterface impl;

    public LocaleListCompat(LocaleListInterface impl) {
        this.impl = impl;
    }

    public static LocaleListCompat create(Locale... locales) {
        // The branch is chosen per call, so every instance made on one device uses the same impl
        // type.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList list = LocaleListHelper.createLocaleList(locales);
            return new LocaleListCompat(new LocaleListPlatform(list));
        }
        return new LocaleListCompat(new LocaleListCompatApi21(locales));
    }

    // Comma separated language tags; null or empty gives the empty list.
    public static LocaleListCompat fromLanguageTags(String tags) {
        if (tags != null && !tags.isEmpty()) {
            // A limit of -1 keeps trailing empty parts, so "en,fr," gives three parts, the last
            // one empty, and each becomes its own Locale.
            String[] parts = tags.split(",", -1);
            int length = parts.length;
            Locale[] locales = new Locale[length];
            for (int i = 0; i < length; i++) {
                locales[i] = LocaleUtils.parseLocaleTag(parts[i]);
            }
            return create(locales);
        }
        return EMPTY;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof LocaleListCompat) {
            LocaleListInterface other = ((LocaleListCompat) o).impl;
            // Only another LocaleListCompat can be equal, and only when the two wrapped impls are
            // equal; a bare LocaleListInterface never is.
            if (this.impl.equals(other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return impl.hashCode();
    }

    @Override
    public final String toString() {
        return impl.toString();
    }
}
