/*
 * Abstract request settings for a unit ID, test mode and auto refresh; defaultConfig starts a
 * builder with test mode off and auto refresh on.
 */
package jallafen;

public abstract class RequestConfig {
    public static RequestConfigBuilder defaultConfig() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.setTest(false);
        builder.setAutoRefresh(true);
        return builder;
    }

    public abstract boolean isTest();

    public abstract String unitId();

    public abstract boolean isAutoRefresh();
}
