/*
 * Base for callbacks that receive a single CallbackResult through onResult.
 */
package app.core;

public abstract class ResultCallback2 {
    public abstract void onResult(CallbackResult callbackResult);
}
