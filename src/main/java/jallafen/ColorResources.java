/*
 * Holds integer color resource IDs as static fields for code that needs a resource ID.
 */
package jallafen;

public final class ColorResources {
    public static final int exo_edit_mode_background_color;
    public static final int exo_error_message_background_color = 2131099788;
    public static final int notification_action_color_filter = 2131099920;
    public static final int notification_icon_bg_color = 2131099921;
    public static final int notification_material_background_media_default_color = 2131099922;
    public static final int primary_text_default_material_dark = 2131099927;
    public static final int ripple_material_light = 2131099934;
    public static final int secondary_text_default_material_dark = 2131099935;
    public static final int secondary_text_default_material_light = 2131099936;

    static {
        // Because this field is assigned in the static initializer and not in its declaration, it
        // is not a compile-time constant, so other classes read it at run time instead of copying
        // the number in.
        exo_edit_mode_background_color = 2131099787;
    }
}
