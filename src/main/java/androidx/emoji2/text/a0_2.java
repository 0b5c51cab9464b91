package androidx.emoji2.text;

import java.util.Objects;

public final class a0_2 {
    /** Null-safe equality. */
    public static boolean v(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
