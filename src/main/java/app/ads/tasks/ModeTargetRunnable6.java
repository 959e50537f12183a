/*
 * Runs one of five static w1_2 methods on the target. Modes 0 to 3 pick f, g, e and c in that
 * order. Every other mode runs d.
 */
package app.ads.tasks;

import com.inmobi.media.w1_2;

public final class ModeTargetRunnable6 implements Runnable {
   public final int mode;
   public final w1_2 target;

   public ModeTargetRunnable6(w1_2 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         w1_2.f(this.target);
         break;
      case 1:
         w1_2.g(this.target);
         break;
      case 2:
         w1_2.e(this.target);
         break;
      case 3:
         w1_2.c(this.target);
         break;
      default:
         w1_2.d(this.target);
      }

   }
}
