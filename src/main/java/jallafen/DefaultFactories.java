package jallafen;

/** Holds the one FactoryProvider that FactoryProvider.create() hands out. */
public final class DefaultFactories {
    private static final FactoryProvider INSTANCE = new FactoryProvider();

    public static FactoryProvider create() {
        return INSTANCE;
    }
}
