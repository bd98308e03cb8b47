/*
 * Grants consent to inline message translations by delegating to the translation repository; it
 * takes no parameters.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository
import ch.beekeeper.sdk.core.usecases.CompletableUseCase

import io.reactivex.Completable

import javax.inject.Inject

class TranslationConsentUseCase @Inject constructor(
    private val messageTranslationRepository: MessageTranslationRepository
) : CompletableUseCase() {

    /**
     * Completes or fails exactly as the repository call does.
     */
    override fun buildUseCase(): Completable =
        messageTranslationRepository.consentToInlineTranslations()
}
