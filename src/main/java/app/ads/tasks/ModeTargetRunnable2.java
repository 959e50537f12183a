/*
 * Runs d8.B on the target for mode 0 and d8.C for mode 1. Any other mode runs d8.z.
 */
package app.ads.tasks;

import com.inmobi.media.d8;

public final class ModeTargetRunnable2 implements Runnable {
   public final int mode;
   public final d8 target;

   public ModeTargetRunnable2(d8 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         d8.B(this.target);
         break;
      case 1:
         d8.C(this.target);
         break;
      default:
         d8.z(this.target);
      }

   }
}
