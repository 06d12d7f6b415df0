package jallafen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Starts an activity; a screen the device lacks is printed, not thrown. */
public class ActivityStarter {
    public static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
