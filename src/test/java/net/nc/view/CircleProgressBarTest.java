/*
 * Draws a fill-type CircleProgressBar with green progress and blue track colours into a 100x100
 * bitmap. It then reads pixels to see which part the progress value cuts away, measured clockwise
 * from twelve o'clock.
 */
package net.nc.view;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.deerbrowser.incognito.fast.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode is needed so that drawing actually rasterises pixels into the bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleProgressBarTest {

    @Test
    public void arcCutsProgressFromTwelveOClock() {
        CircleProgressBar bar = new CircleProgressBar(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.cpbColor, "#ff00ff00")
                        .addAttribute(R.attr.cpbTrackColor, "#ff0000ff")
                        .addAttribute(R.attr.cpbType, "fill")
                        .build());
        // Bounds of 100x100 put the centre at (50,50).
        bar.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bar.setProgress(10);
        bar.draw(new Canvas(bitmap));
        // The sample points lie about 18, 80, 162 and 198 degrees clockwise from twelve o'clock.
        // At 10, only the 18-degree point is blue. At 180, the 80- and 162-degree points turn blue
        // while 198 stays green. At 90, the 162-degree point is green again, so each draw reflects
        // only the current value.
        assertEquals(Color.BLUE, bitmap.getPixel(60, 20));
        assertEquals(Color.GREEN, bitmap.getPixel(80, 45));
        assertEquals(Color.GREEN, bitmap.getPixel(60, 80));
        bar.setProgress(180);
        bar.draw(new Canvas(bitmap));
        assertEquals(Color.BLUE, bitmap.getPixel(80, 45));
        assertEquals(Color.BLUE, bitmap.getPixel(60, 80));
        assertEquals(Color.GREEN, bitmap.getPixel(40, 80));
        bar.setProgress(90);
        bar.draw(new Canvas(bitmap));
        assertEquals(Color.GREEN, bitmap.getPixel(60, 80));
    }
}
