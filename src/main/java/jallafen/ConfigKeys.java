package jallafen;

/** Names of the feature flags. */
public final class ConfigKeys {
    public static final String ACTIVE_VIEW_ENABLED = "active_view_enabled";
}
