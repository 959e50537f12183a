/*
 * A request filter with two checks. canHandle accepts a request only when both its width and its
 * height are above 100 pixels. isEnabled reports whether a shared directory holds fewer than 800
 * entries. It keeps that answer in static FileCountCache state so the directory is not listed on
 * every call.
 */
package app.ads.core;

import android.os.SystemClock;

import app.screen.AppComposables;
import measure.NetworkRequest;
import measure.PixelMeasure;
import units.Measure;

public final class FileCountFilter extends AppComposables {
   @Override
   public final boolean canHandle(NetworkRequest request) {
      boolean result;
      Measure width = request.width;
      // A size that is not a PixelMeasure counts as Integer.MAX_VALUE, so it always passes this
      // test. A width of 80px fails, a width of exactly 100px also fails, and a width of 101px
      // passes.
      if ((width instanceof PixelMeasure ? ((PixelMeasure) width).pixels : Integer.MAX_VALUE) > 100) {
         Measure height = request.height;
         if ((height instanceof PixelMeasure ? ((PixelMeasure) height).pixels : Integer.MAX_VALUE) > 100) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean isEnabled() {
      boolean enabled;
      // The call counter, the last check time and the cached answer are static and shared by every
      // instance, so they are read and changed only while holding FileCountCache.lock.
      synchronized (FileCountCache.lock) {
         // Recount the directory entries at most every 30 calls or every 30 seconds.
         if (FileCountCache.checkCount++ >= 30 || SystemClock.uptimeMillis() > FileCountCache.lastCheckTime + 30000L) {
            FileCountCache.checkCount = 0;
            FileCountCache.lastCheckTime = SystemClock.uptimeMillis();
            // list() returns null when the directory cannot be read. That case counts as zero
            // entries, so the filter turns on. With 799 entries it is on, and with 800 it is off.
            String[] files = FileCountCache.directory.list();
            FileCountCache.withinLimit = (files == null ? new String[0] : files).length < 800;
         }

         enabled = FileCountCache.withinLimit;
      }

      return enabled;
   }
}
