/*
 * Sends a time, a flag and data to one of two Z_2.a overloads, chosen by mode. The host is cast to
 * Ba for mode 0.
 */
package app.ads.tasks;

import android.app.Activity;
import android.view.KeyEvent;

import com.inmobi.media.Ba;
import com.inmobi.media.Z_2;
import com.inmobi.media.ra;

public final class ModeEventRunnable implements Runnable {
   public final int mode;
   public final Z_2 owner;
   public final KeyEvent.Callback host;
   public final long time;
   public final boolean flag;
   public final ra data;

   public ModeEventRunnable(Z_2 owner, KeyEvent.Callback host, long time, boolean flag, ra data, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.host = host;
      this.time = time;
      this.flag = flag;
      this.data = data;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         Z_2.a(this.owner, (Ba)this.host, this.time, this.flag, this.data);
         break;
      // Any mode other than 0 needs the host to be an Activity, or the cast throws.
      default:
         Z_2.a(this.owner, (Activity)this.host, this.time, this.flag, this.data);
      }

   }
}
