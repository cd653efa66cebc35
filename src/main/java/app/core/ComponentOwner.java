/*
 * Supplies a component's lifecycle, saved-state registry and view model store. The store is given
 * at construction, and the two registries are created together on the first call to any getter or
 * to ensureRegistries. handleLifecycleEvent reads lifecycleRegistry without creating it, so a
 * getter or ensureRegistries must run before the first event.
 */
package app.core;

public final class ComponentOwner implements CreationExtrasProvider, SavedStateRegistryOwner, ViewModelStoreOwner {
   public final CloseableCache viewModelStore;
   public LifecycleRegistry lifecycleRegistry;
   public SavedStateRegistryController savedStateController;

   public ComponentOwner(CloseableCache viewModelStore) {
      this.viewModelStore = viewModelStore;
      this.lifecycleRegistry = null;
      this.savedStateController = null;
   }

   public final void handleLifecycleEvent(LifecycleEvent event) {
      lifecycleRegistry.handleLifecycleEvent(event);
   }

   @Override
   public final Lifecycle getLifecycle() {
      this.ensureRegistries();
      return this.lifecycleRegistry;
   }

   @Override
   public final SavedStateRegistry getSavedStateRegistry() {
      this.ensureRegistries();
      return savedStateController.registry;
   }

   @Override
   public final CloseableCache getViewModelStore() {
      this.ensureRegistries();
      return this.viewModelStore;
   }

   // Creates the lifecycle and saved-state registries on first access
   public final void ensureRegistries() {
      // Only lifecycleRegistry is tested, but both fields are assigned together, so
      // savedStateController is non-null whenever lifecycleRegistry is.
      if (this.lifecycleRegistry == null) {
         this.lifecycleRegistry = new LifecycleRegistry(this);
         this.savedStateController = new SavedStateRegistryController(this);
      }

   }
}
