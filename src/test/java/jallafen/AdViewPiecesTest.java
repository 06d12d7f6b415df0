package jallafen;

import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AdViewPiecesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void adViewLifecycleReachesTheViewOnlyWhileTheFlagIsOn() {
        for (boolean on : new boolean[] {false, true}) {
            FeatureFlags.getInstance().setValue(ConfigKeys.ACTIVE_VIEW_ENABLED, on);
            AdView view = new AdView(activity);
            AdViewLifecycle lifecycle = new AdViewLifecycle(view);
            lifecycle.onContextPause(activity);
            lifecycle.onContextResume(activity);
            lifecycle.onContextDestroy(activity);
            ShadowWebView shadow = shadowOf(view);
            assertEquals(on, shadow.wasOnPauseCalled());
            assertEquals(on, shadow.wasOnResumeCalled());
            assertEquals(on, shadow.wasDestroyCalled());
        }
    }

    @Test
    public void nativeAdClickReachesOnlyARegisteredHandlerAndLogsItsFailure() {
        EventRegistry events = new EventRegistry();
        CustomClickRegistry handlers = new CustomClickRegistry();
        NativeAdData ad = new NativeAdData();
        List<String> clicks = new ArrayList<>();
        new NativeAdClickListener(handlers, new ContextHolder("none"), events, () -> ad).register();
        handlers.setClickHandler("ok", (clicked, asset) -> clicks.add(asset + " " + (clicked == ad)));
        handlers.setClickHandler("bad", (clicked, asset) -> {
            throw new RemoteException("gone");
        });
        new NativeAdClickListener(handlers, new ContextHolder("ok"), events, () -> ad).register();
        new NativeAdClickListener(handlers, new ContextHolder("bad"), events, () -> ad).register();
        events.dispatch("/nativeAdCustomClick", null, singletonMap("asset", "headline"));
        assertEquals("[headline true]", clicks.toString());
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals("Failed to call onCustomClick for asset headline.", warning.msg);
        assertEquals("gone", warning.throwable.getMessage());
    }

    @Test
    public void infoDialogShowsItsTitleAndButtons() {
        new InfoDialogTask(null, activity, "Ad failed", true, true).run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle());
        assertEquals("Dismiss", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());

        new InfoDialogTask(null, activity, "Ad ready", false, false).run();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Info", shadowOf(dialog).getTitle());
        assertEquals("Dismiss", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("Learn More", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("Ad ready", search.getStringExtra(SearchManager.QUERY));
    }
}
