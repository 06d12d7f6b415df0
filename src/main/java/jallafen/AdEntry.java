package jallafen;

import android.app.Activity;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.deerbrowser.incognito.fast.pro.R;
import com.mopub.nativeads.NativeAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One ad slot: loads the slot's placement from the remote config through MoPubAds, records what the
 * ad does and announces a loaded ad on the app's bus as R.id.me with arg2 = the slot id.
 */
public class AdEntry extends AdEntryWrapper implements NativeAdEvents {
    /** A loaded ad older than this (one hour) is expired. */
    public static final long EXPIRY_MS = 3600000L;
    public final int id;
    public boolean loaded;
    public boolean keepAlive;
    public boolean skipCache;
    public boolean forceRefresh;
    public boolean rewarded;
    public int errorCode;
    public int impressions;
    public int clicks;
    public WeakReference<Activity> activityRef;
    private View view;
    /** Results that arrive while load() is still in the loader call; they wait for the handle it returns. */
    private List<Runnable> early;

    public AdEntry(int id, String unitKey) {
        this.id = id;
    }

    private static RemoteConfig settings() {
        return ((MainController) AppContainer.getInstance()).getAppSettings();
    }

    /** Requests the slot's first placement unless an ad is already requested or held. */
    public void load() {
        List<AdConfig> ads = settings().getPlacement(id);
        if (ads == null || ads.isEmpty()) {
            TaskRunner.warn("no exist %s in ad config.", id);
            return;
        }
        if (isActive()) {
            return;
        }
        AdConfig config = ads.get(0);
        Activity activity = activityRef != null ? activityRef.get() : AdRegistry.currentActivity();
        early = new ArrayList<>();
        switch (config.getType()) {
            case NATIVE:
                controller = MoPubAds.loadNative(activity, config, this);
                break;
            case INTERSTITIAL:
                controller = MoPubAds.loadInterstitial(activity, config, this);
                break;
            case REWARDED:
                controller = MoPubAds.loadRewardedVideo(activity, config, this);
                break;
            case BANNER:
                controller = MoPubAds.loadBanner(activity, config, this);
                break;
        }
        List<Runnable> results = early;
        early = null;
        results.forEach(Runnable::run);
    }

    /** Keeps a result that arrives during the loader call for after it; true if kept. */
    private boolean early(Runnable result) {
        return early != null && early.add(result);
    }

    public boolean isActive() {
        return controller != null && !controller.released;
    }

    public boolean hasAd() {
        return loaded && isActive();
    }

    public boolean isReady() {
        return hasAd() && MoPubAds.isAdReady(controller.ad, controller.config.getType(), controller.nativeAd,
                controller.config.getAdUnitId());
    }

    public boolean isExpired() {
        return hasAd() && controller.getElapsedTime() > EXPIRY_MS;
    }

    /** The slot's web ad units from the remote config. */
    public NativeAdConfig getNativeAd() {
        return settings().getSdkConfig().getNativeAd(id);
    }

    /** Shows a ready ad; else (or when the cache is skipped) loads a new one and returns false. */
    public boolean show(Activity activity) {
        if (skipCache) {
            dismiss();
        }
        if (!isReady()) {
            load();
            return false;
        }
        MoPubAds.showAd(controller.ad, controller.config.getType(), controller.config.getAdUnitId(),
                new WeakReference<>(activity), this);
        return true;
    }

    /** Shows the ad in the activity it was given. */
    public void attach() {
        show(activityRef != null ? activityRef.get() : null);
    }

    public View getView() {
        if ((view == null || forceRefresh) && hasAd()) {
            view = MoPubAds.resolveAdView(controller.ad, controller.config.getType(), this, controller.nativeAd);
        }
        return view;
    }

    /** Destroys the held ad. */
    public void dismiss() {
        if (controller != null) {
            controller.release();
        }
        controller = null;
        loaded = false;
        view = null;
    }

    public void reset() {
        dismiss();
        errorCode = 0;
        rewarded = false;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setActivityRef(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void onAdFailedToLoad(AdType type, int code) {
        if (early(() -> onAdFailedToLoad(type, code))) {
            return;
        }
        dismiss();
        errorCode = code;
    }

    @Override
    public void onAdLoaded(AdType type) {
        if (early(() -> onAdLoaded(type))) {
            return;
        }
        loaded = true;
        controller.loadedAt = SystemClock.elapsedRealtime();
        Message message = Message.obtain(null, R.id.me);
        message.arg2 = id;
        AppContainer.getInstance().postMessage(message);
    }

    @Override
    public void onAdImpression(AdType type) {
        impressions++;
    }

    @Override
    public void onAdClicked(AdType type) {
        clicks++;
    }

    @Override
    public void onAdClosed(AdType type) {
        if (!keepAlive) {
            dismiss();
        }
    }

    @Override
    public void onRewarded(AdType type) {
        rewarded = true;
    }

    @Override
    public void setNativeAd(NativeAd nativeAd) {
        if (early(() -> setNativeAd(nativeAd))) {
            return;
        }
        controller.nativeAd = nativeAd;
    }

    @Override
    public boolean isTemplateView() {
        return true;
    }
}
