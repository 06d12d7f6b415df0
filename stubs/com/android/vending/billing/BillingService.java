package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for Google Play's billing service, which can't be had here: it knows no purchases, so
 * every query answers OK with empty purchase lists (unpaid).
 */
public class BillingService {
    public Bundle queryPurchases(int apiVersion, String packageName, String itemType, String continuationToken,
                                 String reserved, Bundle extras) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        return answer;
    }
}
