// Play Billing stand-in (stubs/billing): the connection callbacks GooglePay2 implements.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
