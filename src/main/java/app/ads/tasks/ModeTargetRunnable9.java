/*
 * Runs w5.b on the target for mode 0, w5.e for mode 1 and w5.d for mode 2. Any other mode runs
 * w5.c.
 */
package app.ads.tasks;

import com.inmobi.media.w5;

public final class ModeTargetRunnable9 implements Runnable {
   public final int mode;
   public final w5 target;

   public ModeTargetRunnable9(w5 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         w5.b(this.target);
         break;
      case 1:
         w5.e(this.target);
         break;
      case 2:
         w5.d(this.target);
         break;
      default:
         w5.c(this.target);
      }

   }
}
