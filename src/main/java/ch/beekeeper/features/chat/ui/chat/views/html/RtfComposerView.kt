/*
 * Shows a dismissible horizontal toolbar of rich-text formatting tags and tracks which of them are
 * selected. The host passes the available tags to submit, then drives selection through toggleTag
 * or selectAll. Each of these rebuilds the adapter list from the tags already shown, so only the
 * selection flags change. Each row is a tinted icon button, and taps on it and on the close button
 * are emitted as UserEvent values through userEvents rather than handled here.
 */
package ch.beekeeper.features.chat.ui.chat.views.html

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.sdk.core.utils.html.tags.HtmlTag
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.itemdectoration.HorizontalSpaceItemDecoration
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotterknife.bindView

class RtfComposerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * Current selection, read only through isSelected, so one entry of a tag class marks every tag
     * of that class as selected.
     */
    private val selectedTags = mutableSetOf<HtmlTag>()

    private val tagsAdapter = TagsAdapter()

    // Extra spacing only after the second-to-last item
    private val spaceItemDecoration = HorizontalSpaceItemDecoration { position ->
        if (position == tagsAdapter.itemCount - 2) {
            // With five items, only position 3 gets this offset; with fewer than two items no
            // position matches.
            resources.getDimensionPixelOffset(R.dimen.material_std_dim_8dp)
        } else 0
    }

    private val userEventSubject = PublishSubject.create<UserEvent>()
    /**
     * Exposed as a plain Observable; being a PublishSubject, it gives subscribers only events
     * emitted after they subscribe.
     */
    val userEvents: Observable<UserEvent> = userEventSubject

    private val closeButton by bindView<ImageButton>(R.id.close_button)
    private val recyclerView by bindView<RecyclerView>(R.id.recycler_view)

    init {
        // Injection comes first because the view holders read colors when binding; setContentView
        // must run before recyclerView or closeButton are touched, since bindView looks them up in
        // the inflated layout.
        context.provideChatComponent().inject(this)

        setContentView(R.layout.rtf_composer_view)

        recyclerView.adapter = tagsAdapter
        recyclerView.addItemDecoration(spaceItemDecoration)
        // With no item animator, re-submitting the list on each toggle redraws the tints without
        // change animations.
        recyclerView.itemAnimator = null

        bindUserInputListeners()
    }

    private fun bindUserInputListeners() {
        closeButton.setThrottledOnClickListener {
            closeComposer()
        }
    }

    private fun closeComposer() {
        userEventSubject.onNext(UserEvent.CloseButtonClicked)
    }

    /**
     * Replaces the whole adapter list, wrapping each tag with its current selection state.
     */
    internal fun submit(items: Set<HtmlTag>) {
        tagsAdapter.items =
            items.map { HtmlTagItem(isSelected(it), it) }
    }

    /**
     * Flips the tag's selection, re-binds the tags already shown and returns the new state, e.g.
     * true when the tag was not selected before.
     */
    internal fun toggleTag(tag: HtmlTag): Boolean {
        if (isSelected(tag)) {
            selectedTags.remove(tag)
        } else {
            selectedTags.add(tag)
        }

        // Reuses the shown tags so the list stays the same and only selection changes; before any
        // submit this is empty and the list stays empty.
        val activeTags = tagsAdapter.items?.map { it.tag }?.toSet().orEmpty()

        submit(activeTags)

        return isSelected(tag)
    }

    /**
     * Replaces the whole selection with the given tags, then re-binds the shown list the same way
     * toggleTag does.
     */
    internal fun selectAll(tags: Set<HtmlTag>) {
        selectedTags.clear()
        selectedTags += tags

        val activeTags = tagsAdapter.items?.map { it.tag }?.toSet().orEmpty()

        submit(activeTags)
    }

    fun hideCloseButton() {
        closeButton.setVisible(false)
    }

    // Tags are matched by type, not by instance
    private fun isSelected(tag: HtmlTag): Boolean {
        return selectedTags.any { it::class.java == tag::class.java }
    }

    private inner class TagsAdapter : DiffAdapter<HtmlTagItem>() {

        override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(parent)
        }

        override fun areItemsTheSame(oldItem: HtmlTagItem, newItem: HtmlTagItem): Boolean {
            return oldItem == newItem
        }

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? ViewHolder)?.setItem(getItemAt(position))
        }

        private inner class ViewHolder(parent: ViewGroup) :
            BaseViewHolder(R.layout.rtf_composer_tag, parent) {

            private val tagButton by bindView<ImageView>(R.id.tag_image_button)

            private lateinit var item: HtmlTagItem

            init {
                tagButton.setOnClickListener {
                    // Reads item at click time, so a recycled holder reports the tag it was last
                    // bound to.
                    userEventSubject.onNext(UserEvent.TagClicked(item.tag))
                }
            }

            fun setItem(htmlTag: HtmlTagItem) {
                val drawable = getImageResource(htmlTag.tag)?.let { res ->
                    drawable(res)?.mutate()?.apply {
                        setTint(getColor(htmlTag.isSelected))
                    }
                }

                tagButton.setImageDrawable(drawable)

                this.item = htmlTag
            }

            private fun getColor(isSelected: Boolean): Int {
                // Selected tags use the injected link color, others the plain icon color.
                return if (isSelected) colors.link else color(R.color.icon)
            }

            private fun getImageResource(item: HtmlTag): Int? {
                // Any other tag type gets null, so the button shows no image.
                return when (item) {
                    is HtmlTag.Bold -> R.drawable.ic_html_bold
                    is HtmlTag.Italic -> R.drawable.ic_html_italic
                    is HtmlTag.Strikethrough -> R.drawable.ic_html_striketrough
                    is HtmlTag.Underline -> R.drawable.ic_html_underline
                    is HtmlTag.Hyperlink -> R.drawable.ic_html_hyperlink
                    else -> null
                }
            }
        }
    }

    sealed interface UserEvent {
        data object CloseButtonClicked : UserEvent
        /**
         * The internal constructor keeps creation of this event inside the module, and the tag is
         * readable only there too.
         */
        data class TagClicked internal constructor(internal val tag: HtmlTag) : UserEvent
    }
}
