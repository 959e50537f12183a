/*
 * Runs s8.b on the target for mode 0, or s8.a for any other mode.
 */
package app.ads.tasks;

import com.inmobi.media.s8;

public final class ModeTargetRunnable4 implements Runnable {
   public final int mode;
   public final s8 target;

   public ModeTargetRunnable4(s8 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         s8.b(this.target);
         break;
      default:
         s8.a(this.target);
      }

   }
}
