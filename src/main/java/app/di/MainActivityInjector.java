/*
 * Performs MainActivity's field injection when its context becomes available. The isInjected flag
 * limits this to once per activity.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.drarotro.noteskeeper.MainActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the activity's fields once its context is available.
 */
public final class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityInjector(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltComponentActivity hiltActivity = this.activity;
        if (!hiltActivity.isInjected) {
            hiltActivity.isInjected = true;
            ActivityEntryPoint entryPoint = (ActivityEntryPoint) hiltActivity.generatedComponent();
            MainActivity mainActivity = (MainActivity) UnsafeCasts.unsafeCast(hiltActivity);
            // The entry point is cast to ActivityComponentImpl to reach the singleton component.
            // Its cached providers give the same DAO instances to every caller.
            SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
            mainActivity.imageToUploadDao = singletonComponent.imageToUploadDaoProvider.get();
            mainActivity.imageToDeleteDao = singletonComponent.imageToDeleteDaoProvider.get();
        }
    }
}
