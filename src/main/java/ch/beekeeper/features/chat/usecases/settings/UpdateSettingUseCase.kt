package ch.beekeeper.features.chat.usecases.settings

import ch.beekeeper.features.chat.data.repositories.ChatSettingsRepository
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import javax.inject.Inject

/**
 * Stores one chat setting of the user.
 */
class UpdateSettingUseCase @Inject constructor(
    private val chatSettingsRepository: ChatSettingsRepository,
) : ParamsUseCase<UpdateSettingUseCase.Params, Unit>() {

    override fun buildUseCase(params: Params) {
        when (val update = params.updateType) {
            is Params.UpdateType.RtfComposer -> chatSettingsRepository.isRtfComposerVisible = update.isVisible
        }
    }

    data class Params(val updateType: UpdateType) {
        sealed interface UpdateType {
            data class RtfComposer(val isVisible: Boolean) : UpdateType
        }
    }
}
