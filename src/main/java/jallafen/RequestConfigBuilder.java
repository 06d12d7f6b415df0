package jallafen;

/** Builds a RequestConfig. */
public abstract class RequestConfigBuilder {
    public abstract RequestConfigBuilder setTest(boolean test);

    public abstract RequestConfigBuilder setAutoRefresh(boolean autoRefresh);

    public abstract RequestConfigBuilder setUnitId(String unitId);

    public abstract RequestConfig build();
}
