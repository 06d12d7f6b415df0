/*
 * Drives SniffActivity under Robolectric, either with shared ACTION_SEND text or with a bare
 * launch, against pages that Loopback.serve answers on a local address. Loopback.await waits for
 * the list to fill, because the sniff results arrive after setup returns. The tests check several
 * things: media links in a page are listed with a status line, the shared address goes to the
 * clipboard and to the link_history table, the overlay permission prompt works, the presenter
 * replaces its Sniffer at the right times, and an empty result is shown.
 * ClipboardSniffPresenter.checkedPrompt is static and shared between tests, so the prompt test
 * resets it before launching.
 */
package jallafen;

import static jallafen.Loopback.await;
import static jallafen.Loopback.body;
import static jallafen.Loopback.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.deerbrowser.incognito.fast.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SniffTest {
    /**
     * Two media links in a fixed order: the tests expect the video tag's address first and the
     * anchor's m3u8 address, with its query kept, as item 1.
     */
    private final String page = "<video src=\"http://cdn.test/a.mp4\"></video><a href='http://cdn.test/b/index.m3u8?x=1'>";

    /**
     * Wraps the text as EXTRA_TEXT of a text/plain ACTION_SEND intent and runs the activity
     * through setup(); the controller is returned so a test can drive pause, stop and resume
     * itself.
     */
    private ActivityController<SniffActivity> share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        return Robolectric.buildActivity(SniffActivity.class, intent).setup();
    }

    private SniffActivity open(String text) {
        return share(text).get();
    }

    private ClipboardManager clipboard(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void sharedPageIsSniffedAndItsVideosListed() throws Exception {
        // serve returns the base address, so "/p" is appended to get the page's own address.
        String url = serve("/p", body("text/html", page)) + "/p";
        SniffActivity activity = open(url);
        ListView list = activity.findViewById(R.id.sniff_items);
        await(() -> list.getChildCount() == 2);
        assertEquals("http://cdn.test/b/index.m3u8?x=1", activity.items.getItem(1).url);
        assertEquals("Found: a.mp4", activity.status.getText().toString());
        // The shared address is expected as the clipboard's primary clip, which is what
        // readClipboard later compares against.
        assertEquals(url, clipboard(activity).getPrimaryClip().getItemAt(0).getText().toString());
        MainController app = activity.presenter.controller;
        // stringForQuery reads the first column of the first row, so this expects the shared
        // address as the first stored url.
        assertEquals(url, DatabaseUtils.stringForQuery(app.appComponent.database().getReadableDatabase(), "SELECT url FROM link_history", null));
        // A message with what R.id.me and arg2 600020; the ad container's first child should then
        // be a TextView whose text ends in that same number.
        app.sendMessage(Message.obtain(null, R.id.me, 0, 600020));
        assertEquals("https://ads.example/offer/600020", ((TextView) activity.ad.getChildAt(0)).getText().toString());
    }

    @Test
    public void permissionDialogRequestsOverlayShownOnceGranted() {
        // Reset because the flag is static and another test may already have set it, which would
        // skip the dialog.
        ClipboardSniffPresenter.checkedPrompt = false;
        // Launched with no intent, so nothing is sniffed and the prompt is the latest dialog; its
        // positive button is clicked next.
        ActivityController<SniffActivity> screen = Robolectric.buildActivity(SniffActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button must start the overlay permission settings screen.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen.get()).getNextStartedActivity().getAction());
        // Granting the permission and then pausing and resuming lets the activity see it on
        // resume; the last view added to the window manager is then expected to be a button
        // labelled Sniff.
        ShadowSettings.setCanDrawOverlays(true);
        screen.pause().resume();
        WindowManager windowManager = (WindowManager) screen.get().getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        assertEquals("Sniff", ((Button) views.get(views.size() - 1)).getText());
    }

    @Test
    public void nonHttpShareStartsNothing() {
        // Text without an http address must leave the presenter with no Sniffer.
        assertNull(open("just words").presenter.sniffer);
    }

    @Test
    public void clipboardRestartsOnlyForNewAddress() throws Exception {
        // /q answers with a video/mp4 content type, and its address itself is expected as the
        // single result later.
        String base = serve("/p", body("text/html", page), "/q", body("video/mp4", "0000"));
        SniffActivity activity = open(base + "/p");
        await(() -> activity.items.getCount() == 2);
        ClipboardSniffPresenter presenter = activity.presenter;
        Sniffer first = presenter.sniffer;
        // The clipboard still holds the address copied at share time, so reading it again must
        // keep the same Sniffer instance.
        presenter.readClipboard();
        assertSame(first, presenter.sniffer);
        clipboard(activity).setPrimaryClip(ClipData.newPlainText("0", base + "/q"));
        // A different address must replace the Sniffer, and the list must then hold only the /q
        // address.
        presenter.readClipboard();
        assertNotSame(first, presenter.sniffer);
        await(() -> activity.items.getCount() == 1 && activity.items.getItem(0).url.equals(base + "/q"));
    }

    @Test
    public void sniffStoppedWithTheScreenStartsAgainOnReturn() throws Exception {
        String url = serve("/p", body("text/html", page)) + "/p";
        ActivityController<SniffActivity> screen = share(url);
        Sniffer first = screen.get().presenter.sniffer;
        // A full stop and restart; idling the main looper for one second runs any delayed work
        // before the Sniffer is compared.
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(first, screen.get().presenter.sniffer);
        await(() -> screen.get().items.getCount() == 2);
    }

    @Test
    public void pageWithoutMediaShowsNothingFound() throws Exception {
        SniffActivity activity = open(serve("/p", body("text/html", "<p>none</p>")) + "/p");
        await(() -> activity.status.getText().toString().equals("No video found"));
        // Sending R.id.pr after the empty result must not add items or change the status text.
        AppContainer.getInstance().sendMessage(R.id.pr);
        assertEquals(0, activity.items.getCount());
        assertEquals("No video found", activity.status.getText().toString());
    }
}
