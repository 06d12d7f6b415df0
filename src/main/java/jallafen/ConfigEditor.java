/*
 * Plain public fields with setters and no checks; the strings start null and enabled starts false
 * until configureLocale fills them.
 */
package jallafen;

/** The SDK settings the app configures at its start. */
public class ConfigEditor {
    public String appKey;
    public String appId;
    public String appName;
    /**
     * Filled by configureLocale with the locale's language and country joined by a separator.
     */
    public String language;
    public boolean enabled;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
