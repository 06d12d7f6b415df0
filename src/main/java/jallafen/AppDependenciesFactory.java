/*
 * Factory that asks its provider for an AppDependencies on each get call and wraps it in a new
 * ProvidedObject bound to the main executor.
 */
package jallafen;

public final class AppDependenciesFactory implements Factory {
    public final Provider<AppDependencies> delegate;

    public AppDependenciesFactory( Provider<AppDependencies> provider) {
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        ProvidedObject<AppDependencies> providedObject = new ProvidedObject<>(this.delegate.get(), Executors.mainExecutor);
        Assertions.checkNotNull(providedObject, "Cannot return null from a non-@Nullable @Provides method");
        return providedObject;
    }
}
