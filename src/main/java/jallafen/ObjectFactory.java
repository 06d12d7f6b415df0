/*
 * Each get call wraps a fresh dependency from the provider in a new ProducedObject.
 */
package jallafen;

public final class ObjectFactory implements Factory {
    public final Provider<Dependency> provider;

    public ObjectFactory(Provider<Dependency> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new ProducedObject(provider.get());
    }
}
