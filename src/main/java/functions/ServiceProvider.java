package functions;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value on demand; as a Function0 it initialises a kotlin Lazy with get().
 */
public interface ServiceProvider extends Function0<Object> {
    Object get();

    @Override
    default Object invoke() {
        return get();
    }
}
