/*
 * Lists streams from the inherited list data and checks the one whose id equals selectedStreamId.
 * Rows are built in code. bind sets every view on each call, so recycled rows carry nothing over,
 * and the constructor flags decide which views appear. A tap may change selectedStreamId before
 * calling streamClickedListener. Any change of selection redraws the whole list. Colours are
 * injected in init, so building the adapter needs a context that provides the UI component.
 */
package ch.beekeeper.sdk.ui.adapters.streamselection

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.ListDataAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.bumptech.glide.RequestManager
import javax.inject.Inject

/**
 * Streams to pick one from: cover image ([thumbnailVisible]), name, the number of unread posts
 * ([showBadges]) and a chevron ([showChevrons]). The stream with [selectedStreamId] is checked;
 * with [allowSelection] a tap selects the stream here, otherwise the owner sets the selection.
 * Taps go to [streamClickedListener].
 */
@Suppress("DEPRECATION")
class StreamSelectionAdapter(
    private val context: Context,
    private val glide: RequestManager,
    private val showBadges: Boolean = false,
    private val showChevrons: Boolean = false,
    private val allowSelection: Boolean = false,
    private val thumbnailVisible: Boolean = true,
) : ListDataAdapter<StreamRealmModel>() {

    /**
     * Set by the injection in init; bind reads it for the badge and check colours.
     */
    @Inject
    lateinit var colors: BeekeeperColors

    init {
        context.provideUIComponent().inject(this)
    }

    var streamClickedListener: ((StreamRealmModel) -> Unit)? = null

    /**
     * null checks no row. Setting an equal value does nothing. Any other change redraws every row,
     * since neither the old nor the new checked row is tracked by position.
     */
    var selectedStreamId: Int? = null
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = StreamViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StreamViewHolder).bind(getItemAt(position))
    }

    private inner class StreamViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val padding = resources.getDimensionPixelSize(R.dimen.material_std_dim_16dp)
            /**
             * Top and bottom padding are half the side padding.
             */
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    ) {
        private val thumbnail = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(dp(THUMBNAIL_SIZE_DP), dp(THUMBNAIL_SIZE_DP)).apply {
                marginEnd = dp(SPACING_DP)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        private val name = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            // Long stream names wrap to at most two lines.
            maxLines = 2
        }
        private val badge = TextView(context).apply {
            setPadding(dp(SPACING_DP), 0, dp(SPACING_DP), 0)
        }
        private val chevron = TextView(context).apply {
            text = CHEVRON
            setTextSize(TypedValue.COMPLEX_UNIT_SP, CHEVRON_TEXT_SIZE_SP)
        }
        private val check = ImageView(context).apply {
            setImageResource(android.R.drawable.checkbox_on_background)
        }

        init {
            (itemView as LinearLayout).apply {
                addView(thumbnail)
                addView(name)
                addView(badge)
                addView(check)
                addView(chevron)
            }
        }

        fun bind(stream: StreamRealmModel) {
            name.text = stream.name
            // With thumbnails off, the image is only hidden and no load is started.
            thumbnail.visibility = if (thumbnailVisible) View.VISIBLE else View.GONE
            if (thumbnailVisible) {
                val url = stream.coverImage?.url
                // A missing or empty URL cancels any pending load and blanks the image left over
                // from a recycled row.
                if (url.isNullOrEmpty()) {
                    glide.clear(thumbnail)
                    thumbnail.setImageDrawable(null)
                } else {
                    glide.load(url).circleCrop().into(thumbnail)
                }
            }
            // A stream without self data counts as 0 unread. The badge shows only for 1 or more,
            // and only when showBadges is set.
            val unread = stream.self?.unread ?: 0
            badge.visibility = if (showBadges && unread > 0) View.VISIBLE else View.GONE
            badge.text = unread.toString()
            badge.setTextColor(colors.link)
            chevron.visibility = if (showChevrons) View.VISIBLE else View.GONE
            check.visibility = if (stream.id == selectedStreamId) View.VISIBLE else View.GONE
            check.setColorFilter(colors.link)
            // Selection is changed first, so the listener already sees the new selectedStreamId;
            // without allowSelection the selection is left as it was.
            itemView.setOnClickListener {
                if (allowSelection) selectedStreamId = stream.id
                streamClickedListener?.invoke(stream)
            }
        }

        // Truncates: at density 1.5, 40 dp gives 60 px and 12 dp gives 18 px.
        private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
    }

    private companion object {
        const val THUMBNAIL_SIZE_DP = 40
        const val SPACING_DP = 12
        const val CHEVRON = "\u203A"
        const val CHEVRON_TEXT_SIZE_SP = 20f
    }
}
