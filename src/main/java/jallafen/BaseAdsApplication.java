package jallafen;

import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;

/**
 * The start of the app: in the main process onCreate builds the component, registers the scenes
 * and services by name, then configures the locale and runs initServices and initAds. A step that
 * fails is printed and the start goes on.
 */
public abstract class BaseAdsApplication<B extends AppComponent, C extends AppModule, D extends AppService, E extends AppManager, F extends AppProvider, G extends ConfigEditor>
        extends AppContainer implements MessageListener {

    private interface Step {
        void run() throws Exception;
    }

    private final DeviceInfo deviceInfo = new DeviceInfo();

    public abstract B createComponent();

    public abstract ArrayList<SceneEntry> createScenes();

    public abstract ArrayList<ServiceEntry> createServices();

    public abstract void configureLocale();

    public abstract void initServices() throws PackageManager.NameNotFoundException;

    public void initAds() throws PackageManager.NameNotFoundException {
    }

    public abstract void collectDeviceInfo(DeviceInfo info) throws PackageManager.NameNotFoundException;

    public abstract G getSdkConfig();

    public abstract C getPermissionStore();

    public abstract D getSessionStore();

    public abstract F getStatsStore();

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** Where the app keeps its files: external app storage when there is one. */
    public String getStorageRoot() {
        File dir = getExternalFilesDir(null);
        return (dir != null ? dir : getFilesDir()).getPath();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        run(this::createComponent);
        run(() -> {
            for (SceneEntry entry : createScenes()) {
                services.put(entry.name, entry.module);
            }
        });
        run(() -> {
            for (ServiceEntry entry : createServices()) {
                services.put(entry.name, entry.module);
            }
        });
        run(this::configureLocale);
        run(this::initServices);
        run(this::initAds);
        initialized = true;
    }

    private static void run(Step step) {
        try {
            step.run();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
