/*
 * View-model component that holds one SavedStateHandle and four SwitchingProviders with ids 0 to
 * 3. It exposes the providers keyed by view-model class name, and Hilt looks up a view model's
 * provider by that name in getHiltViewModelMap.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;

import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
    public final SavedStateHandle savedStateHandle;

    public final SwitchingProvider firstViewModelProvider;

    public final SwitchingProvider secondViewModelProvider;

    public final SwitchingProvider thirdViewModelProvider;

    public final SwitchingProvider fourthViewModelProvider;

    public ViewModelComponentImpl(
            SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl retainedComponent, SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // Each provider receives this component so that id 3 can read savedStateHandle when it
        // builds.
        this.firstViewModelProvider = new SwitchingProvider(singletonComponent, this, 0);
        this.secondViewModelProvider = new SwitchingProvider(singletonComponent, this, 1);
        this.thirdViewModelProvider = new SwitchingProvider(singletonComponent, this, 2);
        this.fourthViewModelProvider = new SwitchingProvider(singletonComponent, this, 3);
    }

    @Override
    public Map getHiltViewModelMap() {
        // The keys match the class names in ActivityComponentImpl.getViewModelKeys. Here each name
        // maps to its provider instead of to true.
        return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(4).put("app.ui.NotesViewModel", firstViewModelProvider)
                .put("app.label.screens.LabelViewModel", secondViewModelProvider)
                .put("app.labels.LabelViewModel", thirdViewModelProvider)
                .put("app.notes.editor.NoteEditorViewModel", fourthViewModelProvider).build());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        // The assisted map is empty, so none of these view models is created through an assisted
        // factory.
        return Collections.emptyMap();
    }
}
