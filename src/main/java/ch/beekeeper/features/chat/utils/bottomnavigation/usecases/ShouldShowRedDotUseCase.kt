package ch.beekeeper.features.chat.utils.bottomnavigation.usecases

import ch.beekeeper.features.chat.data.repositories.RedDotRepository
import ch.beekeeper.sdk.core.usecases.UseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Whether the chats tab shows its dot: while any chat is unread.
 */
class ShouldShowRedDotUseCase @Inject constructor(
    private val redDotRepository: RedDotRepository,
) : UseCase<Observable<Boolean>>() {

    override fun buildUseCase(): Observable<Boolean> =
        redDotRepository.getObservableRedDotCount()
            .map { it > 0 }
            .distinctUntilChanged()
}
