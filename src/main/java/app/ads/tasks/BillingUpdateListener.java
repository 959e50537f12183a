/*
 * A purchases update listener with no fields and an empty constructor.
 */
package app.ads.tasks;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class BillingUpdateListener implements PurchasesUpdatedListener {
   public BillingUpdateListener() {
   }
}
