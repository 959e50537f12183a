/*
 * Runs o1_2.a with the target and ad info for mode 0, or o1_2.b for any other mode.
 */
package app.ads.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.o1_2;

public final class ModeInfoRunnable2 implements Runnable {
   public final int mode;
   public final o1_2 target;
   public final AdMetaInfo info;

   public ModeInfoRunnable2(o1_2 target, AdMetaInfo info, int mode) {
      this.mode = mode;
      this.target = target;
      this.info = info;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         o1_2.a(this.target, this.info);
         break;
      default:
         o1_2.b(this.target, this.info);
      }

   }
}
