/*
 * Application-wide component that holds one cached provider per shared dependency and passes
 * itself to the retained-component builders it makes. Each provider wraps a DependencyFactory
 * bound to this component with an integer selector. DoubleCheck keeps the first object built, so
 * later get calls return that object. MainActivityInjector and SwitchingProvider read these
 * provider fields directly.
 */
package app.di;

import com.drarotro.noteskeeper.data.database.ImageToDeleteDao;
import com.drarotro.noteskeeper.data.database.ImageToUploadDao;
import com.drarotro.noteskeeper.data.repository.FirebaseDB;
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository;
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import app.connectivity.Connectivity;

import java.util.Collections;
import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentBase {
    public final ApplicationContextModule applicationContextModule;

    /**
     * Refers to this object and is passed to each DependencyFactory and to retained-component
     * builders.
     */
    public final SingletonComponentImpl self;

    public final Provider<Object> imagesDatabaseProvider;

    public final Provider<ImageToUploadDao> imageToUploadDaoProvider;

    public final Provider<ImageToDeleteDao> imageToDeleteDaoProvider;

    public final Provider<Connectivity> connectivityProvider;

    public final Provider<PreferenceManager> preferenceManagerProvider;

    public final Provider<FirebaseDB> firebaseDbProvider;

    public final Provider<LocalNotesRepository> localNotesRepositoryProvider;

    public SingletonComponentImpl(
            ApplicationContextModule applicationContextModule) {
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        // Each field is named for what its DependencyFactory selector builds.
        this.imagesDatabaseProvider = DoubleCheck.provider(new DependencyFactory<>(self, 1));
        // Only the providers are made here. Each object is built on its first get call, not during
        // construction.
        this.imageToUploadDaoProvider = DoubleCheck.provider(new DependencyFactory<>(self, 0));
        this.imageToDeleteDaoProvider = DoubleCheck.provider(new DependencyFactory<>(self, 2));
        this.connectivityProvider = DoubleCheck.provider(new DependencyFactory<>(self, 3));
        this.preferenceManagerProvider = DoubleCheck.provider(new DependencyFactory<>(self, 4));
        this.firebaseDbProvider = DoubleCheck.provider(new DependencyFactory<>(self, 5));
        this.localNotesRepositoryProvider = DoubleCheck.provider(new DependencyFactory<>(self, 6));
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
        // Returns an empty set, so no value is supplied for disabling the fragment getContext fix.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedComponentBuilderImpl(self);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Service builders carry no state from this component.
        return new LeafComponentBuilders.ServiceBuilder();
    }
}
