package app.core;

/**
 * Single-method interface. Implementations supply a CoroutineContext2 on each call.
 */
public interface InsetsProvider {
    CoroutineContext2 getInsets();
}
