/*
 * Builds mention suggestion rows for a list that brackets network results with a header row and a
 * footer row. Two private sentinel Suggestion objects stand for those rows and are told apart from
 * real results by identity, so a real Suggestion that is merely equal to one is still serialized.
 * The header reflects the inherited searching state each time it is drawn, and subclasses only
 * supply serializeToSuggestionString for real results.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import ch.beekeeper.sdk.core.domains.shared.dto.Suggestion
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.isVisible

import com.bumptech.glide.RequestManager

abstract class BaseMentionSuggestionAdapter(
    context: Context,
    protected val glide: RequestManager
) : HeaderFooterNetworkSuggestionAdapter<Suggestion>(context) {
    private val headerSuggestion: Suggestion = Suggestion()
    private val footerSuggestion: Suggestion = Suggestion()

    companion object {
        const val OPTION_SEARCH = "search"
    }

    init {
        context.provideUIComponent().inject(this)
    }

    override val headerItem: Suggestion get() = headerSuggestion
    override val footerItem: Suggestion get() = footerSuggestion

    override fun getHeaderView(convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.user_suggestion_header_item, parent, false)

        // This runs on every bind, recycled or not, so the bar follows isSearching whenever the
        // header is redrawn.
        view.findViewById<ThemedSmoothProgressBar>(R.id.suggestion_searching).let {
            if (isSearching) it.progressiveStart() else it.progressiveStop()
        }

        view.findViewById<View>(R.id.suggestion_no_results).let {
            if (it != null) {
                // The no-results view is shown only once a search has finished with no results,
                // and a null list counts as empty.
                it.isVisible = !isSearching && suggestions.isNullOrEmpty()
            }
        }

        return view
    }

    override fun getFooterView(convertView: View?, parent: ViewGroup): View =
        convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.user_suggestion_footer_item, parent, false)
            .apply {
                // The black tint is applied only when a new view is inflated; a recycled
                // convertView is returned as it is.
                this.findViewById<ImageView>(R.id.search_icon)
                    .setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
            }

    override fun getSuggestionString(item: Suggestion): String? {
        return when {
            // The header yields null because it has nothing to insert, while the footer yields
            // OPTION_SEARCH.
            item === headerSuggestion -> null
            item === footerSuggestion -> OPTION_SEARCH
            else -> serializeToSuggestionString(item)
        }
    }

    abstract fun serializeToSuggestionString(suggestion: Suggestion): String
}
