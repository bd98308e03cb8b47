package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.sdk.core.domains.shared.dto.Suggestion
import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * Label suggestions of the stream for the label field of the post editor, leaving out the labels
 * the post already has ([labelAdapter]).
 */
class LabelSuggestionAdapter(
    context: Context,
    private val streamId: Int,
    private val labelAdapter: EditableLabelAdapter,
) : HeaderFooterNetworkSuggestionAdapter<Suggestion>(context) {

    @Inject
    lateinit var streamRepository: StreamRepository

    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * Runs on the filter's worker thread, so the request is awaited here.
     */
    override fun fetchSuggestions(query: String): List<Suggestion> =
        streamRepository.getLabelSuggestions(streamId, query)
            .blockingGet()
            .filterNot { suggestion -> labelAdapter.hasLabel(suggestion.value) }

    override fun enableFilter(text: CharSequence): Boolean = text.isNotBlank()

    override fun getQueryString(text: CharSequence): String = text.trim().toString()

    override fun getSuggestionString(item: Suggestion): String = item.value

    override fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false) as TextView
        view.text = getItem(position).value
        return view
    }
}
