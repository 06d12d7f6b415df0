package jallafen;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameworkPiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String> log = new LinkedBlockingQueue<>();

    @Test
    public void providersHandOutTheirValues() throws Exception {
        AppDependencies deps = new AppDependencies();
        ProvidedObject<?> provided = (ProvidedObject<?>) new AppDependenciesFactory(() -> deps).get();
        assertSame(deps, provided.value);
        assertSame(Executors.mainExecutor, provided.executor);
        Dependency dep = new Dependency();
        assertSame(dep, ((ProducedObject) new ObjectFactory(() -> dep).get()).dependency);
        FactoryProvider factories = FactoryProvider.create();
        assertSame(factories, FactoryProvider.create());
        assertNotSame(factories.get(), factories.get());
        zzbbx config = new zzbbx();
        Client client = (Client) new ContextProvider(null, () -> context, () -> config).get();
        assertSame(context, client.context);
        assertSame(config, client.config);
        AppSettings settings = new AppSettings();
        settings.databaseName = "app.db";
        DatabaseHelperProvider helpers = DatabaseHelperProvider.create(null, () -> context, () -> settings);
        DatabaseHelper helper = (DatabaseHelper) helpers.get();
        assertEquals("app.db", helper.getDatabaseName());
        assertTrue(helper.getWritableDatabase().isOpen());
        settings.databaseName = "other.db";
        assertEquals("other.db", ((DatabaseHelper) helpers.get()).getDatabaseName());
        assertSame(ServiceHolder.getInstance(), ServiceHolder.getInstance());
        TrackFactory tracks = new TrackFactory();
        assertEquals("main", tracks.createNamed("main", true).name);
        assertEquals("default", tracks.createDefault().name);
        assertThrows(TrackException.class, () -> tracks.createNamed("", true));
    }

    @Test
    public void executorsOfEitherBranchRunWhatTheyGet() throws Exception {
        checkPools(Executors.class, 5);
        Executors.scheduledExecutor.schedule(() -> log.add("later"), 10, MILLISECONDS);
        assertEquals("later", log.poll(5, SECONDS));
        Executors.inlineExecutor.execute(() -> log.add("inline"));
        assertEquals("inline", log.poll());
        Executors.mainExecutor.execute(() -> log.add("main " + (Looper.myLooper() == Looper.getMainLooper())));
        assertNull(log.poll());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("main true", log.poll());
        // The platform branch, in a fresh copy of the classes
        System.setProperty("jallafen.platform", "true");
        URL classes = new File("target/classes").toURI().toURL();
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("jallafen.")) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : findClass(name);
                }
            }
        }) {
            checkPools(loader.loadClass("jallafen.Executors"), Thread.MIN_PRIORITY);
        } finally {
            System.clearProperty("jallafen.platform");
        }
    }

    private void checkPools(Class<?> executors, int backgroundPriority) throws Exception {
        String[] pools = {"defaultExecutor", "loaderExecutor", "activeViewExecutor", "scheduledExecutor"};
        String[] names = {"Default #\\d+ 5", "Loader #\\d+ " + backgroundPriority, "Activeview #\\d+ " + backgroundPriority, "Schedule #\\d+ 5"};
        for (int i = 0; i < pools.length; i++) {
            ((Executor) executors.getField(pools[i]).get(null))
                    .execute(() -> log.add(Thread.currentThread().getName() + " " + Thread.currentThread().getPriority()));
            String ran = log.poll(5, SECONDS);
            assertTrue(ran, ran.matches(names[i]));
        }
    }

    @Test
    public void dispatchersHandOnTheirWork() throws Exception {
        List<Runnable> later = new ArrayList<>();
        Set<ProvidedObject<LifecycleListener>> listeners = new LinkedHashSet<>();
        listeners.add(new ProvidedObject<>(listener("a"), Executors.inlineExecutor));
        listeners.add(new ProvidedObject<>(listener("b"), later::add));
        LifecycleDispatcher lifecycle = new LifecycleDispatcher(listeners);
        lifecycle.dispatchStart();
        lifecycle.dispatchStop();
        assertEquals("[a start, a stop]", log.toString());
        later.forEach(Runnable::run);
        assertEquals("[a start, a stop, b start, b stop]", log.toString());
        log.clear();

        new DispatchTask(new TaskHost(later::add), task("t")).run();
        assertTrue(log.isEmpty());
        later.get(2).run();
        assertEquals("t ran", log.poll());
        new TaskRunnable(new TaskExecutor(), task("q")).run();
        assertEquals("q prepared", log.poll());
        assertEquals("q ran", log.poll(5, SECONDS));
        new DispatchRunnable(new TaskOwner() {
            @Override
            public void handle(TaskItem item) {
                log.add("handle " + item.id);
            }

            @Override
            public void onItemHandled(long id) {
                log.add("handled " + id);
            }
        }, new TaskItem(7)).run();
        assertEquals("[handle 7, handled 7]", log.toString());
        log.clear();

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        new ActivityPauseDispatcher(null, activity).dispatchPaused((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> log.add(method.getName() + " " + (args[0] == activity))));
        assertEquals("onActivityPaused true", log.poll());
        new ToggleClickListener(toggled -> log.add("toggled " + toggled)).onClick(null);
        assertEquals("toggled true", log.poll());
    }

    private LifecycleListener listener(String name) {
        return new LifecycleListener() {
            @Override
            public void onStart() {
                log.add(name + " start");
            }

            @Override
            public void onStop() {
                log.add(name + " stop");
            }
        };
    }

    private Task task(String name) {
        return new Task() {
            @Override
            public void prepare() {
                log.add(name + " prepared");
            }

            @Override
            public void run() {
                log.add(name + " ran");
            }
        };
    }

    @Test
    public void callsAndCallbacksDeliverTheirValues() throws Exception {
        AnalyticsService service = new AnalyticsService();
        zzn metadata = new zzn();
        metadata.a = "com.example";
        CallableTask load = new CallableTask(service, metadata);
        assertNull(load.call());
        AnalyticsService.getManager(service).getStore().save("com.example", "record");
        assertEquals("record", load.call());

        Bundle answer = (Bundle) new PurchaseQueryCallable(new BillingClient(context, new BillingService()), 3, "inapp", null, new Bundle()).call();
        assertEquals(0, answer.getInt("RESPONSE_CODE"));
        assertTrue(answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());

        new ContextStringCallback(new AdsStorage(), context, "ad.txt").onValue("value");
        assertEquals("[value]", Files.readAllLines(new File(context.getFilesDir(), "ad.txt").toPath()).toString());

        SettableValue<String> value = new SettableValue<>();
        Executors.defaultExecutor.execute(() -> value.setValue("set"));
        assertEquals("set", value.get(5, SECONDS));

        RequestConfig config = RequestConfig.defaultConfig().setUnitId("unit").build();
        assertFalse(config.isTest());
        assertTrue(config.isAutoRefresh());
        assertEquals("unit", config.unitId());
    }
}
