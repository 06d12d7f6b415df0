/*
 * Supplies a new FactoryImpl from each get call; create returns whatever DefaultFactories.create
 * returns.
 */
package jallafen;

public final class FactoryProvider implements Provider {

    public static FactoryProvider create() {
        return DefaultFactories.create();
    }

    @Override
    public final Object get() {
        return new FactoryImpl();
    }

}
