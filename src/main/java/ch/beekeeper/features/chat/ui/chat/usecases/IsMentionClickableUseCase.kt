package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import javax.inject.Inject

/**
 * Whether a mention opens a profile: a mention of everybody in the chat ("all") has none.
 */
class IsMentionClickableUseCase @Inject constructor() : ParamsUseCase<IsMentionClickableUseCase.Params, Boolean>() {

    override fun buildUseCase(params: Params): Boolean =
        params.userId.isNotBlank() && !params.userId.equals(ALL_PARTICIPANTS_ID, ignoreCase = true)

    data class Params(val userId: String)

    private companion object {
        const val ALL_PARTICIPANTS_ID = "all"
    }
}
