package jallafen;

/** Builds a RequestConfig. */
public abstract class RequestConfigBuilder {
    public abstract RequestConfig build();
}
