/*
 * Drives the home screen in HostActivity under Robolectric and checks its effects: the intents it
 * starts, the toasts it shows, the size and contents of its site grid, and where ad views end up.
 * Every test calls start first, because it sets the app, controller, activity and home fields that
 * the other helpers read. Input reaches the screen three ways: view clicks, messages sent through
 * the app controller, and confirming the latest alert dialog. Each helper idles the main looper
 * afterwards, so any posted work has run before the asserts. started pops one recorded intent per
 * call, so tests read the intents in launch order.
 */
package jallafen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.deerbrowser.incognito.fast.pro.R;
import com.mopub.mobileads.MoPubView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainController app;
    private ActivityController<HostActivity> controller;
    private HostActivity activity;
    private HomeFragment home;

    /**
     * Gets the application from AppContainer as a MainController and runs the activity through
     * setup, so the home fragment is attached and its views exist when this returns.
     */
    private void start(Intent intent) {
        app = (MainController) AppContainer.getInstance();
        controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        activity = controller.get();
        home = activity.home;
    }

    /**
     * arg1 starts at 0, and the message is returned so callers can read the arg1 the handler
     * leaves: R.id.o1 where it was handled, 0 where it was not. Messages that need their own arg1,
     * such as mv and pc, are built by hand instead.
     */
    private Message send(int what, Object obj, int arg2) {
        Message msg = Message.obtain(null, what, 0, arg2, obj);
        app.sendMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
        return msg;
    }

    /**
     * Returns null once no recorded start is left. Each call consumes one, so a start that is
     * never read would be returned by a later check.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Settling after the click means a drawer opened or closed by it has finished moving before
     * the test looks.
     */
    private void click(int id) {
        home.getView().findViewById(id).performClick();
        settle();
    }

    /** Lets the drawer's slide run to its end, as drawn frames would. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll is what a draw would call. It runs only after the clock has moved a full
        // second, so the slide is already due to end.
        home.getView().findViewById(R.id.g3).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        // Presses the positive button of the most recent alert dialog, then idles so its result,
        // often a toast, is in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View tile(int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out. Position 0
        // holds the top ad row, so site n of the share store sits at position n + 1.
        return home.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private int gridCount() {
        // Ad rows are counted too: 10 on a fresh start, 11 once a banner row or a new site is
        // added.
        return home.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void launcherShowsHeaderSearchGridAndPanel() {
        start(null);
        assertEquals("Deer Browser", home.header.getText().toString());
        assertSame(home.searchBox, home.getView().findViewById(R.id.gi));
        assertEquals(10, gridCount());
        assertEquals(View.VISIBLE, home.bottomSheet.getVisibility());
        assertNull(home.getView().findViewById(R.id.ui));
        assertEquals(app.getColor(R.color.aw), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void drawerOpensFromMenuClosesOnBackAndItemsStartRoutes() {
        start(null);
        DrawerLayout drawer = home.getView().findViewById(R.id.g3);
        click(R.id.ln);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes it; a later back, with the drawer closed,
        // finishes the activity.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        // r8 stays hidden without the overlay grant; historyShowsWithTheGrant covers the other
        // case.
        assertEquals(View.GONE, home.getView().findViewById(R.id.r8).getVisibility());
        View help = home.getView().findViewById(R.id.ra);
        assertEquals(View.GONE, help.getVisibility());
        // The help item is hidden as well, yet the fragment's onClick still routes it to the help
        // screen.
        home.onClick(help);
        assertEquals(ActivityRoutes.helpActivity().getName(), started().getComponent().getClassName());

        click(R.id.ln);
        click(R.id.r7);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(ActivityRoutes.settingsActivity().getName(), started().getComponent().getClassName());
        click(R.id.rc);
        assertEquals(ActivityRoutes.browserActivity().getName(), started().getComponent().getClassName());
        // r9 gives a SENDTO intent with the subject Feedback rather than a component route.
        click(R.id.r9);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // r_ opens a child fragment under tag_rate_fragment instead of a new activity.
        click(R.id.r_);
        assertNotNull(home.getChildFragmentManager().findFragmentByTag("tag_rate_fragment"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyShowsWithTheGrant() {
        ShadowSettings.setCanDrawOverlays(true);
        start(null);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.r8).getVisibility());
        click(R.id.r8);
        assertEquals(ActivityRoutes.historyActivity().getName(), started().getComponent().getClassName());
    }

    @Test
    public void linksOpenOutsideOrInAppAndTheGridIsThrottled() {
        // The launch intent's data comes back on the first started intent.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")));
        assertEquals(Uri.parse("https://example.com/a"), started().getData());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        // After the clock moves on, tile 2 opens outside the app: a VIEW intent with no component.
        tile(2).performClick();
        Intent out = started();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertNull(out.getComponent());
        // An ot message right after the tile click starts nothing. The same message two seconds
        // later opens the URL in the app's browser, so an open that follows another at once is
        // dropped.
        send(R.id.ot, "https://www.google.com/", 0);
        assertNull(started());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        send(R.id.ot, "https://www.google.com/", 0);
        Intent in = started();
        assertEquals(ActivityRoutes.browserActivity().getName(), in.getComponent().getClassName());
        assertEquals("https://www.google.com/", in.getDataString());
        home.searchBox.setText("https://vimeo.com/1");
        home.searchBox.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(Intent.ACTION_VIEW, started().getAction());
    }

    @Test
    public void keywordLaunchOpensItsWordsInTheApp() {
        // The part after the keyword scheme, cats/videos, becomes the browser intent's data.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("keyword://cats/videos")));
        Intent in = started();
        assertEquals(ActivityRoutes.browserActivity().getName(), in.getComponent().getClassName());
        assertEquals("cats/videos", in.getDataString());
    }

    @Test
    public void removeKeepsLocalSiteAndRemovesOthers() {
        start(null);
        Site local = app.getShareStore().getSites().get(0);
        // Removing sites.get(0) is refused after confirming, and the grid keeps all 10 items.
        send(R.id.nk, local, 0);
        confirm();
        assertEquals("This site cannot be removed", ShadowToast.getTextOfLatestToast());
        assertEquals(10, gridCount());
        Site youtube = app.getShareStore().getSites().get(1);
        // Tile 2 is sites.get(1), because position 0 is the top ad. Confirming the long press
        // removes that site, leaving 9 items.
        tile(2).performLongClick();
        confirm();
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        assertEquals(9, gridCount());
        assertNull(home.findSiteByUrl("https://m.youtube.com"));
        // Asking the ad controller to remove the already removed site ends with the failure toast.
        app.getAdController().confirmRemove(home, app.getStatsStore().createRequest(), youtube);
        assertEquals("Failed, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkDialogAddsSiteAndResultCodesShow() {
        start(null);
        send(R.id.mz, null, 0);
        confirm();
        assertEquals("Failed, please try again", ShadowToast.getTextOfLatestToast());
        home.searchBox.setText("typed");
        // Confirming a LinkDialog adds an eleventh grid item and clears the text typed in the
        // search box.
        new LinkDialog(activity, "Example", "https://example.org", null, home).show();
        confirm();
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        assertEquals(11, gridCount());
        assertEquals("", home.searchBox.getText().toString());
    }

    @Test
    public void homeAdSlotsFillTheHoldersAndReleaseOnDestroy() {
        start(null);
        // The side ad WebView loads a URL ending in the slot number given to prepareAd.
        home.prepareAd(600016);
        WebView side = (WebView) app.getWebViewStore().getSideAd().getView();
        assertEquals("https://ads.example/web/600016", shadowOf(side).getLastLoadedUrl());
        // This config returns null for every native ad, so the top ad cannot be filled.
        app.services.put("M-OkScene", new RemoteConfig(app, "M-OkScene") {
            @Override
            public NativeAdConfig getNativeAd(int slot) {
                return null;
            }
        });
        app.getWebViewStore().setTopAd(null);
        // me for 600017 is still taken (arg1 is R.id.o1), yet the top ad stays null; for 600099,
        // arg1 stays 0.
        assertEquals(R.id.o1, send(R.id.me, null, 600017).arg1);
        assertNull(app.getWebViewStore().getTopAd());
        assertEquals(0, send(R.id.me, null, 600099).arg1);
        controller.destroy();
        assertNull(app.getWebViewStore().getSideAd());
    }

    @Test
    public void preparedAdsAreFullRowsOfTheGrid() {
        start(null);
        WebView top = (WebView) app.getWebViewStore().getTopAd().getView();
        // The prepared ads sit in grid rows: the top ad in tile 0 and the side ad in tile 9, the
        // last of the 10 items.
        assertSame(tile(0), top.getParent());
        assertSame(tile(9), app.getWebViewStore().getSideAd().getView().getParent());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, top.getLayoutParams().height);
        // The mv message, with arg1 80 and arg2 600017, sets the top ad to its content height; the
        // next assert shows this happens inside sendMessage, with no idle.
        app.sendMessage(Message.obtain(null, R.id.mv, 80, 600017));
        assertEquals(top.getContentHeight(), top.getLayoutParams().height);
        // The banner is attached by hand with the first placement for 600018. Reporting it loaded
        // and idling adds tile 10, which holds it.
        AdEntry bottom = AdRegistry.getInstance().getEntries().get(600018);
        MoPubView banner = new MoPubView(activity);
        bottom.controller = new AdHandle(banner, app.getAppSettings().getPlacement(600018).get(0));
        bottom.onAdLoaded(AdType.BANNER);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, gridCount());
        assertSame(tile(10), banner.getParent());
        assertEquals("Google", ((TextView) tile(1)).getText().toString());
    }

    @Test
    public void nativeSlotThatFailsAtOnceIsFreeForTheNextShow() {
        start(null);
        // The home screen's resume showed 600003: with no network, MoPub's native load failed inside the call.
        AdEntry entry = AdRegistry.getInstance().getEntries().get(600003);
        // With errorCode cleared, a second show fails the same way and sets 10000 again, and the
        // entry is still inactive afterwards.
        assertFalse(entry.isActive());
        assertEquals(10000, entry.errorCode);
        entry.errorCode = 0;
        assertFalse(AdRegistry.builderFor(600003).show());
        assertEquals(10000, entry.errorCode);
        assertFalse(entry.isActive());
    }

    @Test
    public void offerOpensOverHomeWhenItsSlotHasAnAd() throws Exception {
        start(null);
        AdEntry offer = AdRegistry.getInstance().getEntries().get(400007);
        // Marking 400007 loaded with a rewarded config, moving the clock two minutes and pausing
        // and resuming is enough for the offer to show.
        offer.loaded = true;
        offer.controller = new AdHandle(new Object(), new AdConfig(new JSONObject("{\"type\": \"rewarded\"}")));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.le) instanceof OfferFragment);
        // Showing the offer also starts the browser activity and releases the ad handle.
        assertEquals(ActivityRoutes.browserActivity().getName(), started().getComponent().getClassName());
        assertTrue(offer.controller.released);
    }

    @Test
    public void otherMessagesDriveDialogsToastsAndModeIcon() {
        start(null);
        send(R.id.or, "Loading page", 0);
        assertTrue(home.loadingDialog.isShowing());
        assertEquals("Loading page", home.loadingDialog.text.getText().toString());
        // me, mf and mu move the loading bar to 6, 7 and 8; mf also sets needsRefresh.
        send(R.id.me, null, 600011);
        assertEquals(6, home.loadingDialog.bar.getProgress());
        send(R.id.mf, null, 600011);
        assertEquals(7, home.loadingDialog.bar.getProgress());
        assertTrue(home.needsRefresh);
        send(R.id.mu, null, 0);
        assertEquals(8, home.loadingDialog.bar.getProgress());
        // os shows the subscribe dialog; op closes it and starts an activity whose from extra is
        // subscribe_success.
        send(R.id.os, null, 0);
        assertTrue(home.subscribeHelper.dialog.isShowing());
        send(R.id.op, null, 0);
        assertFalse(home.subscribeHelper.dialog.isShowing());
        assertEquals("subscribe_success", started().getStringExtra("from"));
        send(R.id.oq, null, 0);
        assertNotNull(home.getChildFragmentManager().findFragmentByTag("RouletteRulesFragment"));
        // pc reads its code from arg1, which send always sets to 0, so arg1 5 is set here to get
        // the toast Code 5.
        app.sendMessage(Message.obtain(null, R.id.pc, 5, 0));
        assertEquals("Code 5", ShadowToast.getTextOfLatestToast());
        send(R.id.p1, null, 0);
        ImageView mode = home.getView().findViewById(R.id.a1c);
        assertEquals(R.drawable.me, shadowOf(mode.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sniffPanelCountsAndModes() {
        start(null);
        // Four tasks are added, one of them excluded through ItemFilter, plus one download with
        // status 6; after refreshCounts the counts read 3 and 1, and the first button is hidden.
        app.getTaskStore().add(0, "a");
        app.getTaskStore().add(5, "b");
        ItemFilter.exclude(app.getTaskStore().add(4, "v1"));
        app.getTaskStore().add(4, "v2");
        DownloadItem item = new DownloadItem();
        item.status = "6";
        app.getDownloadStore().add(item);
        SniffPanel panel = home.bottomSheet;
        panel.refreshCounts();
        assertEquals("3", panel.firstCount.getText().toString());
        assertEquals("1", panel.secondCount.getText().toString());
        assertEquals(View.GONE, panel.firstButton.getVisibility());
        panel.closeButton.performClick();
        assertEquals(ActivityRoutes.shareActivity().getName(), started().getComponent().getClassName());
        panel.secondContainer.performClick();
        assertEquals(2, AppState.mode);
        assertEquals(ActivityRoutes.storageActivity().getName(), started().getComponent().getClassName());

        // A panel built with 3 turns its first label white on onModeChanged(5), and its close
        // button both opens the share screen and finishes the activity.
        SniffPanel three = new SniffPanel(activity, 3);
        three.onModeChanged(5);
        assertEquals(Color.WHITE, three.firstLabel.getCurrentTextColor());
        three.closeButton.performClick();
        assertEquals(ActivityRoutes.shareActivity().getName(), started().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A panel built with 4 shows the close button and the fj label, but its close starts
        // nothing.
        SniffPanel four = new SniffPanel(activity, 4);
        assertEquals(View.VISIBLE, four.closeButton.getVisibility());
        assertEquals(R.id.fj, four.firstLabel.getId());
        four.closeButton.performClick();
        assertNull(started());
    }
}
