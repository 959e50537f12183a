/*
 * Passes a target and two strings to one of five static D5_2 methods, chosen by mode.
 */
package app.ads.tasks;

import com.inmobi.media.D5_2;

public final class ModeStringRunnable implements Runnable {
   public final int mode;
   public final D5_2 target;
   public final String first;
   public final String second;

   public ModeStringRunnable(D5_2 target, String first, String second, int mode) {
      this.mode = mode;
      this.target = target;
      this.first = first;
      this.second = second;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         D5_2.a(this.target, this.first, this.second);
         break;
      case 1:
         D5_2.c(this.target, this.first, this.second);
         break;
      case 2:
         D5_2.d(this.target, this.first, this.second);
         break;
      case 3:
         D5_2.e(this.target, this.first, this.second);
         break;
      // Every mode outside 0 to 3 calls D5_2.b.
      default:
         D5_2.b(this.target, this.first, this.second);
      }

   }
}
