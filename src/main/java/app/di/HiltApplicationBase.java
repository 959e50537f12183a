/*
 * Application base that owns the application component manager and injects once, during the first
 * onCreate. The constructor creates the manager with a supplier bound to this application.
 * componentManager and generatedComponent both go through that manager.
 */
package app.di;

import android.app.Application;

import com.drarotro.noteskeeper.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltApplicationBase extends Application implements
        GeneratedComponentManagerHolder {
    public final ApplicationComponentManager applicationComponentManager;

    /**
     * Guards onCreate so the injection step runs at most once, even if onCreate is called again.
     */
    public boolean isInjected;

    public HiltApplicationBase() {
        // The component itself is built lazily on first use.
        this.applicationComponentManager = new ApplicationComponentManager(new LeafComponentBuilders.ApplicationSupplier(this));
        this.isInjected = false;
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        return applicationComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!isInjected) {
            isInjected = true;
            ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) applicationComponentManager.generatedComponent();
            MyApplication application = (MyApplication) UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
        // Injection runs before super.onCreate, so the component exists before the base
        // Application setup.
        super.onCreate();
    }
}
