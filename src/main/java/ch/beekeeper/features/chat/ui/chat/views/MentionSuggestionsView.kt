/*
 * A ConstraintLayout panel that shows mention suggestions in a list. It slides in from the bottom
 * when suggestions arrive and slides out when they become empty. While it is visible, it animates
 * its bounds when the number of items changes. setUserSuggestions picks one of three paths: slide
 * in, slide out, or a direct adapter update. animateView records lastAnimation so that a repeated
 * request is ignored. The view's vertical position comes from positionAdjustmentY, which
 * adjustPositionY sets and which is reapplied after a slide-in and on layout changes. That
 * position is clamped so the view never rises above its parent's top. Selections from the adapter
 * are republished through userEvents.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.adapters.UserSuggestionAdapter
import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.adapters.HeaderFooterAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.ResettingRecyclerView
import ch.beekeeper.sdk.ui.customviews.StickHeaderItemDecoration
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.adjustViewPositionY
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setFooterLoadingIndicator
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotterknife.bindView

class MentionSuggestionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Passed as the threshold argument when endless scrolling is bound to the list.
         */
        private const val ITEM_SCROLL_THRESHOLD = 2
        private val ANIMATION_DURATION = 200.toDuration(DurationUnit.MILLISECONDS)
    }

    /**
     * The adapter pushes selections into this subject, and callers see it only as userEvents.
     * Because it is a PublishSubject, events emitted with no subscriber are dropped.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()
    val glide: RequestManager by lazy { Glide.with(this) }
    private val recyclerView: ResettingRecyclerView by bindView(R.id.items_list)
    private val adapter = UserSuggestionAdapter(userEventSubject::onNext, glide)
    private val overScrollLayoutManager = OverScrollLayoutManager(context)

    private val mainLoadingView: ThemedSmoothProgressBar by bindView(R.id.progress_bar)

    /**
     * Stays null until the first slide. It is used to drop a repeated slide request and to cancel
     * the end of a slide-out that was overtaken by a slide-in.
     */
    private var lastAnimation: Animation? = null
    /**
     * Set when a direct list update changes the item count. The next insert or remove callback
     * consumes it to run one bounds transition.
     */
    private var hasPendingSizeChangeAnimation = false
    private var isHidden = false
    /**
     * While this is true, adjustPositionY only stores the offset and does not move the view.
     */
    private var isSlidingInOrOut = false

    private var positionAdjustmentY = 0f
    /**
     * The full height includes the shadow height, so with 200 px of content and an 8 px shadow the
     * view slides by 208 px.
     */
    private val maxViewHeight by lazy { dimen(R.dimen.chat_mentions_view_max_height) + minViewHeight }
    private val minViewHeight by lazy { dimen(R.dimen.chat_mentions_shadow_height) }
    private val layoutInflater by lazy { LayoutInflater.from(context) }

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    init {
        setContentView(R.layout.message_bar_mentions)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = overScrollLayoutManager
        recyclerView.addItemDecoration(StickHeaderItemDecoration(adapter))
    }

    private fun animateView(animation: Animation, items: List<UserSuggestionListItem>) {
        // A second In while already in, or Out while already out, does nothing.
        if (animation == lastAnimation) return
        lastAnimation = animation

        when (animation) {
            Animation.In -> {
                // Items are set in the start callback so the list fills as the slide begins.
                // Offset changes made during the slide were skipped, so the end callback reapplies
                // the stored offset.
                AnimationUtils.slideInBottom(this, ANIMATION_DURATION, translationYIn(), {
                    isSlidingInOrOut = true
                    adapter.items = items
                    isHidden = false
                }, {
                    isSlidingInOrOut = false
                    adjustPositionY(positionAdjustmentY)
                })
            }
            Animation.Out -> {
                AnimationUtils.slideOutBottom(this, ANIMATION_DURATION, translationYOut(), { isSlidingInOrOut = true }) {
                    // If an In started before this Out finished, lastAnimation is In, so this
                    // ending must not hide the view or swap in the empty list.
                    if (lastAnimation == Animation.Out) {
                        isSlidingInOrOut = false
                        isHidden = true
                        // The empty list is applied only after the slide-out, so the old
                        // suggestions stay visible while the view leaves.
                        adapter.items = items
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both listeners are registered only while the view is attached and are removed again on
        // detach.
        adapter.addListChangeCallback(listChangeCallback)
        addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter.removeListChangeCallback(listChangeCallback)
        removeOnLayoutChangeListener(layoutChangeListener)
    }

    private val listChangeCallback = object : DiffAdapter.ListChangeCallback {
        override fun onInserted(position: Int, count: Int) {
            animateSizeChangeIfNeeded()
        }

        override fun onRemoved(position: Int, count: Int) {
            animateSizeChangeIfNeeded()
        }
    }

    /**
     * Reapplies the offset when the height differs from the old height or the bottom edge moved.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { v, _, _, _, bottom, _, oldTop, _, oldBottom ->
        if (v.height != oldBottom - oldTop || bottom != oldBottom) {
            adjustPositionY(positionAdjustmentY)
        }
    }

    private fun translationYIn(): Float {
        return calculateTranslationY(false, true)
    }

    private fun translationYOut(): Float {
        return calculateTranslationY(true)
    }

    /**
     * When hidden, the view sits a full height plus the offset below its resting place. Otherwise
     * the method estimates the untranslated top. If asked, and the view is still collapsed to
     * shadow height or less, it assumes the full height. Example: y 500, translationY 0, assumed
     * height 208, so the base is 292. An offset of -300 would give -8, so -292 is returned
     * instead.
     */
    private fun calculateTranslationY(hide: Boolean, adjustForHeightChanges: Boolean = false): Float {
        return if (hide) {
            maxViewHeight + positionAdjustmentY
        } else {
            val height = if (adjustForHeightChanges && height <= minViewHeight) maxViewHeight else 0
            val calculatedPositionYWithoutAdjustmentY = y - height - translationY
            val translationY = positionAdjustmentY
            // Never move the view above the top of its parent
            return if (calculatedPositionYWithoutAdjustmentY + translationY < 0) -calculatedPositionYWithoutAdjustmentY else translationY
        }
    }

    private fun animateSizeChangeIfNeeded() {
        // The flag is cleared first so that only one transition runs per pending size change.
        if (hasPendingSizeChangeAnimation) {
            hasPendingSizeChangeAnimation = false
            beginDelayedChangeBounds()
        }
    }

    /**
     * Stores the new offset even while sliding, so the slide-in end callback and the layout
     * listener can apply it later.
     */
    fun adjustPositionY(y: Float) {
        val currentTranslation = translationY
        positionAdjustmentY = y
        val newTranslation = calculateTranslationY(isHidden)
        if (currentTranslation != newTranslation && !isSlidingInOrOut) {
            adjustViewPositionY(newTranslation)
        }
    }

    fun setUserSuggestions(suggestions: List<UserSuggestionListItem>) {
        suggestions.let { items ->
            val newItemsEmpty = items.isEmpty()
            // Slides in only when the adapter holds an empty list or the view is sliding out or
            // hidden. A null list counts as not empty, so the items are set directly.
            val animateIn = !newItemsEmpty && (adapter.items?.isEmpty() == true || lastAnimation == Animation.Out)

            if (animateIn) {
                animateView(Animation.In, suggestions)
                // A slide replaces the whole list, so any flag left from an earlier update is
                // cleared.
                hasPendingSizeChangeAnimation = false
            } else if (newItemsEmpty) {
                animateView(Animation.Out, suggestions)
                hasPendingSizeChangeAnimation = false
            } else {
                // The flag is set before the assignment so that the insert or remove callback
                // fired by this update starts the bounds transition.
                hasPendingSizeChangeAnimation = adapter.itemCount != suggestions.size
                adapter.items = suggestions
            }
        }
    }

    /**
     * The main progress bar covers the first load, and a list footer covers loading further pages.
     */
    fun updateLoadingState(isLoadingItems: Boolean, isLoadingMoreItems: Boolean) {
        updateMainLoadingView(isLoadingItems)
        updateFooterLoadingView(isLoadingMoreItems)
    }

    fun bindEndlessScrolling(lifecycleOwner: LifecycleOwner, viewModel: WithPagination) {
        recyclerView.bindEndlessScrolling(
            lifecycleOwner,
            overScrollLayoutManager,
            viewModel,
            ITEM_SCROLL_THRESHOLD,
        )
    }

    private fun updateMainLoadingView(isLoading: Boolean) {
        mainLoadingView.setInProgress(isLoading)
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateFooterLoadingView(isLoading: Boolean) {
        // The footer helper works on HeaderFooterAdapter, so the adapter is viewed through that
        // type here.
        val userSuggestionAdapter = adapter as HeaderFooterAdapter<UserSuggestionListItem>
        userSuggestionAdapter.setFooterLoadingIndicator(isLoading, layoutInflater, recyclerView, true)
    }

    private fun beginDelayedChangeBounds() {
        // With no ViewGroup parent there is nothing to run the transition on, so the size change
        // happens without animation.
        val parent = parent as? ViewGroup ?: return

        TransitionManager.beginDelayedTransition(
            parent,
            ChangeBounds().apply {
                duration = ANIMATION_DURATION.inWholeMilliseconds
                // The list itself is excluded, while the parent's other changed bounds animate
                // over the same 200 ms as the slides.
                removeTarget(recyclerView)
            }
        )
    }

    sealed interface Animation {
        data object In : Animation
        data object Out : Animation
    }

    /**
     * The only event is a selected suggestion, emitted through userEvents.
     */
    sealed interface UserEvent {
        class UserSuggestionSelected(
            val userSuggestion: UserSuggestionListItem.UserSuggestion,
        ) : UserEvent
    }
}
