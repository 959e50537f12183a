package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds a fragment component under an activity component (Hilt's FragmentCBuilder).
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public SingletonComponentImpl singletonComponent;

    public ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentImpl activityComponent;

    private Fragment fragment;

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(singletonComponent, retainedComponent, activityComponent);
    }
}
