/*
 * Runs C0_2.d on the target for mode 0 and v0_2.b for mode 1. Any other mode runs v0_2.a.
 */
package app.ads.tasks;

import com.inmobi.media.C0_2;
import com.inmobi.media.v0_2;

public final class ModeTargetRunnable7 implements Runnable {
   public final int mode;
   public final C0_2 target;

   public ModeTargetRunnable7(C0_2 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         C0_2.d(this.target);
         break;
      case 1:
         v0_2.b(this.target);
         break;
      default:
         v0_2.a(this.target);
      }

   }
}
