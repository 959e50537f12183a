/*
 * Runs b7.b on the target for mode 0 and b7.d for mode 1. Any other mode runs b7.a.
 */
package app.ads.tasks;

import com.inmobi.media.b7;

public final class ModeTargetRunnable implements Runnable {
   public final int mode;
   public final b7 target;

   public ModeTargetRunnable(b7 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         b7.b(this.target);
         break;
      case 1:
         b7.d(this.target);
         break;
      default:
         b7.a(this.target);
      }

   }
}
