/*
 * Answers list queries straight from one locale array: indexing, size and emptiness read it,
 * getLanguageTags joins each locale's BCP 47 tag with commas, and toString wraps the
 * Locale.toString forms in brackets. Equality and hash follow the array's contents in order, so
 * the same locales in another order make a different list.
 */
package app.locale;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * The locale list before API 24, answering as the platform LocaleList does.
 */
public final class LocaleListCompatApi21 implements LocaleListInterface {
    public final Locale[] locales;

    public LocaleListCompatApi21(Locale[] locales) {
        // The array is kept as passed, so later writes to it show through every query here.
        this.locales = locales;
    }

    @Override
    public final Object unwrap() {
        // Null, since no platform list lies behind this one.
        return null;
    }

    @Override
    public final Locale get(int index) {
        return locales[index];
    }

    @Override
    public final boolean isEmpty() {
        return locales.length == 0;
    }

    @Override
    public final int size() {
        return locales.length;
    }

    @Override
    public final String getLanguageTags() {
        return Arrays.stream(locales).map(Locale::toLanguageTag).collect(Collectors.joining(","));
    }

    @Override
    public final String toString() {
        // For en-US and fr this gives "[en_US,fr]", with underscores rather than the hyphens of
        // getLanguageTags.
        return Arrays.stream(locales).map(Locale::toString).collect(Collectors.joining(",", "[", "]"));
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof LocaleListCompatApi21 && Arrays.equals(locales, ((LocaleListCompatApi21) other).locales);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(locales);
    }
}
