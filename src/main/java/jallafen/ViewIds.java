package jallafen;

import com.deerbrowser.incognito.fast.pro.R;

/** The views of the MoPub native ad templates. */
public final class ViewIds {
    public static final int native_title = R.id.native_title;
    public static final int native_text = R.id.native_text;
    public static final int native_main_image = R.id.native_main_image;
    public static final int native_icon_image = R.id.native_icon_image;
    public static final int native_cta = R.id.native_cta;
    public static final int native_privacy_information_icon_image = R.id.native_privacy_information_icon_image;
    public static final int native_sponsored_text_view = R.id.native_sponsored_text_view;
    public static final int native_media_layout = R.id.native_media_layout;
}
