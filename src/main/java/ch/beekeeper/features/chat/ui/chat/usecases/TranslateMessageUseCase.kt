/*
 * Fetches and stores an inline translation for one chat message, records the translation for
 * tracking, and turns a missing-consent failure into a consent dialog. The resulting Maybe
 * completes empty on success and emits a DialogConfig only in the consent case; all other errors
 * propagate after cleanup.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository
import ch.beekeeper.features.chat.data.services.exceptions.ConsentRequiredException
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.onSpecificErrorResumeNext
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

import io.reactivex.Maybe

import javax.inject.Inject

class TranslateMessageUseCase @Inject constructor(
    private val messageTranslationRepository: MessageTranslationRepository,
    private val trackChatMessageTranslatedUseCase: TrackChatMessageTranslatedUseCase,
) : ParamsUseCase<TranslateMessageUseCase.Params, Maybe<DialogConfig>>() {

    /**
     * Order matters here: the removal handler comes before the consent handler. The placeholder is
     * therefore removed for a ConsentRequiredException too, and that error then reaches the
     * consent mapping, which replaces it with the dialog.
     */
    override fun buildUseCase(params: Params): Maybe<DialogConfig> {
        // An empty translation is stored first and removed again if anything fails
        return messageTranslationRepository.storeMessageTranslation(params.messageId, "")
            .andThen(
                messageTranslationRepository.fetchMessageTranslation(params.messageId)
                    .flatMapCompletable {
                        // Overwrites the empty placeholder with the fetched body, so the
                        // placeholder only lasts while the fetch runs.
                        messageTranslationRepository.storeMessageTranslation(
                            params.messageId,
                            it.translatedBody
                        )
                    }
            )
            .andThen(trackChatMessageTranslatedUseCase(TrackChatMessageTranslatedUseCase.Params(params.messageId)))
            .toMaybe<DialogConfig>()
            .onErrorResumeNext { throwable: Throwable ->
                messageTranslationRepository.removeMessageTranslation(params.messageId)
                    .andThen(Maybe.error<DialogConfig>(throwable))
            }
            .onSpecificErrorResumeNext(ConsentRequiredException::class.java) { Maybe.just(createConsentDialog(params)) }
    }

    /**
     * The dialog carries the message id as its data, which ties the user's answer back to the
     * message being translated.
     */
    private fun createConsentDialog(params: Params): DialogConfig {
        return AlertDialogConfig(
            dialogId = DIALOG_ID,
            title = StringResLocalizable(R.string.dialog_title_translation_consent),
            message = StringResLocalizable(R.string.dialog_body_translation_consent),
            positiveButtonLabel = StringResLocalizable(R.string.btn_ok),
            negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
            data = params.messageId
        )
    }

    data class Params(val messageId: MessageId)

    companion object {
        const val DIALOG_ID = "translations_consent"
    }
}
