/*
 * Runs one of several static jobs on a Context, chosen by mode. Mode 3 sends the default write job
 * to a new single-thread executor. Mode 4, and any other unknown mode, runs that write on the
 * current thread.
 */
package app.ads.tasks;

import android.content.Context;

import buffers.ListBuffer;

import com.inmobi.media.Ac;
import com.inmobi.media.G9;

import executors.InlineExecutor;

import install.BackgroundWriter;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextRunnable implements Runnable {
   public final int mode;
   public final Context context;

   public ContextRunnable(Context context, int mode) {
      this.mode = mode;
      this.context = context;
   }

   public final void run() {
      // Modes 0 to 2 each hand the context to a different static call. Values other than 0 to 3
      // all fall to the default.
      switch(this.mode) {
      case 0:
         Ac.b(this.context);
         break;
      case 1:
         Ac.d(this.context);
         break;
      case 2:
         G9.a(this.context);
         break;
      // With a core size of 0, the pool starts one thread for the queued task. With a keep-alive
      // of 0, that thread ends once the queue is empty. Mode 4 then reaches the default branch on
      // that thread.
      case 3:
         (new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())).execute(new ContextRunnable(this.context, 4));
         break;
      // The write runs with an InlineExecutor(1), the shared default callback and a false flag.
      default:
         InlineExecutor executor = new InlineExecutor(1);
         ListBuffer callback = BackgroundWriter.DEFAULT_CALLBACK;
         BackgroundWriter.write(this.context, executor, callback, false);
      }

   }
}
