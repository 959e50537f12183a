/*
 * Runs Ba.b on the target for mode 0, and Ba.a for any other mode.
 */
package app.ads.tasks;

import com.inmobi.media.Ba;

public final class ModeAdRunnable implements Runnable {
   public final int mode;
   public final Ba target;

   public ModeAdRunnable(int mode, Ba target) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         Ba.b(this.target);
         break;
      default:
         Ba.a(this.target);
      }

   }
}
