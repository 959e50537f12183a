/*
 * Passes a Function1 callback and a target to one of three static calls, chosen by mode.
 */
package app.ads.tasks;

import com.inmobi.media.W9;
import com.inmobi.media.ca;

import kotlin.jvm.functions.Function1;

public final class ModeRunnable implements Runnable {
   public final int mode;
   public final Function1 callback;
   public final ca target;

   public ModeRunnable(Function1 callback, ca target, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.target = target;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         W9.a(this.callback, this.target);
         break;
      case 1:
         ca.b(this.callback, this.target);
         break;
      // Mode 0 calls W9.a and mode 1 calls ca.b. Every other value calls ca.a.
      default:
         ca.a(this.callback, this.target);
         break;
      }

   }
}
