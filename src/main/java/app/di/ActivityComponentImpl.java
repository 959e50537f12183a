/*
 * Activity-scoped component that keeps the singleton and retained components it was built from and
 * passes them on to the builders it creates. Fragment builders get all three components.
 * View-model builders get only the singleton and retained components, so view models never reach
 * the activity. getHiltInternalFactoryFactory pairs the class names from getViewModelKeys with a
 * fresh view-model builder.
 */
package app.di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentBase {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl retainedComponent;

    /**
     * Refers to this object and is handed to fragment builders as their activity component.
     */
    public final ActivityComponentImpl self;

    public ActivityComponentImpl(
            SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl retainedComponent) {
        this.self = this;
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call makes a new builder and sets its three component fields directly before
        // returning it.
        FragmentComponentBuilderImpl builder = new FragmentComponentBuilderImpl();
        builder.singletonComponent = singletonComponent;
        builder.retainedComponent = retainedComponent;
        builder.activityComponent = self;
        return builder;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponent,
                        retainedComponent));
    }

    @Override
    public Map getViewModelKeys() {
        // Maps the four view-model class names to true. The map is sized for four entries and is
        // rebuilt on every call.
        return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(4).put("app.ui.NotesViewModel", true)
                .put("app.label.screens.LabelViewModel", true).put("app.labels.LabelViewModel", true).put("app.notes.editor.NoteEditorViewModel", true).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(singletonComponent, retainedComponent);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // View builders take no state from this activity component.
        return new LeafComponentBuilders.ViewBuilder();
    }
}
