package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate

import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.DuplicatePostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.GetStreamsForPostDuplicationUseCaseType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import javax.inject.Inject
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.PostDuplicateViewModel as SharedPostDuplicateViewModel

/**
 * The shared view model of the duplication picker, made by the app's view model factory; its
 * work runs on the main dispatcher and ends with the screen.
 */
class PostDuplicateViewModel @Inject constructor(
    getStreamsUseCase: GetStreamsForPostDuplicationUseCaseType,
    duplicatePostUseCase: DuplicatePostUseCaseType,
    mainDispatcher: CoroutineDispatcher,
) : SharedPostDuplicateViewModel(
    CoroutineScope(SupervisorJob() + mainDispatcher),
    getStreamsUseCase,
    duplicatePostUseCase,
)
