// Play Billing stand-in (stubs/billing): how the purchase sheet's outcome reaches the app.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
