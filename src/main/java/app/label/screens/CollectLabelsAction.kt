/*
 * Streams all labels from Firebase or the local repository, whichever isFirebase selects, into a
 * StateCollector for the view model.
 */
package app.label.screens

class CollectLabelsAction(private val viewModel: LabelViewModel) {
    suspend operator fun invoke() {
        (if (LabelViewModel.isFirebase(viewModel)) {
            viewModel.firebaseDB.getAllLabels()
        } else {
            viewModel.localNotesRepository.getAllLabels()
        }).collect(collector = StateCollector(viewModel, 0))
    }
}
