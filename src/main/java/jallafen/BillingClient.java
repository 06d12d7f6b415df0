package jallafen;

import android.content.Context;

import com.android.vending.billing.BillingService;

/** The app's billing client: its context and the billing service it asks. */
public final class BillingClient {
    private final Context context;
    private final BillingService service;

    public BillingClient(Context context, BillingService service) {
        this.context = context;
        this.service = service;
    }

    public static BillingService getService(BillingClient client) {
        return client.service;
    }

    public static Context getContext(BillingClient client) {
        return client.context;
    }
}
