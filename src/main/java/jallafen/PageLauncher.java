package jallafen;

import android.content.Context;
import android.content.Intent;

/** Opens the sniff screen and the two download lists (the storage screen's sections 1 and 2). */
public class PageLauncher {
    public static void openSniff(Context context) {
        context.startActivity(new Intent(context, ActivityRoutes.shareActivity()));
    }

    public static void openFirstList(Context context) {
        AppState.mode = 1;
        context.startActivity(new Intent(context, ActivityRoutes.storageActivity()));
    }

    public static void openSecondList(Context context) {
        AppState.mode = 2;
        context.startActivity(new Intent(context, ActivityRoutes.storageActivity()));
    }
}
