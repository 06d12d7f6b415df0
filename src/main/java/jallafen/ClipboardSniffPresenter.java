/*
 * Watches share intents and the clipboard for http links, starts a Sniffer for each new link, and
 * relays sniff, download and ad events to the view. onCreate and handleShareIntent take links from
 * ACTION_SEND intents. onResume asks for an R.id.ou message after 1000 ms unless a share was just
 * handled, and handleMessage answers it by calling readClipboard. currentUrl and sniffer are
 * shared by every entry point: a running sniff is replaced only when a different link arrives, and
 * onStop cancels it. needsRefresh is set by result and refresh messages, cleared when a new sniff
 * starts, and read by refreshIfNeeded.
 */
package jallafen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.deerbrowser.incognito.fast.pro.R;

import java.util.ArrayList;

public class ClipboardSniffPresenter extends BasePresenter<SniffView, MainController> {
    /**
     * Link of the current sniff, compared against each new link so the same one is not sniffed
     * twice.
     */
    public String currentUrl;
    /**
     * Null until the first accepted link; each new link cancels the old instance and creates a
     * fresh one.
     */
    public Sniffer sniffer;
    public boolean needsRefresh;
    /**
     * Set when the user accepts the permission dialog; onResume checks it once and clears it.
     */
    public boolean awaitingPermission;
    /**
     * True between a handled share and the next onResume, which then skips the delayed clipboard
     * read.
     */
    public boolean fromShare = false;
    /**
     * Static, so it is shared by all instances and the permission check in onCreate runs at most
     * once per process, and only after the controller is initialized.
     */
    public static boolean checkedPrompt;

    public ClipboardSniffPresenter(PresenterHost presenterHost) {
        super(presenterHost);
    }

