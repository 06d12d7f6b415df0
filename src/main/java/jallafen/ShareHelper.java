package jallafen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens addresses outside the app or in its browser, and shares text. */
public class ShareHelper {
    public static void openExternal(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.start(AppContainer.getInstance(), intent);
    }

    /** Opens the address in the app's browser; {@code from} tells where the link came from. */
    public static void openInApp(Activity activity, String url, int from) {
        activity.startActivity(new Intent(activity, ActivityRoutes.browserActivity()).setData(Uri.parse(url)).putExtra("from", from));
    }

    public static void share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, null));
    }
}
