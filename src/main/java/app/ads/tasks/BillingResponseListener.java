/*
 * A purchases response listener whose constructor accepts a source object but does not store it.
 */
package app.ads.tasks;

import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.X9;

public final class BillingResponseListener implements PurchasesResponseListener {
   public BillingResponseListener(X9 source) {
   }
}
