package jallafen;

import com.deerbrowser.incognito.fast.pro.R;

/** The MoPub native ad templates. */
public final class Layouts {
    public static final int gnt_mp_medium_static_template_view = R.layout.gnt_mp_medium_static_template_view;
    public static final int gnt_mp_medium_video_template_view = R.layout.gnt_mp_medium_video_template_view;
}