    @Override
    public void onCreate() {
        Intent intent = getHostActivity().getIntent();
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            // Without an initialized controller the share is not handled: the interstitial
            // activity is started and this one finishes, returning before the ad loads and the
            // permission check below.
            if (!controller.isInitialized()) {
                Intent interstitialIntent = new Intent(getHostActivity(), ActivityRoutes.interstitialActivity());
                interstitialIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                interstitialIntent.putExtra("With_Interstitial", false);
                ActivityStarter.start(getHostActivity(), interstitialIntent);
                getHostActivity().finish();
                return;
            }
            String url = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                currentUrl = url;
                controller.getLinkHistory().record(currentUrl);
                sniffer = new Sniffer();
                sniffer.start(controller, currentUrl);
                fromShare = true;
                ClipboardManager clipboard = (ClipboardManager) controller.getSystemService(Context.CLIPBOARD_SERVICE);
                // The shared link is also put on the clipboard, so the clipboard read on a later
                // resume finds a link equal to currentUrl and does not restart the sniff.
                clipboard.setPrimaryClip(ClipData.newPlainText("0", currentUrl));
                view.onEvent(35, null);
                Analytics.logEvent(controller, "fun", "click", "sniff_share_send");
                AdRegistry.builderFor(600012).load();
            }
        }
        intent.getBooleanExtra("download", false);
        needsRefresh = false;
        AdRegistry.builderFor(600019).load();
        AdRegistry.builderFor(600020).load();
        awaitingPermission = false;
        // The dialog appears only when the permission is still missing; checkedPrompt is set
        // first, so a denied prompt is not shown again while the process lives.
        if (!checkedPrompt && controller.isInitialized()) {
            checkedPrompt = true;
            if (!PermissionUtils.hasPermission(getHostActivity())) {
                showPermissionDialog();
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        // R.id.m7, m8 and m9 skip every branch and reach the final view.refresh; every other id
        // returns from its own branch, and unknown ids do nothing.
        if (what != R.id.m7 && what != R.id.m8 && what != R.id.m9) {
            if (what == R.id.me) {
                // arg2 holds the ad placement id; only 600012, 600019 and 600020 are handled.
                switch (message.arg2) {
                    case 600012:
                        view.onShareAdClicked();
                        break;
                    case 600019:
                        view.onEvent(34, null);
                        break;
                    case 600020:
                        // Placement 600020 must hold at least one ad, since the first one's
                        // payload is passed on.
                        AdConfig adConfig = controller.getAdSettings().getConfig().getPlacement(600020).getAds().get(0);
                        view.onEvent(37, adConfig.getPayload());
                        break;
                }
                return;
            }
            if (what == R.id.ox) {
                needsRefresh = true;
                view.onEvent(36, null);
                return;
            }
            if (what == R.id.po) {
                if (message.obj instanceof DownloadItem) {
                    ArrayList<DownloadItem> list = new ArrayList<>();
                    list.add((DownloadItem) message.obj);
                    view.showItems(list);
                }
                return;
            }
            if (what == R.id.pr) {
                // The sniffer's result URL is looked up in the media store, and the download items
                // built from that entry are shown; the first item is also sent with event 33.
                String cur = sniffer.getResultUrl();
                MediaEntry entry = ((MainController) AppContainer.getInstance()).getMediaStore().findByUrl(cur);
                ArrayList<DownloadItem> downloads = ((MainController) AppContainer.getInstance()).getDownloadFactory().createItems(entry);
                if (downloads.size() > 0) {
                    view.onEvent(33, downloads.get(0));
                }
                view.showItems(downloads);
                // A queued R.id.ox would set needsRefresh and send event 36 again, so it is
                // removed once the result is shown.
                controller.removeMessages(R.id.ox);
                needsRefresh = true;
                return;
            }
            if (what != R.id.pu) {
                if (what == R.id.ou) {
                    readClipboard();
                    return;
                }
                if (what == R.id.ov) {
                    needsRefresh = true;
                    view.onEvent(36, null);
                    return;
                }
                // R.id.pa to R.id.ph all refresh the view; R.id.pi and R.id.pj require a
                // DownloadItem in obj.
                if (what != R.id.pa && what != R.id.pb && what != R.id.pc && what != R.id.pd && what != R.id.pe && what != R.id.pf && what != R.id.pg && what != R.id.ph) {
                    if (what == R.id.pi) {
                        view.onItemAdded((DownloadItem) message.obj);
                        return;
                    } else if (what == R.id.pj) {
                        view.onItemChanged((DownloadItem) message.obj);
                        return;
                    } else {
                        return;
                    }
                }
                view.refresh();
                return;
            }
            // R.id.pu passes arg1 to the running sniffer and is ignored when there is none.
            if (sniffer != null) {
                sniffer.update(message.arg1);
                return;
            }
            return;
        }
        view.refresh();
    }

    /**
     * Reads the text of the first clip item, so an empty clipboard or a clip without text leaves
     * url empty and nothing happens.
     */
    public final void readClipboard() {
        ClipboardManager clipboard = (ClipboardManager) controller.getSystemService(Context.CLIPBOARD_SERVICE);
        String url = "";
        if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
            // Non-text clips (images, URIs) carry no text.
            if (text != null) {
                url = text.toString();
            }
        }
        if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("http")) {
            // Every accepted link is recorded, even one equal to currentUrl.
            controller.getLinkHistory().record(url);
            if (sniffer != null) {
                if (!url.equals(currentUrl)) {
                    currentUrl = url;
                    sniffer.cancel();
                    sniffer = new Sniffer();
                    sniffer.start(controller, currentUrl);
                    needsRefresh = false;
                    currentUrl = url;
                    view.onEvent(35, null);
                }
            } else if (sniffer == null) {
                currentUrl = url;
                sniffer = new Sniffer();
                sniffer.start(controller, currentUrl);
                view.onEvent(35, null);
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through one of its two buttons.
     */
    public void showPermissionDialog() {
        final RemoveDialog permissionDialog = new RemoveDialog(getHostActivity());
        permissionDialog.setCancelable(false);
        permissionDialog.setTitle(StringResolver.format(getHostActivity(), R.string.qj));
        permissionDialog.setMessage((CharSequence) StringResolver.format(getHostActivity(), R.string.m7));
        permissionDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the permission and records the request, so onResume can start the
                // overlay once the user returns with it granted.
                PermissionUtils.requestPermission(getHostActivity());
                awaitingPermission = true;
                PreferenceStore.setPermissionAsked(true);
                permissionDialog.dismiss();
            }
        });
        permissionDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        if (sniffer != null) {
            sniffer.cancel();
            // Forgotten, so the clipboard read on return starts the cancelled sniff again.
            currentUrl = null;
        }
        // The view is released on every stop, and the 600019 ad only while its builder is active.
        view.release();
        AdRegistry.Builder builder = AdRegistry.builderFor(600019);
        if (builder.isActive()) {
            builder.release();
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume() {
        // The overlay is reset on each resume; it is started again only right after a permission
        // request that was granted.
        controller.getOverlayController().reset();
        if (awaitingPermission) {
            if (PermissionUtils.hasPermission(getHostActivity())) {
                controller.getOverlayController().start(controller);
            }
            // Cleared whatever the result, so a denial is checked once and not on later resumes.
            awaitingPermission = false;
        }
        if (!fromShare) {
            controller.postDelayed(R.id.ou, 1000L);
        }
        fromShare = false;
    }

    @Override
    public void onSniffEvent(SniffEvent sniffEvent, ServiceException serviceException, Object data) {
    }

    public String getUrl() {
        return currentUrl;
    }

    /**
     * Returns null when no sniff has started yet.
     */
    public String getDetectedUrl() {
        if (sniffer == null) {
            return null;
        }
        return sniffer.getResultUrl();
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    public void refreshIfNeeded() {
        // Shows the download panel only on API levels above M (23) and only after a result or
        // refresh message has set needsRefresh.
        if (Util.SDK_INT > Build.VERSION_CODES.M && needsRefresh) {
            view.showDownloadPanel();
        }
    }

    /**
     * Handles a share like onCreate, but always cancels any running sniff and restarts, even when
     * the link equals currentUrl, and clears needsRefresh.
     */
    public void handleShareIntent(Intent intent) {
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            if (!controller.isInitialized()) {
                Intent interstitialIntent = new Intent(getHostActivity(), ActivityRoutes.interstitialActivity());
                interstitialIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                interstitialIntent.putExtra("With_Interstitial", false);
                ActivityStarter.start(getHostActivity(), interstitialIntent);
                getHostActivity().finish();
                return;
            }
            String url = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                currentUrl = url;
                controller.getLinkHistory().record(currentUrl);
                if (sniffer != null) {
                    sniffer.cancel();
                }
                sniffer = new Sniffer();
                sniffer.start(controller, currentUrl);
                fromShare = true;
                needsRefresh = false;
                view.onEvent(35, null);
                ClipboardManager clipboard = (ClipboardManager) controller.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("0", currentUrl));
                Analytics.logEvent(controller, "fun", "click", "sniff_share_send");
                AdRegistry.builderFor(600012).load();
            }
        }
        intent.getBooleanExtra("download", false);
    }

    /**
     * A link equal to currentUrl is ignored while a sniffer exists; otherwise the old sniff is
     * cancelled and replaced. url must be non-null once a sniffer exists, since equals is called
     * on it.
     */
    public void startSniffing(String url) {
        if (sniffer != null) {
            if (url.equals(currentUrl)) {
                return;
            }
            sniffer.cancel();
        }
        currentUrl = url;
        sniffer = new Sniffer();
        sniffer.start(controller, currentUrl);
        needsRefresh = false;
        view.onEvent(35, null);
    }
}
