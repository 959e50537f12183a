/*
 * Holds fixed settings: cache, network and retry are all on, with up to four retries and a batch
 * size of two.
 */
package app.ads.core;

public final class CacheSettings {
   public final boolean useCache = true;
   public final boolean useNetwork = true;
   public final boolean allowRetry = true;
   public final int maxRetries = 4;
   public final int batchSize = 2;

   public CacheSettings() {
   }
}
