/*
 * Activity base that connects MainActivity to the activity component. The constructor registers a
 * MainActivityInjector, which runs once the activity's context is available. The component manager
 * is created lazily and shared through componentManager. onCreate fetches the saved-state holder
 * only when the application is itself a component manager, and fills the holder's extras when it
 * is invalid. onDestroy then clears the holder.
 */
package app.di;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.drarotro.noteskeeper.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltComponentActivity extends ComponentActivity implements
        GeneratedComponentManagerHolder {
    /**
     * Marked volatile so the unlocked first read in componentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean isInjected;

    public SavedStateHandleHolder savedStateHandleHolder;

    public HiltComponentActivity() {
        this.isInjected = false;
        // The cast requires every subclass to be a MainActivity. Any other subclass fails here
        // with a ClassCastException.
        addOnContextAvailableListener(new MainActivityInjector((MainActivity) this));
    }

    /**
     * Lazily creates the component manager with double-checked locking.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory( ) {
        // Wraps the platform's default factory so Hilt view models are created through the
        // activity component. The platform factory is kept for other view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder stays null when onCreate skipped it because the application was not a
        // component manager, so this check skips clearing in that case.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
