/*
 * Runs tc.a with the target and map for mode 0, or tc.b for any other mode.
 */
package app.ads.tasks;

import com.inmobi.media.tc;

import java.util.Map;

public final class ModeMapRunnable implements Runnable {
   public final int mode;
   public final tc target;
   public final Map map;

   public ModeMapRunnable(tc target, Map map, int mode) {
      this.mode = mode;
      this.target = target;
      this.map = map;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         tc.a(this.target, this.map);
         break;
      default:
         tc.b(this.target, this.map);
      }

   }
}
