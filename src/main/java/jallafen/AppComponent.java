/*
 * Builds each of the app's stores and controllers as a final field of one component and returns
 * them through getters, so every caller of a getter shares the same instance. Members that need
 * nothing are made by field initializers. The constructor then makes the members that need the
 * MainController or the database, and it opens app.db first because two stores are built over it.
 */
package jallafen;

import android.os.Message;

/** Makes each store and controller of the app once; the stores that keep records share one database. */
public class AppComponent {

    /** Takes the messages MainController routes on; their receivers are in the larger app, not in this source. */
    public static class MessageRouter {
        public void dispatch(Message message) {
        }
    }

    /**
     * Passed only to downloadStore and taskStore.
     */
    private final DatabaseHelper db;
    private final SettingsStore settingsStore = new SettingsStore();
    private final AccountStore accountStore = new AccountStore();
    private final DownloadStore downloadStore;
    private final HistoryStore historyStore = new HistoryStore();
    private final AdController adController = new AdController();
    private final PlayerController playerController = new PlayerController();
    private final PlaybackController playbackController = new PlaybackController();
    private final NetworkController networkController = new NetworkController();
    private final CacheController cacheController = new CacheController();
    private final TaskStore taskStore;
    private final FileStore fileStore = new FileStore();
    private final SessionStore sessionStore = new SessionStore();
    private final WebViewStore webViewStore = new WebViewStore();
    private final ShareStore shareStore = new ShareStore();
    private final MessageRouter messageRouter = new MessageRouter();
    private final DownloadHandler downloadHandler;
    private final SdkConfig sdkConfig = new SdkConfig();
    private final PermissionStore permissionStore;
    private final StatsStore statsStore = new StatsStore();

    /**
     * Order matters: db is final, so naming it before its assignment in this constructor would not
     * compile, and the two stores below need it already set.
     */
    public AppComponent(MainController app) {
        db = new DatabaseHelper(app, "app.db");
        downloadStore = new DownloadStore(db);
        taskStore = new TaskStore(db);
        // These two get the MainController itself rather than the database.
        downloadHandler = new DownloadHandler(app);
        permissionStore = new PermissionStore(app);
    }

    /**
     * This is the same helper the two stores use, so code that works through it directly touches
     * the same app.db.
     */
    public DatabaseHelper database() {
        return db;
    }

    public SettingsStore settingsStore() {
        return settingsStore;
    }

    public AccountStore accountStore() {
        return accountStore;
    }

    public DownloadStore downloadStore() {
        return downloadStore;
    }

    public HistoryStore historyStore() {
        return historyStore;
    }

    public AdController adController() {
        return adController;
    }

    public PlayerController playerController() {
        return playerController;
    }

    public PlaybackController playbackController() {
        return playbackController;
    }

    public NetworkController networkController() {
        return networkController;
    }

    public CacheController cacheController() {
        return cacheController;
    }

    public TaskStore taskStore() {
        return taskStore;
    }

    public FileStore fileStore() {
        return fileStore;
    }

    public SessionStore sessionStore() {
        return sessionStore;
    }

    public WebViewStore webViewStore() {
        return webViewStore;
    }

    public ShareStore shareStore() {
        return shareStore;
    }

    public MessageRouter messageRouter() {
        return messageRouter;
    }

    public DownloadHandler downloadHandler() {
        return downloadHandler;
    }

    public SdkConfig sdkConfig() {
        return sdkConfig;
    }

    public PermissionStore permissionStore() {
        return permissionStore;
    }

    public StatsStore statsStore() {
        return statsStore;
    }
}
