package jallafen;

public final class ConfigBuilder extends RequestConfigBuilder {
    private boolean test;
    private boolean autoRefresh;
    private String unitId;

    @Override
    public RequestConfigBuilder setTest(boolean test) {
        this.test = test;
        return this;
    }

    @Override
    public RequestConfigBuilder setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        return this;
    }

    @Override
    public RequestConfigBuilder setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    @Override
    public RequestConfig build() {
        boolean test = this.test;
        boolean autoRefresh = this.autoRefresh;
        String unitId = this.unitId;
        return new RequestConfig() {
            @Override
            public boolean isTest() {
                return test;
            }

            @Override
            public String unitId() {
                return unitId;
            }

            @Override
            public boolean isAutoRefresh() {
                return autoRefresh;
            }
        };
    }
}
