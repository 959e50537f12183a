/*
 * Runs fc.a for mode 0, or l0_2.a for any other mode, passing the target and a byte code.
 */
package app.ads.tasks;

import com.inmobi.media.fc;
import com.inmobi.media.l0_2;
import com.inmobi.media.m0_2;

public final class ModeByteRunnable implements Runnable {
   public final int mode;
   public final Object target;
   public final byte code;

   public ModeByteRunnable(Object target, byte code, int mode) {
      this.mode = mode;
      this.target = target;
      this.code = code;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         fc.a((fc)this.target, this.code);
         break;
      // For this branch the target must be an m0_2, not an fc.
      default:
         l0_2.a((m0_2)this.target, this.code);
      }

   }
}
