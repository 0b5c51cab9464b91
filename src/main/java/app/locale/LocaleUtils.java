package app.locale;

import java.util.Locale;

import script.ScriptUtils;

/**
 * Utilities for locale, to support locale matching.
 */
public abstract class LocaleUtils {
    /**
     * Pseudo-locales are never matched by matchesLocale, even when the language part agrees.
     */
    public static final Locale[] PSEUDO_LOCALES =
            new Locale[] {new Locale("en", "XA"), new Locale("ar", "XB")};

    /**
     * Parses the language tag to a {@link Locale}.
     *
     * @param languageTag The language tag to parse, see {@link Locale#forLanguageTag(String)}
     * @return Parsed {@link Locale} object.
     */
    public static Locale parseLocaleTag(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }

    /**
     * Check if the 1st locale "match" the locale range specified by 2nd locale.
     *
     * @param locale The locale to test
     * @param languageRange The language range to test
     * @return True if the 1st locale match the language range specificed by 2nd locale.
     */
    public static boolean matchesLocale(Locale locale, Locale languageRange) {
        // Exact equality wins before any pseudo-locale check, so a pseudo-locale still matches
        // itself.
        if (locale.equals(languageRange)) {
            return true;
        }
        if (!locale.getLanguage().equals(languageRange.getLanguage())) {
            return false;
        }
        // reject pseudo-locales.
        for (Locale pseudoLocale : PSEUDO_LOCALES) {
            if (pseudoLocale.equals(locale)) {
                return false;
            }
        }
        for (Locale pseudoLocale : PSEUDO_LOCALES) {
            if (pseudoLocale.equals(languageRange)) {
                return false;
            }
        }

        // With no script on the first locale, an empty country matches any country of the same
        // language; otherwise countries must be equal.
        String script = ScriptUtils.getScript(locale);
        if (script.isEmpty()) {
            // No script is specified for 1st locale, so do the best effort matching.
            String country = locale.getCountry();
            return country.isEmpty() || country.equals(languageRange.getCountry());
        }
        // Script is specified. Treat this as a language range and compare with 2nd locales script.
        return script.equals(ScriptUtils.getScript(languageRange));
    }
}
