/*
 * Runs tc.b with the target and request status for mode 0, or tc.a for any other mode.
 */
package app.ads.tasks;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.tc;

public final class ModeStatusRunnable implements Runnable {
   public final int mode;
   public final tc target;
   public final InMobiAdRequestStatus status;

   public ModeStatusRunnable(tc target, InMobiAdRequestStatus status, int mode) {
      this.mode = mode;
      this.target = target;
      this.status = status;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         tc.b(this.target, this.status);
         break;
      default:
         tc.a(this.target, this.status);
      }

   }
}
