/*
 * Connects a Loader to the system memory and configuration callbacks and to a network monitor. It
 * holds the loader only weakly. When the system reports memory pressure, it trims the loader's
 * two-level cache. If it finds the loader has been garbage collected, it shuts itself down.
 * shutdown takes effect only once: it unregisters the callbacks and stops the monitor.
 */
package app.ads.core;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import buffers.ListBuffer;
import cache.TwoLevelCache;
import connectivity.ConnectivityNetworkMonitor;
import loading.Loader;
import store.SecondaryCache;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Unit;

import network.NetworkMonitor;

public final class MemoryTrimListener implements ComponentCallbacks2 {
   public final Context context;
   public final AtomicBoolean closed;
   /**
    * The reference is weak so this listener does not keep the loader alive. Each callback first
    * checks that the loader still exists.
    */
   public final WeakReference loaderRef;
   public final NetworkMonitor networkMonitor;
   /**
    * This is set once from the monitor at construction. It is volatile so that a write made on
    * another thread is seen by readers.
    */
   public volatile boolean online;

   public MemoryTrimListener(Loader loader, Context context, boolean watchNetwork) {
      this.context = context;
      this.loaderRef = new WeakReference(loader);
      NetworkMonitor monitor;
      if (watchNetwork) {
         ConnectivityManager manager = (ConnectivityManager)ContextCompat.getSystemService(context, ConnectivityManager.class);
         // A return value of 0 from checkSelfPermission means the permission is granted. If
         // network watching is off, if there is no ConnectivityManager, if the permission is
         // missing, or if the monitor constructor throws, a ListBuffer(18) is used as the monitor
         // instead.
         if (manager != null && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
            try {
               monitor = new ConnectivityNetworkMonitor(manager, this);
            } catch (Exception e) {
               monitor = new ListBuffer(18);
            }
         } else {
            monitor = new ListBuffer(18);
         }
      } else {
         monitor = new ListBuffer(18);
      }

      this.networkMonitor = monitor;
      // The first online state comes from the monitor that was just chosen. This is why the
      // monitor must be assigned first.
      this.online = this.networkMonitor.isOnline();
      this.closed = new AtomicBoolean(false);
   }

   public final void shutdown() {
      // getAndSet makes only the first call unregister and stop the monitor. Later calls, and
      // calls from other threads, do nothing.
      if (!this.closed.getAndSet(true)) {
         this.context.unregisterComponentCallbacks(this);
         this.networkMonitor.shutdown();
      }
   }

   public void onConfigurationChanged(Configuration configuration) {
      // A configuration change is used only to notice that the loader has been collected.
      if ((Loader)this.loaderRef.get() == null) {
         this.shutdown();
         Unit unit = Unit.INSTANCE;
      }

   }

   public void onLowMemory() {
      // A low-memory event is sent on as trim level 80, the highest level defined by
      // ComponentCallbacks2, so the caches are trimmed as fully as they can be.
      this.onTrimMemory(80);
   }

   public void onTrimMemory(int level) {
      Loader loader = (Loader)this.loaderRef.get();
      Unit unit;
      if (loader != null) {
         Lazy cacheLazy = loader.cacheLazy;
         if (cacheLazy != null) {
            TwoLevelCache cache = (TwoLevelCache)cacheLazy.getValue();
            if (cache != null) {
               cache.primary.trimMemory(level);
               SecondaryCache secondary = cache.secondary;
               synchronized (secondary) {
                  // The primary cache handles every level itself. The secondary cache is cleared
                  // at level 10 and above, except level 20. For example, level 15 clears it, level
                  // 20 keeps it, and level 5 keeps it.
                  if (level >= 10 && level != 20) {
                     secondary.clear();
                  }
               }
            }
         }

         unit = Unit.INSTANCE;
      } else {
         unit = null;
      }

      // unit is null only when the loader is gone. A missing cache does not cause a shutdown.
      if (unit == null) {
         this.shutdown();
      }

   }
}
