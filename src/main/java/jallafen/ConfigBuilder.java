/*
 * Builds a RequestConfig from a test flag and an auto-refresh flag, both false until set.
 */
package jallafen;

public final class ConfigBuilder extends RequestConfigBuilder {
    private boolean test;
    private boolean autoRefresh;

    public void setTest(boolean test) {
        this.test = test;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    public RequestConfig build() {
        // The flags are copied into locals, so a built config keeps its build-time values and
        // later setter calls affect only configs built afterwards.
        boolean test = this.test;
        boolean autoRefresh = this.autoRefresh;
        return new RequestConfig() {
            @Override
            public boolean isTest() {
                return test;
            }

            /** This builder sets no unit. */
            @Override
            public String unitId() {
                return null;
            }

            @Override
            public boolean isAutoRefresh() {
                return autoRefresh;
            }
        };
    }
}
