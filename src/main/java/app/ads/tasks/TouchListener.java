/*
 * Sends touch events to one of four static w3_2 methods, chosen by mode.
 */
package app.ads.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.w3_2;

public final class TouchListener implements View.OnTouchListener {
   public final int mode;
   public final w3_2 target;

   public TouchListener(w3_2 target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   /**
    * The chosen method's boolean becomes onTouch's result, which Android reads as whether the
    * event was consumed.
    */
   public final boolean onTouch(View view, MotionEvent event) {
      switch(this.mode) {
      case 0:
         return w3_2.c(this.target, view, event);
      case 1:
         return w3_2.a(this.target, view, event);
      case 2:
         return w3_2.b(this.target, view, event);
      default:
         return w3_2.d(this.target, view, event);
      }
   }
}
