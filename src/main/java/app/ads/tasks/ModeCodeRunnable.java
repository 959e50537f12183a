/*
 * Runs either a static call or a result callback with an int code. The constructor that is used
 * fixes the mode, so the target, argument and code always match the branch.
 */
package app.ads.tasks;

import com.inmobi.media.Ba;
import com.inmobi.media.w1_2;

import install.ResultDispatcher;

import java.io.Serializable;

public final class ModeCodeRunnable implements Runnable {
   public final int mode;
   public final Object target;
   public final Object argument;
   public final int code;

   /**
    * This sets mode 0, which calls w1_2.a with the target, the ad and the code.
    */
   public ModeCodeRunnable(w1_2 target, Ba ad, int code) {
      this.mode = 0;
      this.target = target;
      this.argument = ad;
      this.code = code;
   }

   /**
    * This sets mode 1, which passes the code and data to the dispatcher's callback.onResult when
    * the task runs.
    */
   public ModeCodeRunnable(ResultDispatcher dispatcher, int code, Serializable data) {
      this.mode = 1;
      this.target = dispatcher;
      this.code = code;
      this.argument = data;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         w1_2.a((w1_2)this.target, (Ba)this.argument, this.code);
         break;
      // The callback is read from the dispatcher at run time, not at construction.
      default:
         ((ResultDispatcher)this.target).callback.onResult(this.code, (Serializable)this.argument);
      }

   }
}
