/*
 * Checks the MainController application that Robolectric builds for the test. It covers the
 * services registered under string keys at start-up, device info, ad and crash setup, and the
 * download directory. It also covers the message bus on the main looper and what EmulatorDetector
 * reports in the Robolectric environment.
 */
package jallafen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.os.Message;

import com.deerbrowser.incognito.fast.pro.R;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    final MainController app = (MainController) RuntimeEnvironment.getApplication();

    @Test
    public void startBuildsComponentScenesAndServices() {
        assertTrue(app.isInitialized());
        // Services are looked up by string key; a key that was never registered yields null.
        assertTrue(app.getService("M-OkScene") instanceof RemoteConfig);
        assertTrue(app.getService("deerll_mod") instanceof DeerllModule);
        assertNotNull(((ChannelModule) app.getService("cnelm")).callback);
        assertTrue(app.getService("video_download") instanceof VideoDownloadFactory);
        assertTrue(app.getService("m3u8_download") instanceof M3u8DownloadFactory);
        assertNull(app.getService("nope"));
        assertEquals("incognito", app.getSdkConfig().channel);
        // initServices stops at collectDeviceInfo's empty hidden service name; initAds still runs.
        assertEquals(Build.MODEL, app.getDeviceInfo().model);
        assertTrue(MobileAds.isInitialized());
        // startsWith also accepts nested or anonymous classes declared inside CrashHandler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("jallafen.CrashHandler"));
        assertTrue(app.getDownloadDir().endsWith("/video/download"));
    }

    @Test
    public void busDeliversTheSameMessageToControllerThenReceivers() {
        // One-element arrays let the lambda store results, since captured locals must be
        // effectively final.
        Message[] seen = new Message[1];
        int[] mark = new int[1];
        app.register(m -> {
            seen[0] = m;
            mark[0] = m.arg1;
        });
        Message msg = Message.obtain(null, R.id.mk);
        app.sendMessage(msg);
        // sendMessage delivers at once and hands the receiver the same Message object; by then
        // arg1 has been set to R.id.o1, which the receiver sees.
        assertSame(msg, seen[0]);
        assertEquals(R.id.o1, mark[0]);
    }

    @Test
    public void busPostsLaterAndDropsRemovedMessages() {
        List<Integer> whats = new ArrayList<>();
        app.register(m -> whats.add(m.what));
        // Three messages: one due after 2000 ms, one after 1000 ms, one posted for the next loop.
        // Nothing arrives before the looper runs. idle() delivers only p5, ny is removed before
        // its time, and idling five seconds delivers ou, giving the order p5 then ou.
        app.sendEmptyDelayed(R.id.ny, 2000);
        app.postDelayed(R.id.ou, 1000);
        app.postMessage(R.id.p5);
        assertTrue(whats.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        app.cancelMessage(R.id.ny);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList(R.id.p5, R.id.ou), whats);
    }

    @Test
    public void emulatorChecksFailAsWrittenOnEmptyHiddenNames() {
        // Expectations in this environment: checkHardware sets the static hardwareEmulator flag,
        // hasKnownInterface is false, and checkNetwork and isEmulator throw the listed exceptions.
        EmulatorDetector.checkHardware();
        assertTrue(EmulatorDetector.hardwareEmulator);
        assertFalse(EmulatorDetector.hasKnownInterface());
        assertThrows(IllegalArgumentException.class, EmulatorDetector::checkNetwork);
        assertThrows(NullPointerException.class, EmulatorDetector::isEmulator);
    }
}
