package ch.beekeeper.sdk.ui.domains.profiles.models

import android.net.Uri

import androidx.annotation.DrawableRes

/**
 * What an avatar shows: a picture from the web ([Custom]) or a fixed image ([Placeholder], e.g.
 * for a deleted user). A grayed-out avatar belongs to someone who is muted or suspended.
 */
sealed class Avatar {

    abstract val isGrayedOut: Boolean

    /**
     * The picture at [imageUri]; without one the default picture is shown when [shouldUseFallback]
     * is set. [useDarkBackground] puts the default picture on a dark background.
     */
    data class Custom(
        val imageUri: Uri?,
        val shouldUseFallback: Boolean = true,
        val useDarkBackground: Boolean = false,
        override val isGrayedOut: Boolean = false,
    ) : Avatar() {
        val url: String?
            get() = imageUri?.toString()
    }

    data class Placeholder(
        @DrawableRes val image: Int,
        override val isGrayedOut: Boolean = false,
    ) : Avatar()

    companion object {
        /**
         * A fixed image when [defaultImage] is given, otherwise the picture at [avatarUrl].
         */
        fun create(
            @DrawableRes defaultImage: Int?,
            avatarUrl: String?,
            isMuted: Boolean = false,
        ): Avatar = if (defaultImage != null) {
            Placeholder(image = defaultImage, isGrayedOut = isMuted)
        } else {
            Custom(imageUri = avatarUrl?.takeIf { it.isNotEmpty() }?.let(Uri::parse), isGrayedOut = isMuted)
        }
    }
}
