/*
 * Callback interface that receives a boolean toggle state through setToggled.
 */
package jallafen;

public interface ToggleHost {
    void setToggled(boolean toggled);
}
