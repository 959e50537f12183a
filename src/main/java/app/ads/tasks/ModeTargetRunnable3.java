/*
 * Runs ia.b on the target for mode 0, or ia.a for any other mode.
 */
package app.ads.tasks;

import com.inmobi.media.ia;

public final class ModeTargetRunnable3 implements Runnable {
   public final int mode;
   public final ia target;

   public ModeTargetRunnable3(ia target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         ia.b(this.target);
         break;
      default:
         ia.a(this.target);
      }

   }
}
