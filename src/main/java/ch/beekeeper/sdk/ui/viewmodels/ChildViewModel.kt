package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application
import android.content.Context
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * A part of a screen's logic with its own state (e.g. the mention suggestions of the chat), owned
 * by the screen's view model, which subscribes to [viewState] and [events] and forwards them. It is
 * handed out by a provider ([getProviderClass]) and destroyed with its owner.
 */
abstract class ChildViewModel<ViewState : Any, Event : Any>(
    private val application: Application,
) : Destroyable {

    protected val destroyer = Destroyer()

    protected val context: Context
        get() = application

    protected abstract fun initNewViewState(): ViewState

    /**
     * The provider that creates this child, so owners can tell children apart in logs and
     * errors.
     */
    abstract fun getProviderClass(): Class<*>

    private val viewStateSubject: BehaviorSubject<ViewState> by lazy {
        BehaviorSubject.createDefault(initNewViewState())
    }

    private val eventSubject = PublishSubject.create<Event>()

    /**
     * The current state on subscription, then each change.
     */
    val viewState: Observable<ViewState>
        get() = viewStateSubject.hide()

    val events: Observable<Event>
        get() = eventSubject.hide()

    val currentViewState: ViewState
        get() = viewStateSubject.value ?: initNewViewState()

    protected fun setViewState(viewState: ViewState) {
        viewStateSubject.onNext(viewState)
    }

    protected fun emitEvent(event: Event) {
        eventSubject.onNext(event)
    }

    override fun destroy() {
        destroyer.destroy()
        eventSubject.onComplete()
        viewStateSubject.onComplete()
    }

    override fun toString(): String = "${javaClass.simpleName}(provider=${getProviderClass().simpleName})"
}
