package jallafen;

import android.content.Context;

/** Whether the user has given feedback (mail sent or an ad followed from the list). */
public class FeedbackPrefs {
    public static void setSent(boolean sent) {
        AppContainer.getInstance().getSharedPreferences("feedback", Context.MODE_PRIVATE).edit().putBoolean("sent", sent).apply();
    }
}
