/*
 * Tracks, per chat and per direction, whether a load is running. It does this by wrapping RxJava
 * streams in transformers that mark the chat when subscribed and clear it when the stream ends.
 * Every mark or clear pushes a tick through one shared subject, and each chat's observer
 * recomputes its state from the two maps on that tick.
 */
package ch.beekeeper.features.chat.workers.sync

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.dagger.scopes.ChatScope

import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.SingleTransformer
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

/**
 * An observer for whether the Chat is loading.
 */
@ChatScope
internal class LoadingChatMonitor @Inject constructor() {

    /**
     * Used as concurrent sets. Two overlapping loads for the same chat and direction share one
     * entry, so the first to finish clears it while the other is still running.
     */
    private val loadingTop = ConcurrentHashMap<ChatId, Unit>()
    private val loadingBottom = ConcurrentHashMap<ChatId, Unit>()
    /**
     * Starts with a value so a new subscriber to getChatLoadingState gets the current state at
     * once.
     */
    private val onChangedSubject = BehaviorSubject.createDefault(Unit)

    enum class LoadingDirection {
        TOP,
        BOTTOM
    }

    data class LoadingState(
        val loadingTop: Boolean,
        val loadingBottom: Boolean
    )

    fun loadingTransformer(chatId: ChatId, loadingDirection: LoadingDirection = LoadingDirection.BOTTOM) =
        CompletableTransformer {
            it.doOnSubscribe {
                getMap(loadingDirection)[chatId] = Unit
                onChange()
            }.doFinally {
                getMap(loadingDirection).remove(chatId)
                onChange()
            }
        }

    fun <T> singleLoadingTransformer(chatId: ChatId, loadingDirection: LoadingDirection = LoadingDirection.BOTTOM) =
        SingleTransformer<T, T> {
            it.doOnSubscribe {
                getMap(loadingDirection)[chatId] = Unit
                onChange()
            }.doFinally {
                getMap(loadingDirection).remove(chatId)
                onChange()
            }
        }

    private fun getMap(loadingDirection: LoadingDirection): MutableMap<ChatId, Unit> = when (loadingDirection) {
        LoadingDirection.TOP -> loadingTop
        LoadingDirection.BOTTOM -> loadingBottom
    }

    private fun onChange() {
        onChangedSubject.onNext(Unit)
    }

    /**
     * distinctUntilChanged drops ticks caused by other chats. If chat A is loading at the bottom
     * and chat B then starts, A's state stays (false, true) and is not emitted again.
     */
    fun getChatLoadingState(chatId: ChatId): Observable<LoadingState> = onChangedSubject.map {
        LoadingState(
            loadingTop = loadingTop.containsKey(chatId),
            loadingBottom = loadingBottom.containsKey(chatId)
        )
    }.distinctUntilChanged()
}
