/*
 * Turns the repository's stream of typing notifications for a chat into an optional typing row.
 * The notifications are reduced to distinct user ids. Each new set of ids replaces the previous
 * profile lookup through switchMap, so a lookup for an old set never overwrites a newer one. The
 * row is built at once from the profiles already known, and again on each lookup emission, when
 * names may have arrived; equal rows are dropped at the end.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.repositories.TypingNotificationRepository
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.usecases.DestroyableParamsUseCase
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Who is typing in the chat, as the row at the bottom of the message list: named once their
 * profiles are known; empty while nobody types.
 */
class ObserveTypingNotificationsUseCase @Inject constructor(
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    private val typingNotificationRepository: TypingNotificationRepository,
    private val schedulerProvider: SchedulerProvider,
) : DestroyableParamsUseCase<ObserveTypingNotificationsUseCase.Params, Observable<Optional<MessageListItem.TypingMessage>>>() {

    override val providerClass = Provider::class.java

    /**
     * The lookup use case is bound to this instance's destroyer, so it lives only as long as this
     * use case does.
     */
    private val simpleProfileLookupUseCase = simpleProfileLookupUseCaseProvider.get(destroyer)

    override fun buildUseCase(params: Params): Observable<Optional<MessageListItem.TypingMessage>> =
        typingNotificationRepository.getTypingNotifications(params.chatId)
            .map { notifications -> notifications.map { it.userId }.distinct() }
            .distinctUntilChanged()
            .switchMap { userIds ->
                if (userIds.isEmpty()) {
                    // An empty Optional is the value for nobody typing, and switchMap disposes any
                    // lookup that is still running.
                    Observable.just(Optional.empty())
                } else {
                    // startWith emits a row before the lookup answers, built from whatever
                    // getProfile already holds. The lookup's own values are not used: each
                    // emission only triggers getProfile to be read again.
                    simpleProfileLookupUseCase(userIds)
                        .observeOn(schedulerProvider.computation())
                        .map { Optional(toTypingMessage(userIds)) }
                        .startWith(Optional(toTypingMessage(userIds)))
                }
            }
            .distinctUntilChanged()

    private fun toTypingMessage(userIds: List<String>): MessageListItem.TypingMessage {
        val profiles = userIds.map(simpleProfileLookupUseCase::getProfile)
        return MessageListItem.TypingMessage(
            userIds = userIds,
            text = profiles.toTypingText(),
            avatarUrl = profiles.firstOrNull()?.avatarUrl,
        )
    }

    /**
     * Only one or two typers are named, so ids [a, b, c] give label_several_users_are_typing
     * without names. An empty list never gets here, because it is handled before the lookup.
     */
    private fun List<SimpleProfileRealmModel?>.toTypingText(): Localizable = when (size) {
        1 -> StringResLocalizable(R.string.label_user_is_typing, this[0].getLocalizableName())
        2 -> StringResLocalizable(R.string.label_two_users_are_typing, this[0].getLocalizableName(), this[1].getLocalizableName())
        else -> StringResLocalizable(R.string.label_several_users_are_typing)
    }

    data class Params(val chatId: ChatId)

    class Provider @Inject constructor(
        provider: javax.inject.Provider<ObserveTypingNotificationsUseCase>,
    ) : DestroyableProvider<ObserveTypingNotificationsUseCase>(provider)
}
