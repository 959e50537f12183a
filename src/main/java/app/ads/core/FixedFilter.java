package app.ads.core;

import app.screen.AppComposables;
import measure.NetworkRequest;

/**
 * Accepts every request or none, because both checks return the flag given at construction.
 */
public final class FixedFilter extends AppComposables {
   public final boolean enabled;

   public FixedFilter(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final boolean canHandle(NetworkRequest request) {
      return this.enabled;
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }
}
