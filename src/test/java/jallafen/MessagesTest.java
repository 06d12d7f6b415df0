/*
 * Sends messages straight to the application's MainController and checks what they cause:
 * activities started, AppState flags, notifications, and whether the handler took the message,
 * shown by the arg1 it leaves. send does not idle the main looper, so only work done inside
 * sendMessage is seen unless a test idles. Listeners added with register record the message codes
 * the controller passes on.
 */
package jallafen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.deerbrowser.incognito.fast.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    final MainController app = (MainController) RuntimeEnvironment.getApplication();
    final List<Integer> whats = new ArrayList<>();

    /**
     * arg1 starts at 0, so a handler that takes the message shows it by setting arg1, which is
     * R.id.o1 in these tests.
     */
    Message send(int what, int arg2, Object obj) {
        Message msg = Message.obtain(null, what, 0, arg2, obj);
        app.sendMessage(msg);
        return msg;
    }

    String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void screensOpenThroughTheRoutes() {
        send(R.id.ol, 0, null);
        assertEquals("jallafen.SniffActivity", started());
        send(R.id.na, 0, null);
        // na starts an activity carrying a URL in the clause_html_name extra.
        assertEquals("https://terms.example/home", shadowOf(app).getNextStartedActivity().getStringExtra("clause_html_name"));
        send(R.id.ok, 0, null);
        assertEquals("jallafen.ScreenActivity$Settings", started());
        // ne opens the video screen once a task of type 4 exists.
        app.getTaskStore().add(4, "clip.mp4");
        send(R.id.ne, 0, null);
        assertEquals("jallafen.VideoActivity", started());
        send(R.id.n7, 0, "site");
        assertTrue(AppState.shared);
    }

    @Test
    public void downloadMessagesStopAtTheHandler() {
        // tk with a DownloadEvent is taken and posts one notification; tf with a plain string is
        // not taken.
        assertEquals(R.id.o1, send(R.id.tk, 0, new DownloadEvent("k", "clip", "/sd/clip.mp4", 10)).arg1);
        assertEquals(1, shadowOf(app.getSystemService(android.app.NotificationManager.class)).size());
        assertEquals(0, send(R.id.tf, 0, "not an event").arg1);
    }

    @Test
    public void n4SetsScreenActiveOnlyWithNoActiveScreenAndNotSuspended() {
        // After mg, n4 leaves screenActive false; nx sets it true once the looper runs; and with a
        // Settings screen set up, n4 leaves it false.
        send(R.id.mg, 0, null);
        send(R.id.n4, 0, null);
        assertFalse(AppState.screenActive);
        send(R.id.nx, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppState.screenActive);
        Robolectric.buildActivity(ScreenActivity.Settings.class).setup();
        send(R.id.n4, 0, null);
        assertFalse(AppState.screenActive);
    }

    @Test
    public void mkRunsOnceIn36Seconds() {
        app.register(m -> whats.add(m.what));
        // Worked case: 10 s after the last action, mk is skipped and arg1 stays 0; at 37 s it
        // runs, takes the message and passes p1 on to listeners.
        app.lastActionTime = System.currentTimeMillis() - 10000;
        assertEquals(0, send(R.id.mk, 0, null).arg1);
        app.lastActionTime = System.currentTimeMillis() - 37000;
        assertEquals(R.id.o1, send(R.id.mk, 0, null).arg1);
        assertTrue(whats.contains(R.id.p1));
    }

    @Test
    public void mlReloadsOnlyWhenTheSelectionChanges() {
        app.register(m -> whats.add(m.what));
        // ml with arg2 0 keeps the selection and sends nothing; with arg2 1, the selection becomes
        // id 102, a reload is pending and os goes out.
        send(R.id.ml, 0, null);
        assertFalse(app.reloadPending || whats.contains(R.id.os));
        send(R.id.ml, 1, null);
        assertEquals(102, app.getDeerllModule().currentSelection().getId());
        assertTrue(app.reloadPending && whats.contains(R.id.os));
    }

    @Test
    public void oyOpensTransitionForInWhenShownAndOutWhenAllowed() {
        app.getPlaybackController().start(app);
        // oy with in stops playback and starts nothing; out needs the overlay grant; any other obj
        // does nothing; and with a Settings screen up, in opens the transition screen.
        send(R.id.oy, 0, "in");
        assertNull(started());
        assertFalse(app.getPlaybackController().playing);
        send(R.id.oy, 0, "out");
        assertNull(started());
        ShadowSettings.setCanDrawOverlays(true);
        send(R.id.oy, 0, "out");
        assertEquals("jallafen.ScreenActivity$Transition", started());
        send(R.id.oy, 0, "other");
        assertNull(started());
        Robolectric.buildActivity(ScreenActivity.Settings.class).setup();
        send(R.id.oy, 0, "in");
        assertEquals("jallafen.ScreenActivity$Transition", started());
    }
}
