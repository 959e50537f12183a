/*
 * Runs A0_2.b with the target and a weak reference for mode 0, or A0_2.a for any other mode.
 */
package app.ads.tasks;

import com.inmobi.media.A0_2;
import com.inmobi.media.C0_2;

import java.lang.ref.WeakReference;

public final class ModeRefRunnable implements Runnable {
   public final int mode;
   public final C0_2 target;
   /**
    * The reference is passed on as it is. This task never dereferences it.
    */
   public final WeakReference reference;

   public ModeRefRunnable(C0_2 target, WeakReference reference, int mode) {
      this.mode = mode;
      this.target = target;
      this.reference = reference;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         A0_2.b(this.target, this.reference);
         break;
      default:
         A0_2.a(this.target, this.reference);
      }

   }
}
