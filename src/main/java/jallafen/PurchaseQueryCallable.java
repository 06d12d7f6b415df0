/*
 * Callable that queries purchases of one item type through the billing client's service, sending
 * the API version, the app's package name, the query token and the extras.
 */
package jallafen;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class PurchaseQueryCallable implements Callable {
    public final BillingClient client;
    public final int apiVersion;
    public final String itemType;
    public final String queryToken;
    public final Bundle extras;

    public PurchaseQueryCallable(BillingClient billingClient, int apiVersion, String itemType, String queryToken, Bundle bundle) {
        this.client = billingClient;
        this.apiVersion = apiVersion;
        this.itemType = itemType;
        this.queryToken = queryToken;
        this.extras = bundle;
    }

    @Override
    public final Object call() throws RemoteException {
        // The service and the context are read from the client when call runs, and the fifth
        // argument is always null; a RemoteException from the service reaches whoever runs call.
        return BillingClient.getService(this.client).queryPurchases(this.apiVersion, BillingClient.getContext(this.client).getPackageName(), this.itemType, this.queryToken, null, this.extras);
    }
}
