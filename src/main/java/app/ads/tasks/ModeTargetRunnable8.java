/*
 * Runs D5_2.b on the target for mode 0 and D5_2.c for mode 1. Any other mode runs D5_2.a.
 */
package app.ads.tasks;

import com.inmobi.media.D5_2;

public final class ModeTargetRunnable8 implements Runnable {
   public final int mode;
   public final D5_2 target;

   public ModeTargetRunnable8(D5_2 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         D5_2.b(this.target);
         break;
      case 1:
         D5_2.c(this.target);
         break;
      default:
         D5_2.a(this.target);
      }

   }
}
