/*
 * Runs tc.c on the target for mode 0 and tc.b for mode 1. Any other mode runs tc.a.
 */
package app.ads.tasks;

import com.inmobi.media.tc;

public final class ModeTargetRunnable5 implements Runnable {
   public final int mode;
   public final tc target;

   public ModeTargetRunnable5(tc target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         tc.c(this.target);
         break;
      case 1:
         tc.b(this.target);
         break;
      default:
         tc.a(this.target);
      }

   }
}
