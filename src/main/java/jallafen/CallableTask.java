/*
 * On an executor, makes sure the analytics manager is initialized, then returns what its store
 * loads for the metadata's a value.
 */
package jallafen;

import com.google.android.gms.measurement.internal.zzn;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {

    public final AnalyticsService service;
    public final zzn metadata;

    public CallableTask(AnalyticsService service, zzn metadata) {
        this.service = service;
        this.metadata = metadata;
    }

    @Override
    public final Object call() {
        // Runs before getStore so the load goes through an initialized manager.
        AnalyticsService.getManager(this.service).ensureInitialized();
        return AnalyticsService.getManager(this.service).getStore().load(this.metadata.a);
    }
}
