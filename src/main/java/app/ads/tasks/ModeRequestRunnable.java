/*
 * Runs C0_2.c with the target and ad for mode 0, or C0_2.b for any other mode.
 */
package app.ads.tasks;

import com.inmobi.media.Ba;
import com.inmobi.media.C0_2;

public final class ModeRequestRunnable implements Runnable {
   public final int mode;
   public final C0_2 target;
   public final Ba ad;

   public ModeRequestRunnable(C0_2 target, Ba ad, int mode) {
      this.mode = mode;
      this.target = target;
      this.ad = ad;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         C0_2.c(this.target, this.ad);
         break;
      default:
         C0_2.b(this.target, this.ad);
      }

   }
}
