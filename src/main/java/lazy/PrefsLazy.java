package lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * A store built on first use by its provider, then kept.
 */
public final class PrefsLazy {
    public final Lazy<Object> delegate;

    public PrefsLazy(Function0<Object> provider) {
        this.delegate = LazyKt.lazy(provider);
    }

    public final Object getValue() {
        return delegate.getValue();
    }
}
