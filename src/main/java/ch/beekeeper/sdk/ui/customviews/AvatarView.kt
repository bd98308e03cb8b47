package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.bumptech.glide.RequestManager
import javax.inject.Inject

/**
 * A round profile picture. Pictures of the tenant are loaded with the session's credentials; while
 * there is none (or it fails to load) the default picture of a person, or of a group, is shown.
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * The picture shown while there is no other: the layout's src (e.g. a stream's), else a
     * person, or a group after [setAvatarType].
     */
    @DrawableRes
    private var defaultImage: Int =
        attrs?.getAttributeResourceValue(ANDROID_NAMESPACE, "src", 0)?.takeIf { it != 0 } ?: R.drawable.ic_modern_avatar

    /**
     * The URL of the picture shown, null for the default picture.
     */
    var avatarUrl: String? = null
        private set

    init {
        provideUIComponent(context).inject(this)
        scaleType = ScaleType.CENTER_CROP
        setImageResource(defaultImage)
    }

    fun setAvatar(avatar: Avatar, glide: RequestManager) {
        when (avatar) {
            is Avatar.Custom -> setAvatarUrl(avatar.url, glide)
            is Avatar.Placeholder -> {
                glide.clear(this)
                avatarUrl = null
                setImageResource(defaultImage)
            }
        }
        alpha = if (avatar.isGrayedOut) GRAYED_OUT_ALPHA else 1f
    }

    fun setAvatarUrl(url: Uri?, glide: RequestManager) = setAvatarUrl(url?.toString(), glide)

    fun setAvatarUrl(url: String?, glide: RequestManager) {
        avatarUrl = url?.takeIf { it.isNotEmpty() }
        val request = avatarUrl?.let { glide.load(it, userSession.userCredentials) }
        if (request == null) {
            glide.clear(this)
            setImageResource(defaultImage)
            return
        }
        request
            .circleCrop()
            .placeholder(defaultImage)
            .error(defaultImage)
            .into(this)
    }

    /**
     * Whether the avatar stands for a group (e.g. a group chat); changes the default picture.
     */
    fun setAvatarType(isGroup: Boolean, glide: RequestManager) {
        defaultImage = if (isGroup) R.drawable.ic_modern_avatar_group else R.drawable.ic_modern_avatar
        setAvatarUrl(avatarUrl, glide)
    }

    /**
     * Dims the picture while a new one is being uploaded.
     */
    fun setInProgress(inProgress: Boolean) {
        alpha = if (inProgress) IN_PROGRESS_ALPHA else 1f
        isEnabled = !inProgress
    }

    companion object {
        private const val GRAYED_OUT_ALPHA = 0.6f
        private const val IN_PROGRESS_ALPHA = 0.4f
        private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
    }
}
