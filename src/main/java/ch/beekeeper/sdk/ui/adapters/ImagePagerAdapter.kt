package ch.beekeeper.sdk.ui.adapters

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ch.beekeeper.sdk.ui.fragments.ImageFragment

/**
 * The pages of the image viewer, one per image: the full image, its preview shown while it loads
 * (may be missing) and, for a video, the intent that plays it. Pages out of sight give up their
 * fragments and keep only their state.
 */
class ImagePagerAdapter(
    fragmentManager: FragmentManager,
    private val previewUrls: List<String>,
    private val imageUrls: List<String>,
    private val videoIntents: List<Intent?>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = imageUrls.size

    override fun getItem(position: Int): Fragment =
        ImageFragment.Builder(imageUrls[position])
            .previewUrl(previewUrls.getOrNull(position))
            .videoIntent(videoIntents.getOrNull(position))
            .build()
}
