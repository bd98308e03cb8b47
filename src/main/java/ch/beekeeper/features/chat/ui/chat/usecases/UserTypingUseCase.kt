/*
 * Sends typing notifications for one chat. Each buildUseCase call emits a message change: the
 * first change sends COMPOSING at once, and a quiet period sends PAUSED. Every successful send
 * restarts a timer that resends COMPOSING while the user is still composing. The isComposing flag
 * is shared by all three paths; it is set before a send and reverted if that send fails.
 * initializeAndStart must set chatId before any change is emitted, and stop disposes the
 * subscriptions and clears the flag.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.TypingNotification
import ch.beekeeper.features.chat.data.repositories.TypingNotificationRepository
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.debounce
import ch.beekeeper.sdk.core.utils.extensions.emptySubscribe
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class UserTypingUseCase @Inject constructor(
    private val typingNotificationRepository: TypingNotificationRepository,
    private val preferences: UserPreferences,
    private val schedulerProvider: SchedulerProvider,
) : UseCase<Unit>(), Destroyable {

    //region Variables
    private val destroyer = Destroyer()
    private lateinit var chatId: ChatId
    /**
     * Flipped before each send and restored on failure, so repeated changes while a COMPOSING send
     * is in flight do not send it twice.
     */
    private var isComposing = false
    /**
     * A PublishSubject only delivers to current subscribers, so changes emitted before start or
     * after stop are dropped.
     */
    private val messageChangeSubject = PublishSubject.create<Unit>()
    /**
     * Fires after every completed send, including PAUSED, and feeds the COMPOSING resend timer.
     */
    private val sentTypingNotificationSubject = PublishSubject.create<Unit>()
    private val currentUserId get() = preferences.userId
    //endregion

    //region UseCase setup
    override fun buildUseCase() {
        messageChangeSubject.onNext(Unit)
    }
    //endregion

    //region Public methods
    fun initializeAndStart(chatId: ChatId) {
        this.chatId = chatId
        start()
    }

    fun start() {
        subscribeObservers()
    }

    fun stop() {
        destroy()
    }

    /**
     * The defer makes isComposing be read at subscription time rather than when this method is
     * called. A failed send restores the flag so a later timeout can retry, and the error itself
     * is swallowed.
     */
    fun sendPausedStateIfNeeded(): Completable = Completable.defer {
        if (isComposing) {
            isComposing = false
            send(chatId, TypingNotification.State.PAUSED).doOnError {
                isComposing = true
            }.onErrorComplete()
        } else {
            Completable.complete()
        }
    }.subscribeOn(schedulerProvider.mainThread())
        .observeOn(schedulerProvider.mainThread())
    //endregion

    //region Privates
    private fun subscribeObservers() {
        // All three subscriptions are owned by the destroyer, so stop disposes them together.
        sendComposingStateImmediatelyIfNeeded()
            .emptySubscribe()
            .ownedBy(destroyer)

        sendPausedStateAfterTimeout()
            .emptySubscribe()
            .ownedBy(destroyer)

        resendComposingStateAfterTimeout()
            .emptySubscribe()
            .ownedBy(destroyer)
    }

    private fun sendComposingStateImmediatelyIfNeeded(): Completable {
        return messageChangeSubject.flatMapCompletable {
            if (isComposing) {
                Completable.complete()
            } else {
                isComposing = true
                send(chatId, TypingNotification.State.COMPOSING).doOnError {
                    isComposing = false
                }.onErrorComplete()
            }
        }
    }

    private fun sendPausedStateAfterTimeout(): Completable {
        // Debounced with PAUSED_TIMEOUT on the computation scheduler, so PAUSED follows only after
        // typing goes quiet.
        return messageChangeSubject
            .debounce(
                TypingNotification.PAUSED_TIMEOUT,
                schedulerProvider.computation()
            )
            .flatMapCompletable { sendPausedStateIfNeeded() }
    }

    private fun resendComposingStateAfterTimeout(): Completable {
        return sentTypingNotificationSubject
            .debounce(
                TypingNotification.RESEND_COMPOSING_TIMEOUT,
                schedulerProvider.computation()
            )
            .observeOn(schedulerProvider.mainThread())
            .flatMapCompletable {
                // A successful resend emits on sentTypingNotificationSubject again, so COMPOSING
                // repeats every RESEND_COMPOSING_TIMEOUT until PAUSED clears the flag.
                if (isComposing) {
                    send(chatId, TypingNotification.State.COMPOSING).onErrorComplete()
                } else {
                    Completable.complete()
                }
            }
    }

    private fun send(chatId: ChatId, state: TypingNotification.State) =
        typingNotificationRepository.sendTypingNotificationState(currentUserId, chatId, state)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .doOnComplete {
                sentTypingNotificationSubject.onNext(Unit)
            }
    //endregion

    override fun destroy() {
        // The flag is cleared so that the next session starts by sending a fresh COMPOSING.
        isComposing = false
        destroyer.destroy()
    }
}
