/*
 * Shares one log queue while checking many small pieces. Providers return what they wrap, and the
 * pools run work on named threads with set priorities in both branches. Dispatchers forward
 * lifecycle and task calls through their executors, and callables and callbacks deliver values. Ad
 * view lifecycle calls follow a flag, native ad clicks reach only a registered handler, and info
 * dialogs pick their title and buttons from two flags.
 */
package jallafen;

import static java.util.Collections.singletonMap;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.android.vending.billing.BillingService;
import com.google.android.gms.internal.ads.zzbbx;
import com.google.android.gms.measurement.internal.zzn;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FrameworkPiecesTest {
    /**
     * A plain activity supplies a Context wherever one is needed.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Every recorder and callback appends here. Because the queue blocks, timed polls can wait for
     * work done on other threads.
     */
    private final BlockingQueue<String> log = new LinkedBlockingQueue<>();

    @Test
    public void providersHandOutTheirValues() throws Exception {
        AppDependencies deps = new AppDependencies();
        // The factory wraps the supplied deps in a ProvidedObject bound to the main executor.
        ProvidedObject<?> provided = (ProvidedObject<?>) new AppDependenciesFactory(() -> deps).get();
        assertSame(deps, provided.value);
        assertSame(Executors.mainExecutor, provided.executor);
        Dependency dep = new Dependency();
        assertSame(dep, ((ProducedObject) new ObjectFactory(() -> dep).get()).dependency);
        FactoryProvider factories = FactoryProvider.create();
        // This provider creates a new instance on each get instead of caching one.
        assertNotSame(factories.get(), factories.get());
        zzbbx config = new zzbbx();
        // ContextProvider builds a Client that holds the supplied config.
        Client client = (Client) new ContextProvider(null, () -> activity, () -> config).get();
        assertSame(config, client.config);
        AppSettings settings = new AppSettings();
        settings.databaseName = "app.db";
        DatabaseHelperProvider helpers = DatabaseHelperProvider.create(null, () -> activity, () -> settings);
        assertEquals("app.db", ((DatabaseHelper) helpers.get()).getDatabaseName());
        settings.databaseName = "other.db";
        // Each get reads the settings again, so changing databaseName changes the next helper's
        // name.
        assertEquals("other.db", ((DatabaseHelper) helpers.get()).getDatabaseName());
        TrackFactory tracks = new TrackFactory();
        assertEquals("main", tracks.createNamed("main", true).name);
        // TrackFactory passes the name through and names its default track "default".
        assertEquals("default", tracks.createDefault().name);
    }

    @Test
    public void executorsOfEitherBranchRunWhatTheyGet() throws Exception {
        // In the default branch all four pools run at priority 5.
        checkPools(Executors.class, 5);
        Executors.inlineExecutor.execute(() -> log.add("inline"));
        assertEquals("inline", log.poll());
        Executors.mainExecutor.execute(() -> log.add("main " + (Looper.myLooper() == Looper.getMainLooper())));
        // The main executor posts instead of running inline, so nothing is logged until the main
        // looper is idled.
        assertNull(log.poll());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("main true", log.poll());
        // The platform branch, in a fresh copy of the classes
        System.setProperty("jallafen.platform", "true");
        // A child-first loader defines jallafen classes afresh from target/classes. Executors
        // therefore runs its static setup again while the property is set.
        URL[] classes = {new File("target/classes").toURI().toURL()};
        try (URLClassLoader loader = new URLClassLoader(classes, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    // Classes already loaded and anything outside jallafen go to the parent, so
                    // JDK and Android types stay shared with the test.
                    return loaded != null || !name.startsWith("jallafen.") ? super.loadClass(name, resolve) : findClass(name);
                }
            }
        }) {
            checkPools(loader.loadClass("jallafen.Executors"), Thread.MIN_PRIORITY);
        } finally {
            // Clearing the property in finally keeps later tests on the default branch.
            System.clearProperty("jallafen.platform");
        }
    }

    private void checkPools(Class<?> executors, int backgroundPriority) throws Exception {
        String[] pools = {"defaultExecutor", "loaderExecutor", "activeViewExecutor", "scheduledExecutor"};
        // Expected thread name prefix and priority for each pool. For example, the platform branch
        // gives "Loader 1", because Thread.MIN_PRIORITY is 1.
        String[] names = {"Default 5", "Loader " + backgroundPriority, "Activeview " + backgroundPriority, "Schedule 5"};
        for (int i = 0; i < pools.length; i++) {
            ((Executor) executors.getField(pools[i]).get(null))
                    .execute(() -> log.add(Thread.currentThread().getName() + " " + Thread.currentThread().getPriority()));
            // Waits up to five seconds for the pool thread, then strips the " #n" counter so names
            // compare without their sequence number.
            assertEquals(names[i], log.poll(5, SECONDS).replaceAll(" #\\d+", ""));
        }
    }

    @Test
    public void dispatchersHandOnTheirWork() throws Exception {
        List<Runnable> later = new ArrayList<>();
        Set<ProvidedObject<LifecycleListener>> listeners = new LinkedHashSet<>();
        listeners.add(new ProvidedObject<>(new Recorder("a"), Executors.inlineExecutor));
        // Listener a runs inline, while b's calls are stored in later. a's start and stop are
        // logged first, and b's appear only once later is drained.
        listeners.add(new ProvidedObject<>(new Recorder("b"), later::add));
        LifecycleDispatcher lifecycle = new LifecycleDispatcher(listeners);
        lifecycle.dispatchStart();
        lifecycle.dispatchStop();
        assertEquals("[a start, a stop]", log.toString());
        later.forEach(Runnable::run);
        assertEquals("[a start, a stop, b start, b stop]", log.toString());
        log.clear();

        // The task goes to the host's executor as the third entry of later (b's start and stop
        // fill 0 and 1). The log stays empty until later.get(2) runs it.
        new DispatchTask(new TaskHost(later::add), new Recorder("t")).run();
        assertTrue(log.isEmpty());
        later.get(2).run();
        // prepare is logged at once; run is awaited with a timeout because it may happen on
        // another thread.
        new TaskRunnable(new TaskExecutor(), new Recorder("q")).run();
        assertEquals("t ran", log.poll());
        assertEquals("q prepared", log.poll());
        assertEquals("q ran", log.poll(5, SECONDS));
        // The owner is first given the item, then told that its id was handled.
        new DispatchRunnable(new Recorder("o"), new TaskItem(7)).run();
        assertEquals("[o got 7, o handled 7]", log.toString());
        log.clear();

        // A dynamic proxy implements the callbacks and logs the method name and whether its first
        // argument is this activity.
        new ActivityPauseDispatcher(null, activity).dispatchPaused((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> log.add(method.getName() + " " + (args[0] == activity))));
        assertEquals("onActivityPaused true", log.poll());
        // From its initial state, one click reports true to the host, even with a null view.
        new ToggleClickListener(toggled -> log.add("toggled " + toggled)).onClick(null);
        assertEquals("toggled true", log.poll());
    }

    /**
     * One recorder implements all three interfaces, logging each call as its name plus an action.
     */
    private class Recorder implements LifecycleListener, Task, TaskOwner {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        @Override
        public void onStart() {
            log.add(name + " start");
        }

        @Override
        public void onStop() {
            log.add(name + " stop");
        }

        @Override
        public void prepare() {
            log.add(name + " prepared");
        }

        @Override
        public void run() {
            log.add(name + " ran");
        }

        @Override
        public void handle(TaskItem item) {
            log.add(name + " got " + item.id);
        }

        @Override
        public void onItemHandled(long id) {
            log.add(name + " handled " + id);
        }
    }

    @Test
    public void callsAndCallbacksDeliverTheirValues() throws Exception {
        AnalyticsService service = new AnalyticsService();
        zzn metadata = new zzn();
        metadata.a = "com.example";
        CallableTask load = new CallableTask(service, metadata);
        // The call returns null until a record is saved for the package; after saving through the
        // service's manager, it returns that record.
        assertNull(load.call());
        AnalyticsService.getManager(service).getStore().save("com.example", "record");
        assertEquals("record", load.call());

        // Querying in-app purchases answers response code 0 with an empty purchase data list.
        Bundle answer = (Bundle) new PurchaseQueryCallable(new BillingClient(activity, new BillingService()), 3, "inapp", null, new Bundle()).call();
        assertEquals(0, answer.getInt("RESPONSE_CODE"));
        assertTrue(answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());

        // The callback writes the value into the named file under the activity's files directory.
        new ContextStringCallback(new AdsStorage(), activity, "ad.txt").onValue("value");
        assertEquals("[value]", Files.readAllLines(new File(activity.getFilesDir(), "ad.txt").toPath()).toString());

        SettableValue<String> value = new SettableValue<>();
        // The value is set on a pool thread; get blocks up to five seconds until it arrives.
        Executors.defaultExecutor.execute(() -> value.setValue("set"));
        assertEquals("set", value.get(5, SECONDS));

        // The default request config is not a test request and refreshes automatically.
        RequestConfig config = RequestConfig.defaultConfig().build();
        assertFalse(config.isTest());
        assertTrue(config.isAutoRefresh());
    }

    @Test
    public void adViewLifecycleReachesTheViewOnlyWhileTheFlagIsOn() {
        // Runs once with the flag off and once with it on. Each pass uses a new AdView, so the
        // shadow's recorded calls come from that pass alone.
        for (boolean on : new boolean[] {false, true}) {
            FeatureFlags.getInstance().setValue(ConfigKeys.ACTIVE_VIEW_ENABLED, on);
            AdView view = new AdView(activity);
            AdViewLifecycle lifecycle = new AdViewLifecycle(view);
            lifecycle.onContextPause(null);
            lifecycle.onContextResume(null);
            lifecycle.onContextDestroy(null);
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
        // This listener is registered for a context with no handler, so the dispatch below must
        // neither fail nor add a click for it.
        new NativeAdClickListener(handlers, new ContextHolder("none"), events, () -> ad).register();
        handlers.setClickHandler("ok", (clicked, asset) -> clicks.add(asset + " " + (clicked == ad)));
        handlers.setClickHandler("bad", (clicked, asset) -> {
            // This handler throws RemoteException, which the listener must catch and log under the
            // tag Ads rather than rethrow.
            throw new RemoteException("gone");
        });
        new NativeAdClickListener(handlers, new ContextHolder("ok"), events, () -> ad).register();
        new NativeAdClickListener(handlers, new ContextHolder("bad"), events, () -> ad).register();
        // One dispatch reaches all three listeners. "none" has no handler, "ok" records the click
        // with the same ad object, and "bad" fails and is logged.
        events.dispatch("/nativeAdCustomClick", null, singletonMap("asset", "headline"));
        assertEquals("[headline true]", clicks.toString());
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals("Failed to call onCustomClick for asset headline.", warning.msg);
        assertEquals("gone", warning.throwable.getMessage());
    }

    @Test
    public void infoDialogShowsItsTitleAndButtons() {
        // Flags true, true give an Error title, a neutral Dismiss button and a hidden positive
        // button.
        new InfoDialogTask(null, activity, "Ad failed", true, true).run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle());
        assertEquals("Dismiss", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());

        // Flags false, false give an Info title, a negative Dismiss button and a positive Learn
        // More button.
        new InfoDialogTask(null, activity, "Ad ready", false, false).run();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Info", shadowOf(dialog).getTitle());
        assertEquals("Dismiss", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("Learn More", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }
}
