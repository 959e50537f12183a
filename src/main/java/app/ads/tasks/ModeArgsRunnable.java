/*
 * Carries a target, a flag and two arguments, and runs one of three static calls based on mode.
 * The casts happen inside run, so a wrong type fails with a ClassCastException when the task runs,
 * not when it is built.
 */
package app.ads.tasks;

import com.inmobi.media.J1_2;
import com.inmobi.media.L4_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.h8;
import com.inmobi.media.j8;
import com.inmobi.media.s8;

public final class ModeArgsRunnable implements Runnable {
   public final int mode;
   public final Object target;
   public final boolean flag;
   public final Object first;
   public final Object second;

   public ModeArgsRunnable(Object target, boolean flag, Object first, Object second, int mode) {
      this.mode = mode;
      this.target = target;
      this.flag = flag;
      this.first = first;
      this.second = second;
   }

   public final void run() {
      switch(this.mode) {
      // Modes 0 and 1 need target to be a String, first to be an L4_2 and second to be a J1_2.
      case 0:
         f2_2.b((String)this.target, this.flag, (L4_2)this.first, (J1_2)this.second);
         break;
      case 1:
         f2_2.a((String)this.target, this.flag, (L4_2)this.first, (J1_2)this.second);
         break;
      // Any other mode needs target to be a j8, first to be an h8 and second to be an s8.
      default:
         h8.a((j8)this.target, this.flag, (h8)this.first, (s8)this.second);
      }

   }
}
