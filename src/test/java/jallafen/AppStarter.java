/*
 * Builds HostActivity under Robolectric with native graphics and renders its decor view into a
 * bitmap of the view's own size. It writes the bitmap to target/home.png and prints the text of
 * each visible, non-empty TextView in depth-first order.
 */
package jallafen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app (`mvn test -Dtest=AppStarter`): the launcher's home screen, saved to target/home.png, and its texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {
    @Test
    public void start() throws Exception {
        View root = Robolectric.buildActivity(HostActivity.class).setup().get().getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels; after setup() the decor view is
        // laid out, so its size is known here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(root);
    }

    private static void print(View view) {
        // TextViews end the walk: a hidden or empty one prints nothing and is not descended into,
        // while any other ViewGroup is visited child by child.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
