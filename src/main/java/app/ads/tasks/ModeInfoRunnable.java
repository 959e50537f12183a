/*
 * Runs d8.x with the target and ad info for mode 0, or d8.y for any other mode.
 */
package app.ads.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.d8;

public final class ModeInfoRunnable implements Runnable {
   public final int mode;
   public final d8 target;
   public final AdMetaInfo info;

   public ModeInfoRunnable(d8 target, AdMetaInfo info, int mode) {
      this.mode = mode;
      this.target = target;
      this.info = info;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         d8.x(this.target, this.info);
         break;
      default:
         d8.y(this.target, this.info);
      }

   }
}
