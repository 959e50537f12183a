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

    public final SingletonComponentImpl self;

    public final Provider<Object> lazyProviderOne;

    public final Provider<ImageToUploadDao> lazyProviderZero;

    public final Provider<ImageToDeleteDao> lazyProviderTwo;

    public final Provider<Connectivity> lazyProviderThree;

    public final Provider<PreferenceManager> lazyProviderFour;

    public final Provider<FirebaseDB> lazyProviderFive;

    public final Provider<LocalNotesRepository> lazyProviderSix;

    /**
     * Every binding is wrapped in DoubleCheck, so each is made on its first get and then reused.
     * The number passed to DependencyFactory picks the binding, and the field types must match
     * what that factory returns.
     */
    public SingletonComponentImpl(
            ApplicationContextModule applicationContextModule) {
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        // Field names do not follow the selector order; lazyProviderZero holds selector 0, for
        // example.
        this.lazyProviderOne = DoubleCheck.provider(new DependencyFactory<>(self, 1));
        this.lazyProviderZero = DoubleCheck.provider(new DependencyFactory<>(self, 0));
        this.lazyProviderTwo = DoubleCheck.provider(new DependencyFactory<>(self, 2));
        this.lazyProviderThree = DoubleCheck.provider(new DependencyFactory<>(self, 3));
        this.lazyProviderFour = DoubleCheck.provider(new DependencyFactory<>(self, 4));
        this.lazyProviderFive = DoubleCheck.provider(new DependencyFactory<>(self, 5));
        this.lazyProviderSix = DoubleCheck.provider(new DependencyFactory<>(self, 6));
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call makes a new retained-component builder bound to this singleton component.
        return new RetainedComponentBuilderImpl(self);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new LeafComponentBuilders.ServiceBuilder();
    }
}
