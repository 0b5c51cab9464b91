package script;

import java.util.Locale;

public abstract class ScriptUtils {
    /** The locale's script subtag, such as "Hant", or "" when it has none. */
    public static String getScript(Locale locale) {
        // Empty string, never null, when the locale has no script, e.g. for en-US.
        return locale.getScript();
    }
}
