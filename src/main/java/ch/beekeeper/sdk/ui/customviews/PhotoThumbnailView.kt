/*
 * Stacks three children in one frame: the thumbnail filling it, a retry button in the centre and a
 * delete button in the top end corner. Callers wire the two buttons with click lambdas, then pass
 * each new upload state to updateMediumWrapper, which forwards it to the thumbnail and decides
 * whether retry is shown.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.bumptech.glide.RequestManager
import javax.inject.Inject

/**
 * The picture attached to a comment being written: its thumbnail with the upload state, a button
 * to remove it and, when the upload failed and the device is online, a button to retry.
 */
class PhotoThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    @Inject
    lateinit var userSession: UserSession

    private val thumbnail = ComposerThumbnailView(context)
    private val deleteButton = ImageView(context).apply {
        setImageResource(R.drawable.ic_close)
        contentDescription = context.getString(R.string.menu_remove)
    }
    private val retryButton = ImageView(context).apply {
        setImageResource(R.drawable.ic_modern_refresh)
        visibility = GONE
    }

    init {
        provideUIComponent(context).inject(this)
        addView(thumbnail, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Converts the dp constant to pixels by screen density and truncates, e.g. 32 dp at
        // density 2.75 gives 88 px.
        val buttonSize = (BUTTON_SIZE_DP * resources.displayMetrics.density).toInt()
        // Children added later draw on top, so both buttons sit above the thumbnail.
        addView(retryButton, LayoutParams(buttonSize, buttonSize, Gravity.CENTER))
        addView(deleteButton, LayoutParams(buttonSize, buttonSize, Gravity.TOP or Gravity.END))
    }

    fun setOnDeleteClickListener(listener: () -> Unit) {
        deleteButton.setOnClickListener { listener() }
    }

    fun setOnRetryClickListener(listener: () -> Unit) {
        retryButton.setOnClickListener { listener() }
    }

    fun updateMediumWrapper(mediumWrapper: MediumWrapperRealmModel, glide: RequestManager, isConnected: Boolean) {
        thumbnail.updateMediumWrapper(mediumWrapper, glide)
        // Retry shows only for a failed image or video while connected; any other state, or being
        // offline, hides it again.
        val failed = mediumWrapper.state == MediumWrapperRealmModel.State.FAILED_IMAGE ||
            mediumWrapper.state == MediumWrapperRealmModel.State.FAILED_VIDEO
        retryButton.visibility = if (failed && isConnected) VISIBLE else GONE
    }

    companion object {
        private const val BUTTON_SIZE_DP = 32
    }
}
