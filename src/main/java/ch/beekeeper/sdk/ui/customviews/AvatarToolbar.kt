/*
 * Builds a toolbar whose title block, avatar, logo and notification dot come from an inflated
 * content layout, with each view looked up lazily through bindView. The init block injects the
 * userSession and inflates that layout before any bound view is touched. The avatar setters show
 * or hide the avatar container, and setAvatar also sets grayedOut, whose setter re-runs
 * updateColors to dim the title. setLogoUrl hides the title block first and shows it again only
 * when the Glide load fails or cannot be built.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.utils.extensions.listeners
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.changeVisibilityWithZoomAnimation
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotterknife.bindView
import javax.inject.Inject

class AvatarToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs) {

    companion object {
        /**
         * While grayedOut is set, the title keeps its color but takes this alpha, so it is drawn
         * at 60 percent opacity.
         */
        private const val GRAYED_OUT_COLOR_ALPHA = 0.6f
    }

    private val toolbarTitles: View by bindView(R.id.toolbar_titles)
    private val avatarViewContainer: ViewGroup by bindView(R.id.toolbar_avatar_container)
    private val avatarView: AvatarView by bindView(R.id.toolbar_avatar)
    private val logoView: ImageView by bindView(R.id.toolbar_logo)
    private val titleView: TextView by bindView(R.id.toolbar_title)
    private val subtitleView: TextView by bindView(R.id.toolbar_subtitle)
    private val notificationDot: ImageView by bindView(R.id.avatar_notification_dot)

    @Inject
    lateinit var userSession: UserSession

    private var grayedOut: Boolean = false
        set(value) {
            // Recolors only on an actual change, so repeated setAvatar calls with the same grayed
            // state skip updateColors.
            if (field != value) {
                field = value
                updateColors()
            }
        }

    init {
        // Injection must run before setLogoUrl reads userSession, and the content must be inflated
        // before any bindView property is read, since those look their ids up in it.
        provideUIComponent(context).inject(this)
        setContentView(R.layout.toolbar_content)
        // Lets children draw outside their own bounds instead of being clipped by this toolbar.
        clipChildren = false
    }

    override fun updateColors() {
        // For example, an opaque titleColor becomes the same RGB with alpha 0.6 when grayed out,
        // while the subtitle and icons keep their normal colors.
        titleView.setTextColor(
            if (grayedOut) Color(titleColor).copy(alpha = GRAYED_OUT_COLOR_ALPHA).toArgb()
            else titleColor
        )
        subtitleView.setTextColor(subtitleColor)
        updateMenuIconColors(iconColor)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.text = subtitle
        // Null, empty or whitespace-only subtitles hide the subtitle view.
        subtitleView.setVisible(!subtitle.isNullOrBlank())
    }

    override fun setTitleTextAppearance(
        context: Context,
        @StyleRes resId: Int
    ) {
        titleView.setTextAppearance(resId)
    }

    override fun setSubtitleTextAppearance(
        context: Context,
        @StyleRes resId: Int
    ) {
        subtitleView.setTextAppearance(resId)
    }

    override fun setTitleClickListener(listener: () -> Unit) {
        // The avatar and the title block both call the same listener.
        avatarViewContainer.setOnClickListener { listener() }
        ViewUtils.setOnClickListener(toolbarTitles, { listener() }, true)
    }

    /**
     * Leaves the avatar out of the menu icons, so updateMenuIconColors in updateColors does not
     * tint it.
     */
    override fun getMenuIconViews(): List<ImageView> = super.getMenuIconViews().filterNot {
        it is AvatarView
    }

    fun setAvatarUrl(url: Uri?, glide: RequestManager) {
        setAvatarUrl(url?.toString(), glide)
    }

    fun setAvatar(avatar: Avatar, glide: RequestManager) {
        avatarView.setAvatar(avatar, glide)
        // A Custom avatar without a url hides the container, and a Placeholder always shows it.
        avatarViewContainer.setVisible(
            when (avatar) {
                is Avatar.Custom -> avatar.url != null
                is Avatar.Placeholder -> true
            },
        )
        grayedOut = avatar.isGrayedOut
    }

    fun setNotificationsDot(show: Boolean) {
        notificationDot.changeVisibilityWithZoomAnimation(show)
    }

    fun setAvatarUrl(url: String?, glide: RequestManager) {
        // A null or empty url hides the avatar container without changing avatarView.
        if (!url.isNullOrEmpty()) {
            avatarView.setAvatarUrl(url, glide)
            avatarViewContainer.setVisible(true)
        } else {
            avatarViewContainer.setVisible(false)
        }
    }

    fun setLogoUrl(url: String?, glide: RequestManager) {
        // Titles stay hidden while the logo loads and come back only through the failure paths
        // below.
        toolbarTitles.setVisible(false)
        // A null url is loaded as an empty string. The first listener shows the logo, and the
        // second hides it, restores the titles and returns false.
        glide.load(url ?: "", userSession.userCredentials)
            ?.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ?.transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(false)))
            ?.listeners(
                {
                    logoView.setVisible(true)
                },
                {
                    logoView.setVisible(false)
                    toolbarTitles.setVisible(true)
                    false
                }
            )
            ?.into(logoView) ?: run {
            logoView.setVisible(false)
            toolbarTitles.setVisible(true)
        }
    }
}
