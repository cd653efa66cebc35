/*
 * Builds a ViewModelProviderImpl from a holder that must also implement ViewModelStoreOwner, or
 * the cast fails.
 */
package app.core;

public abstract class ViewModelHelper
{
    public static ViewModelProviderImpl create(final LifecycleHolder lifecycleHolder) {
        return new ViewModelProviderImpl(lifecycleHolder, ((ViewModelStoreOwner)lifecycleHolder).getViewModelStore());
    }
}
