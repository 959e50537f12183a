/*
 * Sends video size changes to B6.a for mode 0, or to s8.c for any other mode. The stored view is
 * passed as the target.
 */
package app.ads.tasks;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.B6;
import com.inmobi.media.s8;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
   public final int mode;
   public final View view;

   public VideoSizeListener(View view, int mode) {
      this.mode = mode;
      this.view = view;
   }

   public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
      switch(this.mode) {
      case 0:
         B6.a((B6)this.view, player, width, height);
         break;
      // Any mode other than 0 needs the view to be an s8, or the cast throws when the size
      // changes.
      default:
         s8.c((s8)this.view, player, width, height);
      }

   }
}
