package jallafen;

import android.content.Context;

/** Sets up the app's ad slots. */
public class AdsInit {
    public static void init(Context context) {
        AdRegistry.getInstance();
    }
}
