/*
 * Stores whether the permission was asked as 1 or 0 under the key permission_asked.
 */
package jallafen;

public final class PreferenceStore {

    public static void setPermissionAsked(boolean asked) {
        Preferences.getInstance().putInt("permission_asked", asked ? 1 : 0);
    }
}
