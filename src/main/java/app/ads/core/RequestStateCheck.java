/*
 * Decides whether a request is ready from its mode, using a static shared default policy. The
 * answer depends only on the request's mode, its settings value and its resolver type.
 */
package app.ads.core;

import app.solver.IntArrays;
import kotlin.NoWhenBranchMatchedException;
import measure.FixedResolver;
import request.DefaultPolicy;
import request.RequestState2;

public abstract class RequestStateCheck {
   public static final DefaultPolicy defaultPolicy = new DefaultPolicy();

   public static final boolean isReady(RequestState2 request) {
      boolean ready = false;
      // The value that IntArrays.decrement returns for the mode picks the case. Case 0 is never
      // ready and case 1 is always ready.
      switch (IntArrays.decrement(request.mode)) {
         case 0:
            break;
         case 1:
            ready = true;
            break;
         case 2:
            // Case 2 is ready only when the settings value is null and the resolver is a
            // FixedResolver. A non-null value or any other resolver makes it not ready.
            if (request.settings.value != null || !(request.resolver instanceof FixedResolver)) {
               return false;
            }

            ready = true;
            break;
         default:
            // Any other value throws instead of returning false, so a new mode cannot go through
            // unhandled.
            throw new NoWhenBranchMatchedException();
      }

      return ready;
   }
}
