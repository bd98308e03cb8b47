/*
 * Maps each emission of the full More list to a filtered list in the same order. The query is
 * trimmed once, when the use case builds its observable. On every emission, each entry's text is
 * localized with the injected context and checked for containing the query.
 */
package ch.beekeeper.sdk.ui.domains.more.adapters

import android.content.Context

import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.ui.domains.more.models.MoreItem
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase

import io.reactivex.Observable

import javax.inject.Inject

/**
 * The entries of the "More" tab whose text contains the filter (ignoring case), each under its
 * section; sections left without entries are dropped. No filter (null or blank) keeps them all.
 */
class ObserveFilteredMoreItemsUseCase @Inject constructor(
    private val context: Context,
    private val getMoreAdapterItemsUseCase: GetMoreAdapterItemsUseCase,
) : ParamsUseCase<ObserveFilteredMoreItemsUseCase.Params, Observable<List<MoreItem>>>() {

    data class Params(val filterQuery: String?)

    override fun buildUseCase(params: Params): Observable<List<MoreItem>> {
        /**
         * Trimming means a query of only spaces counts as no filter, and " chat " matches as
         * "chat".
         */
        val query = params.filterQuery?.trim().orEmpty()
        return getMoreAdapterItemsUseCase.invoke().map { items ->
            if (query.isEmpty()) items else filter(items, query)
        }
    }

    private fun filter(items: List<MoreItem>, query: String): List<MoreItem> {
        val result = mutableListOf<MoreItem>()
        // A header is held back until an entry below it matches. For example, [A, x, B, y] with
        // only y matching gives [B, y], because A is replaced, never added, when B arrives.
        var pendingHeader: MoreItem.SectionHeader? = null
        items.forEach { item ->
            when (item) {
                is MoreItem.SectionHeader -> pendingHeader = item
                is MoreItem.IconButton -> if (item.text.matches(query)) {
                    pendingHeader?.let(result::add)
                    // Cleared so that later matches in the same section do not add the header
                    // again.
                    pendingHeader = null
                    result.add(item)
                }

                is MoreItem.NavigationExtension -> if (item.text.matches(query)) {
                    pendingHeader?.let(result::add)
                    pendingHeader = null
                    result.add(item)
                }
            }
        }
        return result
    }

    private fun ch.beekeeper.sdk.ui.utils.localization.Localizable.matches(query: String): Boolean =
        localize(context).contains(query, ignoreCase = true)
}
