/*
 * Shows a header made of a search bar and two Compose areas: a chip row for one applied filter and
 * a horizontal status bar. Callers push state through updateHorizontalBar, setActiveFilter and
 * hideFilters. Because chips and horizontalBarState are Compose snapshot state read inside
 * setContent, each assignment recomposes the matching area. The search bar's events and the chip's
 * clear click all leave through the single userEvents stream. Query changes and filter-button
 * clicks only reach that stream after init(lifecycleOwner) has been called, while the clear click
 * is wired at construction.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposeTheme
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.composable.AppliedFiltersComponent
import ch.beekeeper.sdk.ui.customviews.composable.Chip
import ch.beekeeper.sdk.ui.customviews.composable.Chips
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBar
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBarState
import ch.beekeeper.sdk.ui.theme.compose.DeprecatedComposeTheme
import ch.beekeeper.sdk.ui.utils.compose.localizable
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotterknife.bindView

internal class FilterHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Filled by the injection in the init block and read when the Compose content composes.
     */
    @Inject
    lateinit var colors: BeekeeperColors

    private val searchBar by bindView<FilterSearchBarView>(R.id.search_bar_view)

    private val activeFilters by bindView<ComposeView>(R.id.active_filters)

    private val horizontalBar by bindView<ComposeView>(R.id.horizontal_bar)

    /**
     * A PublishSubject replays nothing, so a subscriber only sees events emitted after it
     * subscribes.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()
    /**
     * Typed as Observable so callers can listen but cannot emit.
     */
    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * Snapshot state read by the active filters composition, so each assignment recomposes it;
     * only the methods of this class can assign it.
     */
    internal var chips by mutableStateOf(Chips())
        private set

    internal var horizontalBarState by mutableStateOf(HorizontalBarState.HIDDEN)
        private set

    init {
        // Injection runs before the layout and content are set up, so colors is ready when the
        // Compose content first reads it.
        context.provideUIComponent().inject(this)
        // The bindView properties look up their views in this inflated layout, so they must not be
        // read before this line.
        setContentView(R.layout.filter_header)
        activeFilters.setContent {
            DeprecatedComposeTheme(colors.beekeeperTenantColors) {
                // remember keeps the same click lambda across recompositions, and the lambda emits
                // OnFilterCleared without changing chips itself.
                AppliedFiltersComponent(
                    chips = chips,
                    onClick = remember { { userEventSubject.onNext(UserEvent.OnFilterCleared) } },
                    modifier = Modifier.padding(top = MaterialDimensions.standard16),
                )
            }
        }

        horizontalBar.setContent {
            BeekeeperComposeTheme(colors.beekeeperTenantColors) {
                with(horizontalBarState) {
                    // contentColorProvider is called during composition, so the color is read
                    // again on every recomposition of the bar.
                    HorizontalBar(
                        label = label?.localizable(),
                        iconRes = iconRes,
                        color = contentColorProvider.invoke(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialDimensions.standard16,
                                top = MaterialDimensions.standard4,
                                end = MaterialDimensions.standard16
                            ),
                        visible = visible
                    )
                }
            }
        }
    }

    fun updateHorizontalBar(state: HorizontalBarState) {
        horizontalBarState = state
    }

    fun setActiveFilter(filterName: String) {
        // Replaces the whole chip list, so calling this twice, for example with "A" and then "B",
        // leaves only the chip "B".
        chips = Chips(listOf(Chip(filterName, R.drawable.ic_close)))
    }

    fun hideFilters() {
        // An empty Chips clears the applied filter row.
        chips = Chips()
    }

    fun setFilterText(text: String?) {
        searchBar.setFilterText(text)
    }

    fun setFilterHint(hint: String?) {
        searchBar.setFilterHint(hint)
    }

    /**
     * @param[left] in px
     * @param[top] in px
     * @param[right] in px
     * @param[bottom] in px
     */
    fun setLayoutMargins(
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
    ) {
        // A null argument keeps the current margin, so setLayoutMargins(top = 8) changes only the
        // top margin to 8 px.
        val layoutParams = (searchBar.layoutParams as? ViewGroup.MarginLayoutParams)

        searchBar.layoutParams = layoutParams?.apply {
            this.setMargins(
                left ?: leftMargin,
                top ?: topMargin,
                right ?: rightMargin,
                bottom ?: bottomMargin
            )
        }
    }

    fun setFilterButtonVisible(visible: Boolean) {
        searchBar.setFilterButtonVisible(visible)
    }

    fun init(lifecycleOwner: LifecycleOwner) {
        // The subscription is bound to lifecycleOwner, and each search bar event is converted to
        // the matching UserEvent of this class.
        searchBar.userEvents.observe(lifecycleOwner) { event ->
            when (event) {
                is FilterSearchBarView.UserEvent.OnFilterQueryChange -> {
                    userEventSubject.onNext(
                        UserEvent.OnFilterQueryChange(event.query)
                    )
                }
                FilterSearchBarView.UserEvent.OnFilterButtonClicked -> {
                    userEventSubject.onNext(UserEvent.OnFilterButtonClicked)
                }
            }
        }
    }

    sealed interface UserEvent {
        /**
         * A plain class rather than a data class, so two events with the same query are not equal.
         */
        class OnFilterQueryChange(val query: String) : UserEvent
        data object OnFilterButtonClicked : UserEvent
        data object OnFilterCleared : UserEvent
    }
}
