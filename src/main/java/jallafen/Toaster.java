/*
 * Shows short toasts; showCode formats the number into the R.string.code resource before passing
 * it to showText.
 */
package jallafen;

import android.content.Context;
import android.widget.Toast;

import com.deerbrowser.incognito.fast.pro.R;

public class Toaster {
    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showCode(Context context, int code) {
        showText(context, context.getString(R.string.code, code));
    }
}
