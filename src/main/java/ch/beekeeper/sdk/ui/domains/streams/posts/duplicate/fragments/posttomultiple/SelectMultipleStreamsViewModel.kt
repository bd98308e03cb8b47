package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple

import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase.GetStreamsForPostingIntoMultipleUseCaseType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import javax.inject.Inject
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.SelectMultipleStreamsViewModel as SharedSelectMultipleStreamsViewModel

/**
 * The shared view model of the multiple-streams picker, made by the app's view model factory; its
 * work runs on the main dispatcher and ends with the screen.
 */
class SelectMultipleStreamsViewModel @Inject constructor(
    getStreamsUseCase: GetStreamsForPostingIntoMultipleUseCaseType,
    mainDispatcher: CoroutineDispatcher,
) : SharedSelectMultipleStreamsViewModel(
    CoroutineScope(SupervisorJob() + mainDispatcher),
    getStreamsUseCase,
)
