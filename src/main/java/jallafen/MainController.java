/*
 * Acts as the application object: it builds the dependency component, hands out its stores and
 * controllers, and reacts to app-wide messages. createComponent assigns appComponent, which most
 * getters dereference, so it has to run before them. onMessageSent first offers each message to
 * handleDownloadMessage. If that does not consume it, it switches on the message id to launch
 * activities, flip the suspended flag, drive ad slots or forward ids to the component's message
 * router. createScenes registers the remote configuration, the deerll module and the channel
 * module under the names that getService later looks up, and download actions reach a service as
 * intents carrying the item id.
 */
package jallafen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.deerbrowser.incognito.fast.pro.R;

import java.util.ArrayList;
import java.util.Locale;

public class MainController extends BaseApplication<
        AppComponent,
        PermissionStore,
        SessionStore,
        AdController,
        StatsStore,
        SdkConfig
        > implements MessageListener, ServiceCallback {

    /**
     * Set to true by applyDeerllSelection when the mode is on and the selection changed; only
     * setReloadPending clears it.
     */
    public boolean reloadPending;
    /**
     * Wall-clock milliseconds of the last mk message that got past the throttle; starting at 0
     * lets the first one through.
     */
    public long lastActionTime;
    /**
     * Set by mg and cleared by mc, nx and initAds; while true, the n4 handler marks the screen
     * inactive even when the active count is zero.
     */
    public boolean suspended;
    /**
     * Null until createComponent runs; each getter that reads it would throw before then.
     */
    public AppComponent appComponent;
    /**
     * Both paths are set by initStoragePaths at the end of onCreate and stay null before that.
     */
    public String videoDir;
    public String downloadDir;

    /**
     * Casts whatever getService returns for "deerll_mod", the name createScenes registers;
     * isDeerllEnabled and isDeerllModeOn treat a null result as off.
     */
    public DeerllModule getDeerllModule() {
        return (DeerllModule) getService("deerll_mod");
    }

    public SettingsStore getSettingsStore() {
        return appComponent.settingsStore();
    }

    public AccountStore getAccountStore() {
        return appComponent.accountStore();
    }

    public DownloadStore getDownloadStore() {
        return appComponent.downloadStore();
    }

    public HistoryStore getHistoryStore() {
        return appComponent.historyStore();
    }

    public AdController getAdController() {
        return appComponent.adController();
    }

    public PlayerController getPlayerController() {
        return appComponent.playerController();
    }

    public PlaybackController getPlaybackController() {
        return appComponent.playbackController();
    }

    public NetworkController getNetworkController() {
        return appComponent.networkController();
    }

    public CacheController getCacheController() {
        return appComponent.cacheController();
    }

    public TaskStore getTaskStore() {
        return appComponent.taskStore();
    }

    public final NativeAdBinder nativeAdBinder = new NativeAdBinder();
    public final OverlayController overlayController = new OverlayController();
    public final MediaStore mediaStore = new MediaStore();

    public NativeAdBinder getNativeAdBinder() {
        return nativeAdBinder;
    }

    /**
     * Builds a fresh LinkHistory over the component's database on each call instead of keeping
     * one.
     */
    public LinkHistory getLinkHistory() {
        return new LinkHistory(appComponent.database());
    }

    /**
     * Wraps the current remote configuration in a new AdSettings on each call.
     */
    public AdSettings getAdSettings() {
        return new AdSettings(getAppSettings());
    }

    public OverlayController getOverlayController() {
        return overlayController;
    }

    public MediaStore getMediaStore() {
        return mediaStore;
    }

    public DownloadFactory getDownloadFactory() {
        return new DownloadFactory();
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public FileStore getFileStore() {
        return appComponent.fileStore();
    }

    /**
     * Returns the same session store as getSessionStore.
     */
    public SessionStore getTabStore() {
        return appComponent.sessionStore();
    }

    public WebViewStore getWebViewStore() {
        return appComponent.webViewStore();
    }

    public ShareStore getShareStore() {
        return appComponent.shareStore();
    }

    /** Whether the sniff features show: the remote configuration's switch. */
    public boolean isSniffEnabled() {
        return isEnabled();
    }

    /** Whether the offer is skipped: while the remote configuration blocks the app. */
    public boolean isOfferSkipped() {
        return getAppSettings().isBlocked();
    }

    /** Whether the sniff panel's lists show: while the deerll scene is on. */
    public boolean isFeatureEnabled() {
        return isDeerllEnabled();
    }

    /**
     * Slot ids come from the stats store; splash and banner are bound with a null first argument,
     * while native gets this application.
     */
    public void bindAds() {
        StatsStore stats = getStatsStore();
        AdController ads = getAdController();
        ads.bindSplash(null, stats.splashSlot());
        ads.bindBanner(null, stats.bannerSlot());
        ads.bindNative(this, stats.nativeSlot());
    }

    /**
     * For a storage root of "/data/x", videoDir becomes "/data/x/video" and downloadDir becomes
     * "/data/x/video/download".
     */
    public final void initStoragePaths() {
        videoDir = getStorageRoot() + "/video";
        downloadDir = videoDir + "/download";
    }

    public boolean isReloadPending() {
        return reloadPending;
    }

    public boolean isDeerllEnabled() {
        DeerllModule deerll = getDeerllModule();
        return deerll != null && deerll.isEnabled();
    }

    public boolean isDeerllModeOn() {
        DeerllModule deerll = getDeerllModule();
        return deerll != null && deerll.isModeOn();
    }

    public final void observePackageName() {
        MessageBus bus = MessageBus.get();
        bus.channel("packageName").observe(event -> {

        });
    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * Does nothing while any activity is in the foreground. FLAG_ACTIVITY_NEW_TASK is needed
     * because the activity starts from the application context rather than from an activity.
     */
    public final void openVideoActivity() {
        if (getForegroundActivity() != null) {
            return;
        }
        PendingVideo item = ItemFilter.findPending(this);
        if (item != null) {
            Intent intent = new Intent(this, ActivityRoutes.videoActivity());
            intent.putExtra("video_id", item.getId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Marks the side ad as loaded when one exists, then sends nr whether or not it did.
     */
    public final void hideLoadingState() {
        AdHolder holder = getWebViewStore().getSideAd();
        if (holder != null) {
            holder.setLoaded(true);
        }
        sendMessage(R.id.nr);
    }

    /**
     * measure(0, 0) passes an unspecified measure spec on both axes, so the web view sizes itself
     * to its content. Its layout height is then set to the page's content height, and nr is sent
     * even when there is no top ad.
     */
    public final void resizeWebLoadingState() {
        AdHolder holder = getWebViewStore().getTopAd();
        if (holder != null) {
            holder.setLoaded(true);
            View view = holder.getView();
            if (view instanceof WebView) {
                WebView webView = (WebView) view;
                webView.measure(0, 0);
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = webView.getContentHeight();
                }
            }
        }
        sendMessage(R.id.nr);
    }

    /**
     * Cancels all network requests and posts ow, whose handler releases the player, before the
     * base class applies the paused flag and supplies the result.
     */
    @Override
    public boolean setPausedState(boolean paused) {
        getNetworkController().cancelAll();
        postMessage(R.id.ow);
        return super.setPausedState(paused);
    }

    /**
     * setPackage limits the intent to this app, and the service finds the item through the
     * "download_item_id" extra; the delete, cancel and retry senders follow the same shape.
     */
    public void sendDownloadPause(DownloadItem item) {
        Intent intent = new Intent("com.deer.video.a.ACTION_DEER_VIDEO_DOWNLOAD_PAUSE");
        intent.putExtra("download_item_id", item.getItemId());
        intent.setPackage(getPackageName());
        startService(intent);
    }

    @Override
    public void onEvent(AppEvent event) {

    }

    @Override
    public void onItem(ListItem item) {

    }

    @Override
    public void onError(ServiceRequest request, ServiceException error, Object tag) {

    }

    /**
     * Returns false for ids other than tf, tk and mh, or when obj is not a DownloadEvent, so
     * onMessageSent goes on to its switch. Otherwise the message counts as consumed and true comes
     * back even when no download handler exists.
     */
    public final boolean handleDownloadMessage(Message message) {
        if (message.what != R.id.tf && message.what != R.id.tk && message.what != R.id.mh) {
            return false;
        }
        if (!(message.obj instanceof DownloadEvent)) {
            return false;
        }
        // arg1 is marked before the handler lookup, so a consumed message carries o1 even when
        // nothing handles it.
        message.arg1 = R.id.o1;
        DownloadHandler handler = getDownloadHandler();
        if (handler == null) {
            return true;
        }
        DownloadEvent obj = (DownloadEvent) message.obj;
        // tk reports a status change; tf and mh both report progress together with the event's
        // size.
        if (message.what == R.id.tk) {
            handler.onStatusChanged(obj.getKey(), obj.getTitle(), obj.getPath());
        } else if (message.what == R.id.tf) {
            handler.onProgressChanged(obj.getKey(), obj.getTitle(), obj.getPath(), obj.getSize());
        } else if (message.what == R.id.mh) {
            handler.onProgressChanged(obj.getKey(), obj.getTitle(), obj.getPath(), obj.getSize());
        }
        return true;
    }

    @Override
    public void onMessageSent(Message message) {
        if (handleDownloadMessage(message)) {
            return;
        }
        switch (message.what) {
            case R.id.m7:
            case R.id.m8:
            case R.id.m9:
            case R.id.nu:
            case R.id.nw:
            case R.id.pa:
            case R.id.pb:
            case R.id.pc:
            case R.id.pd:
            case R.id.pe:
            case R.id.pf:
            case R.id.pg:
            // These ids are passed unchanged to the component's message router.
            case R.id.ph: {
                appComponent.messageRouter().dispatch(message);
                break;
            }
            case R.id.mg: {
                suspended = true;
                break;
            }
            case R.id.mc: {
                suspended = false;
                break;
            }
            // Clearing the flag before posting n4 lets the n4 handler recompute the screen state
            // without the suspension.
            case R.id.nx: {
                suspended = false;
                postMessage(R.id.n4);
                break;
            }
            // Pushes the session store into the remote configuration's preferences before sending
            // oi.
            case R.id.n2: {
                getAppSettings().preferences().update(getSessionStore());
                sendMessage(R.id.oi);
                break;
            }
            case R.id.ol: {
                Intent intent = new Intent(this, ActivityRoutes.shareActivity());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityStarter.start(this, intent);
                break;
            }
            case R.id.mm: {
                AdRegistry.builderFor(600015).show();
                break;
            }
            // obj must be a String here, because it is cast for the analytics label; the ad
            // builder is released before the share is logged and recorded.
            case R.id.n7: {
                AdRegistry.builderFor(400010).release();
                Analytics.logEvent(this, "fun", "share", (String) message.obj);
                AppState.setShared(true);
                break;
            }
            case R.id.mr: {
                AdRegistry.builderFor(600011).dismiss();
                break;
            }
            case R.id.oz: {
                postMessage(R.id.n4);
                break;
            }
            case R.id.na: {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("clause_html_name", "https://terms.example/home");
                intent.setClass(this, ActivityRoutes.clauseActivity());
                startActivity(intent);
                break;
            }
            // arg2 picks the ad slot, and arg1 must reach 80. For slot 600016, an arg1 of 80
            // finishes the side ad while 79 does nothing; slot 600017 resizes the top ad instead,
            // and any other slot is ignored.
            case R.id.mv: {
                int adSlot = message.arg2;
                if (600016 == adSlot) {
                    if (message.arg1 >= 80) {
                        hideLoadingState();
                    }
                } else if (600017 == adSlot) {
                    if (message.arg1 >= 80) {
                        resizeWebLoadingState();
                    }
                }
                break;
            }
            case R.id.ok: {
                Intent intent = new Intent(this, ActivityRoutes.settingsActivity());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            // && binds tighter than ||, so "in" needs only the app in the foreground, while "out"
            // needs a connection and an enabled permission store; any other obj starts nothing.
            // Playback stops in every case.
            case R.id.oy: {
                String from = (String) message.obj;
                if ("in".equals(from) && isInForeground() || "out".equals(from) && NetworkUtils.isConnected(this) && getPermissionStore().isEnabled()) {
                    Intent intent = new Intent(this, ActivityRoutes.transitionActivity());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("from", from);
                    startActivity(intent);
                }
                getPlaybackController().stop();
                break;
            }
            case R.id.ow: {
                getPlayerController().release();
                break;
            }
            // With an active count of zero and no suspension, a ready but expired ad is dismissed.
            // On API 20 or later, an interactive screen then marks the screen active; below API 20
            // the flag is left as it was. Any nonzero active count or a suspension marks it
            // inactive.
            case R.id.n4: {
                int activeCount = AppState.getActiveCount();
                if (activeCount == 0 && !suspended) {
                    AdRegistry.Builder builder = AdRegistry.builderFor(600001);
                    if (builder.isReady() && builder.isExpired()) {
                        builder.dismiss();
                    }
                    PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && pm.isInteractive()) {
                        AppState.setScreenActive(true);
                    }
                } else {
                    AppState.setScreenActive(false);
                }
                break;
            }
            case R.id.ne: {
                openVideoActivity();
                break;
            }
            // Any exception from the ad lookup or the activity start is swallowed, so it cannot
            // escape message dispatch.
            case R.id.n8: {
                try {
                    AdRegistry.Builder builder = AdRegistry.builderFor(600001);
                    if (builder.hasAd()) {
                        Intent intent = new Intent(this, ActivityRoutes.adActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
                break;
            }
            // Runs only below Android 10. The player is prepared there, but playback starts only
            // when the device is connected, permission is enabled and the app is in the
            // background.
            case R.id.tg: {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    getPlayerController().prepare();
                    if (NetworkUtils.isConnected(this) && getPermissionStore().isEnabled() && !isInForeground()) {
                        getPlaybackController().start(this);
                    }
                }
                break;
            }
            // A rejected repeat leaves lastActionTime unchanged. With a last accepted time of
            // 100000, a message at 130000 (30000 apart) is dropped, while one at 140000 is
            // accepted and resets the time.
            case R.id.mk: {
                // Ignore repeats within 36 seconds.
                if (System.currentTimeMillis() - lastActionTime <= 36000) {
                    break;
                } else {
                    lastActionTime = System.currentTimeMillis();
                }
                // When deerll is off and the remote configuration blocks the app, handling stops
                // here with no prompt and no arg1 marker. Otherwise the module is refreshed and
                // the side loading state is finished.
                if (!isDeerllEnabled()) {
                    if (getAppSettings().isBlocked()) {
                        break;
                    }
                    getDeerllModule().refresh();
                    hideLoadingState();
                }
                checkDeerllPrompt();
                // Marks the message as handled with the same marker that handleDownloadMessage
                // sets.
                message.arg1 = R.id.o1;
                break;
            }
            // arg2 is the selection index; whether a ready start ad got attached decides later
            // whether applyDeerllSelection sends os.
            case R.id.ml: {
                AdRegistry.Builder builder = AdRegistry.builderFor(600015);
                boolean showStartAd = false;
                if (builder.isReady()) {
                    builder.attach();
                    showStartAd = true;
                }
                applyDeerllSelection(showStartAd, message.arg2);
                break;
            }
        }
    }

    @Override
    public ArrayList<SceneEntry> createScenes() {
        ArrayList<SceneEntry> scenes = new ArrayList<>();
        // Scene names must match the keys used by getService: "M-OkScene" and "deerll_mod". Every
        // scene starts disabled.
        SceneEntry scene = new SceneEntry("M-OkScene", new RemoteConfig(this, "M-OkScene"));
        scene.setEnabled(false);
        scenes.add(scene);
        scene = new SceneEntry("deerll_mod", new DeerllModule(this, "deerll_mod"));
        scene.setEnabled(false);
        scenes.add(scene);
        // The channel module receives its callback, which holds both this application and the
        // module, before it is wrapped in its scene.
        ChannelModule cnelm = new ChannelModule(this, "cnelm");
        cnelm.setCallback(new ChannelCallback(this, cnelm));
        scene = new SceneEntry("cnelm", cnelm);
        scene.setEnabled(false);
        scenes.add(scene);
        return scenes;
    }

    /**
     * Download factories are registered under the keys "video_download" and "m3u8_download".
     */
    @Override
    public ArrayList<ServiceEntry> createServices() {
        ArrayList<ServiceEntry> services = new ArrayList<>();
        services.add(new ServiceEntry("video_download", new VideoDownloadFactory(this)));
        services.add(new ServiceEntry("m3u8_download", new M3u8DownloadFactory(this)));
        return services;
    }

    @Override
    public void initServices() throws PackageManager.NameNotFoundException {
        super.initServices();
    }

    /**
     * Runs the base ad setup first, then subscribes to the package-name channel and clears the
     * suspension.
     */
    @Override
    public void initAds() throws PackageManager.NameNotFoundException {
        super.initAds();
        observePackageName();
        suspended = false;
        onAdsInitialized();
    }

    public final void onAdsInitialized() {

    }

    /**
     * The base onCreate runs only in the main process, but every process installs the crash
     * handler and sets the storage paths. A crash-handler failure is printed and startup
     * continues.
     */
    @Override
    public void onCreate() {
        StringResolver.init(-11927);
        if (ProcessInfo.isMainProcess()) {
            super.onCreate();
        }
        try {
            CrashHandler.install(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        initStoragePaths();
    }

    /**
     * The channel is the third dot-separated part of the package name, so "a.b.c.d" gives "c" and
     * a name with fewer than three parts throws. The language joins language and country with a
     * hyphen, such as "en-US", and a failure in task registration or job setup is printed without
     * stopping configuration.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void configureLocale() {
        SdkConfig config = getSdkConfig();
        config.setDebug(false);
        config.setLogEnabled(true);
        config.setChannel(getPackageName().split("\\.")[2]);
        Locale locale = getResources().getConfiguration().locale;
        config.setAppId("APP_ID_PLACEHOLDER");
        config.setAppKey("APP_KEY_PLACEHOLDER");
        config.setLanguage(locale.getLanguage() + "-" + locale.getCountry());
        config.setEnabled(true);
        try {
            TaskRegistry registry = TaskRegistry.getInstance(this);

            registry.register(new StartupTask());

            JobManager.init();
            DebugSwitch.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the service registered as "M-OkScene" in createScenes.
     */
    @Override
    public RemoteConfig getAppSettings() {
        return (RemoteConfig) getService("M-OkScene");
    }


    /**
     * Sends p1 only while the deerll mode is on.
     */
    public void checkDeerllPrompt() {
        if (isDeerllModeOn()) {
            sendMessage(R.id.p1);
        }
    }

    public final DownloadHandler getDownloadHandler() {
        return appComponent.downloadHandler();
    }

    /**
     * Must run before any getter that reads appComponent; it stores the component and also returns
     * it to the base class.
     */
    @Override
    public AppComponent createComponent() {
        appComponent = new AppComponent(this);
        return appComponent;
    }

    @Override
    public SdkConfig getSdkConfig() {
        return appComponent.sdkConfig();
    }

    @Override
    public SessionStore getSessionStore() {
        return appComponent.sessionStore();
    }

    @Override
    public PermissionStore getPermissionStore() {
        return appComponent.permissionStore();
    }

    @Override
    public StatsStore getStatsStore() {
        return appComponent.statsStore();
    }

    /**
     * Compares the selection id before and after select(i). With the mode on, a change from 5 to 7
     * sets reloadPending and, when no start ad was attached, sends os; an unchanged id or the mode
     * off leaves both alone. The side loading state is finished in every case.
     */
    public void applyDeerllSelection(boolean showStartAd, int i) {
        long previous = getDeerllModule().currentSelection().getId();
        getDeerllModule().select(i);
        hideLoadingState();
        if (isDeerllModeOn()) {
            if (previous != getDeerllModule().currentSelection().getId()) {
                reloadPending = true;
                if (!showStartAd) {
                    sendMessage(R.id.os);
                }
            }
        }
    }

    public void setReloadPending(boolean reloadPending) {
        this.reloadPending = reloadPending;
    }

    public void sendDownloadDelete(DownloadItem item) {
        Intent intent = new Intent("com.deer.video.a.ACTION_DEER_VIDEO_DOWNLOAD_DELETE");
        intent.putExtra("download_item_id", item.getItemId());
        intent.setPackage(getPackageName());
        startService(intent);
    }

    /**
     * Takes a raw item id; requestDownload passes a record's id through here.
     */
    public final void sendDownloadRequest(long itemId, DownloadBusiness business) {
        Intent intent = new Intent("com.deer.video.a.ACTION_DEER_VIDEO_DOWNLOAD_REQUEST");
        intent.setPackage(getPackageName());
        intent.putExtra("download_item_id", itemId);
        intent.putExtra("download_item_buss_id", business);
        startService(intent);
    }

    public final void requestDownload(DownloadRecord item, DownloadBusiness business) {
        sendDownloadRequest(item.getId(), business);
    }

    public void sendDownloadCancel(DownloadItem item) {
        Intent intent = new Intent("com.deer.video.a.ACTION_DEER_VIDEO_DOWNLOAD_CANCEL");
        intent.putExtra("download_item_id", item.getItemId());
        intent.setPackage(getPackageName());
        startService(intent);
    }

    /**
     * When a business is present, its retry count is reset to 0 before the retry intent goes out;
     * an item without one is sent as it is.
     */
    public void sendDownloadRetry(DownloadItem item) {
        DownloadBusiness business = item.getBusiness();
        if (business != null) {
            business.setRetryCount(0);
        }
        Intent intent = new Intent("com.deer.video.a.ACTION_DEER_VIDEO_DOWNLOAD_RETRY");
        intent.putExtra("download_item_id", item.getItemId());
        intent.setPackage(getPackageName());
        startService(intent);
    }
}
