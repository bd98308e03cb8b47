/*
 * Shows a link attachment as a tappable card with a title, an optional description, the URL and a
 * preview image, and opens the URL through LinkHandler when the card is tapped. setAttachment
 * stores the model and reset clears it, and both then call updateViews. updateViews either fills
 * the child views and shows the card, or clears the image request and hides the card. The image is
 * loaded from imageUrl with the session credentials, and a tinted placeholder is used when there
 * is no URL or the load call returns null.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.shared.dbmodels.LinkRealmModel
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import javax.inject.Inject
import kotterknife.bindView

/**
 * The caller-supplied RequestManager is used both to load the icon and to clear it.
 */
class LinkView(
    context: Context,
    private val glide: RequestManager
) : AttachmentView<LinkRealmModel>(context) {

    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var userSession: UserSession

    /**
     * A null value means the card is reset and hidden, and the click listener reads this field at
     * click time, so a tap after reset does nothing.
     */
    private var link: LinkRealmModel? = null

    private val titleView: TextView by bindView(R.id.beekeeper_linkview_title)

    private val descriptionView: TextView by bindView(R.id.beekeeper_linkview_description)

    private val iconView: ImageView by bindView(R.id.beekeeper_linkview_icon)

    private val urlView: TextView by bindView(R.id.beekeeper_linkview_url)

    /**
     * This is lazy, so the corner radius is resolved only when the first image is loaded.
     */
    private val cornersTransformation by lazy {
        RoundedCorners((dimen(R.dimen.cell_corner_radius)))
    }

    init {
        // Injection must come first because colors is read at the end of init, and reading it
        // earlier would throw for an uninitialized lateinit.
        context.provideUIComponent().inject(this)
        setContentView(R.layout.customviews_linkview)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setOnClickListener {
            link?.url?.let { url ->
                LinkHandler.handle(context, url)
            }
        }
        titleView.setTextColor(colors.link)
    }

    override fun setAttachment(attachment: LinkRealmModel) {
        link = attachment
        updateViews()
    }

    override fun reset() {
        link = null
        updateViews()
    }

    private fun updateViews() {
        link?.apply {
            titleView.text = title.trim()
            // A null or empty description hides its row instead of leaving a blank line.
            if (!description.isNullOrEmpty()) {
                descriptionView.setVisible(true)
                descriptionView.text = description
            } else {
                descriptionView.setVisible(false)
            }
            loadImage(this)
            urlView.text = url
            setVisible(true)
        } ?: run {
            // This branch runs only when link is null, and the pending request is cancelled before
            // the drawable is dropped so a late result cannot refill the hidden card.
            glide.clear(iconView)
            iconView.setImageDrawable(null)
            setVisible(false)
        }
    }

    private fun loadImage(link: LinkRealmModel) {
        link.imageUrl?.let {
            // If glide.load returns null, the whole chain yields null and the elvis operator falls
            // back to the placeholder.
            glide.load(it, userSession.userCredentials)
                ?.transform(CenterCrop(), cornersTransformation)
                ?.transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(false)))
                ?.into(iconView)
                ?.also {
                    // A loaded image is shown untinted, which removes any tint that
                    // loadDefaultImage left on this reused view.
                    iconView.colorFilter = null
                } ?: loadDefaultImage()
        } ?: run {
            loadDefaultImage()
        }
    }

    private fun loadDefaultImage() {
        // Any in-flight request is cleared first so it cannot replace the placeholder when it
        // completes.
        glide.clear(iconView)
        iconView.setImageResource(R.drawable.link_placeholder)
        // The placeholder is tinted with the action_button color until a later successful load
        // removes the tint.
        iconView.setColorFilter(iconView.color(R.color.action_button))
    }
}
