/*
 * Checks LocaleListCompat parsing, equality and the shared empty list, then compares the
 * platform-backed list with LocaleListCompatApi21 built from the same locales. Last, it pins down
 * which locale pairs LocaleUtils.matchesLocale treats as matching. Robolectric supplies
 * android.os.LocaleList, so the platform-backed list is real here.
 */
package app.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleTest {
    private static final Locale US = Locale.forLanguageTag("en-US");
    private static final Locale FR = Locale.forLanguageTag("fr");

    @Test
    public void compatListFromLanguageTags() {
        LocaleListCompat list = LocaleListCompat.fromLanguageTags("en-US,fr");
        assertEquals(2, list.impl.size());
        assertEquals(US, list.impl.get(0));
        assertEquals(FR, list.impl.get(1));
        // toString uses Locale.toString forms, so en-US shows as en_US.
        assertEquals("[en_US,fr]", list.toString());
        assertEquals(LocaleListCompat.fromLanguageTags("en-US,fr"), list);
        assertEquals(LocaleListCompat.fromLanguageTags("en-US,fr").hashCode(), list.hashCode());
        // The same locales in another order are a different list.
        assertNotEquals(LocaleListCompat.fromLanguageTags("fr,en-US"), list);
        // assertSame: null and empty input both return the one shared EMPTY instance, not a new
        // empty list.
        assertSame(LocaleListCompat.EMPTY, LocaleListCompat.fromLanguageTags(null));
        assertSame(LocaleListCompat.EMPTY, LocaleListCompat.fromLanguageTags(""));
        assertTrue(LocaleListCompat.EMPTY.impl.isEmpty());
    }

    @Test
    public void platformListIsNotEqualToOtherTypesOrNull() {
        LocaleListInterface platform = LocaleListCompat.create(US).impl;
        assertFalse(platform.equals(null));
        assertFalse(platform.equals("en-US"));
        // Equal contents are not enough; a platform-backed list never equals a
        // LocaleListCompatApi21.
        assertFalse(platform.equals(new LocaleListCompatApi21(new Locale[] {US})));
    }

    @Test
    public void api21ListAnswersAsThePlatformListDoes() {
        LocaleListInterface platform = LocaleListCompat.create(US, FR).impl;
        LocaleListCompatApi21 api21 = new LocaleListCompatApi21(new Locale[] {US, FR});
        assertEquals(platform.size(), api21.size());
        assertEquals(platform.get(1), api21.get(1));
        assertEquals(platform.getLanguageTags(), api21.getLanguageTags());
        // Both give "[en_US,fr]" and the same hash, so either can stand in logs or hash keys.
        assertEquals(platform.toString(), api21.toString());
        assertEquals(platform.hashCode(), api21.hashCode());
        assertEquals(new LocaleListCompatApi21(new Locale[] {US, FR}), api21);
        assertNotEquals(new LocaleListCompatApi21(new Locale[] {FR, US}), api21);
        assertTrue(new LocaleListCompatApi21(new Locale[0]).isEmpty());
    }

    @Test
    public void matchesLocale() {
        assertTrue(LocaleUtils.matchesLocale(US, US));
        assertFalse(LocaleUtils.matchesLocale(US, FR));
        // The en-XA locale matches only itself, and plain English matches it in neither direction.
        Locale pseudo = Locale.forLanguageTag("en-XA");
        assertTrue(LocaleUtils.matchesLocale(pseudo, pseudo));
        assertFalse(LocaleUtils.matchesLocale(Locale.ENGLISH, pseudo));
        assertFalse(LocaleUtils.matchesLocale(pseudo, Locale.ENGLISH));
        // A language-only locale matches any region of that language, but two different regions do
        // not match.
        assertTrue(LocaleUtils.matchesLocale(Locale.ENGLISH, US));
        assertFalse(LocaleUtils.matchesLocale(Locale.UK, US));
        Locale hantTw = LocaleUtils.parseLocaleTag("zh-Hant-TW");
        assertEquals("Hant", hantTw.getScript());
        // Regions may differ once the script agrees: Hant-TW matches Hant-HK but not Hans-TW.
        assertTrue(LocaleUtils.matchesLocale(hantTw, Locale.forLanguageTag("zh-Hant-HK")));
        assertFalse(LocaleUtils.matchesLocale(hantTw, Locale.forLanguageTag("zh-Hans-TW")));
    }
}
