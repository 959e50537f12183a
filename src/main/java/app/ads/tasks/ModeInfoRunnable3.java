/*
 * Runs B1.z with the target and ad info for mode 0, or B1.x for any other mode.
 */
package app.ads.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.B1;

public final class ModeInfoRunnable3 implements Runnable {
   public final int mode;
   public final B1 target;
   public final AdMetaInfo info;

   public ModeInfoRunnable3(B1 target, AdMetaInfo info, int mode) {
      this.mode = mode;
      this.target = target;
      this.info = info;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         B1.z(this.target, this.info);
         break;
      default:
         B1.x(this.target, this.info);
      }

   }
}
