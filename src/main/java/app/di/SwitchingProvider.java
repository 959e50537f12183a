/*
 * Builds one of four view models, chosen by the id given at construction. Shared dependencies come
 * from the singleton component, and the note editor also gets the saved state from its view-model
 * component. ViewModelComponentImpl makes one provider for each id from 0 to 3 and lists them in
 * its view-model map.
 */
package app.di;

import app.notes.editor.NoteEditorViewModel;
import app.ui.NotesViewModel;

import dagger.internal.Provider;

public final class SwitchingProvider implements Provider<Object> {
    public final SingletonComponentImpl singletonComponent;

    public final ViewModelComponentImpl viewModelComponent;

    public final int id;

    public SwitchingProvider(SingletonComponentImpl singletonComponent,
            ViewModelComponentImpl viewModelComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
    }

    /**
     * Creates the view model selected by the id.
     */
    @Override
    public Object get() {
        // Nothing is cached here, so each get call builds a new view model. The dependencies it
        // receives still come from the singleton's cached providers.
        switch (id) {
            case 0:
                return new NotesViewModel(singletonComponent.connectivityProvider.get(), singletonComponent.imageToDeleteDaoProvider.get(), singletonComponent.preferenceManagerProvider.get(), singletonComponent.firebaseDbProvider.get(), singletonComponent.localNotesRepositoryProvider.get());

            case 1:
                return new app.label.screens.LabelViewModel(singletonComponent.preferenceManagerProvider.get(), singletonComponent.firebaseDbProvider.get(), singletonComponent.localNotesRepositoryProvider.get());

            case 2:
                return new app.labels.LabelViewModel(singletonComponent.connectivityProvider.get(), singletonComponent.firebaseDbProvider.get(), singletonComponent.localNotesRepositoryProvider.get());

            case 3:
                // Only this view model uses the view-model component, reading its
                // SavedStateHandle.
                return new NoteEditorViewModel(viewModelComponent.savedStateHandle, singletonComponent.imageToUploadDaoProvider.get(), singletonComponent.imageToDeleteDaoProvider.get(), singletonComponent.firebaseDbProvider.get(), singletonComponent.localNotesRepositoryProvider.get(), singletonComponent.preferenceManagerProvider.get());

            default:
                // Any id outside 0 to 3 fails with an AssertionError carrying that id.
                throw new AssertionError(id);
        }
    }
}
