/*
 * Shows one composer attachment full screen and lets the user remove it. The media id from the
 * arguments is resolved through a FileController into a SingleItemData. onCreate attaches a
 * restarter listener to that data, so each change redraws the image and play overlay through
 * onMediumChanged. If no item exists at creation, the screen finishes at once. A tap opens a video
 * player for videos only. The remove menu asks for confirmation, then finishes with RESULT_OK and
 * the medium id, and the removal itself is left to whoever receives that result.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog

import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.FileController
import ch.beekeeper.sdk.ui.customviews.GlideImageView
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import kotterknife.bindView

class ComposerMediumFragment : BaseFragment() {

    /**
     * Bound to the same view id as fullscreenMedia; this reference loads content, while the other
     * one receives clicks.
     */
    private val imageView: GlideImageView by bindView(R.id.fullscreen_media)

    private val playButton: View by bindView(R.id.play_button_overlay)

    private val fullscreenMedia: View by bindView(R.id.fullscreen_media)

    private val mediaId: Int by bindArgument(MEDIA_ID)

    /**
     * Created on first use, which needs an attached context, and handed to destroyer so its
     * cleanup follows the fragment's.
     */
    private val fileController by lazy {
        destroyer.own(FileController(context!!))
    }

    /**
     * First read in onCreate, which also creates fileController through this lazy chain.
     */
    private val mediumData: SingleItemData<MediumRealmModel> by lazy {
        fileController.getMedia(mediaId)
    }

    override val layoutResource: Int
        get() = R.layout.composer_medium_fragment

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the item check, so restarter owns the redraw listener even when the
        // screen closes right away.
        restarter.own(RestarterUtil.attach(mediumData) { onMediumChanged() })
        if (!mediumData.hasItem()) {
            finish()
            return
        }
        val item = mediumData.item!!
        setTitle(if (item.isVideo()) R.string.title_attached_video else R.string.title_attached_image)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fullscreenMedia.setOnClickListener { onClickImage() }
        playButton.setOnClickListener { onClickImage() }
    }

    private fun onMediumChanged() {
        val item = mediumData.item ?: return
        // Loads the stored version best suited to a 1080 pixel width rather than the original
        // file.
        imageView.loadMediumVersion(MediumUtil.getBestVersionForWidth(item, 1080), glide)
        playButton.setVisible(item.isVideo())
    }

    private fun onClickImage() {
        val item = mediumData.item ?: return
        // Only videos react to a tap; for an image the click does nothing.
        if (item.isVideo()) {
            VideoActivity.IntentBuilder(item).startActivity(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.composer_medium_fragment)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menubtn_remove) {
            showRemoveDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun showRemoveDialog() {
        val item = mediumData.item ?: return
        AlertDialog.Builder(context!!)
                .setMessage(if (item.isVideo()) R.string.warning_confirm_delete_video else R.string.warning_confirm_delete_img)
                .setPositiveButton(R.string.btn_remove) { _, _ ->
                    val intent = Intent()
                    // The item is read again when the button is pressed, and the caller must read
                    // the result back under this fixed extra key.
                    intent.putExtra("ch.beekeeper.sdk.ui.activities.ComposerMediumActivity.id", mediumData.item!!.id)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                .setNegativeButton(R.string.btn_cancel, null)
                .showIfPossible()
    }

    class Builder(mediaId: Int) : FragmentBuilder<ComposerMediumFragment> {

        private val arguments = Bundle()

        init {
            // The id travels in the arguments bundle and is read back through mediaId.
            arguments.putInt(MEDIA_ID, mediaId)
        }

        override fun build(): ComposerMediumFragment {
            return ComposerMediumFragment().apply {
                this.arguments = this@Builder.arguments
            }
        }

    }

    companion object {
        private const val MEDIA_ID = "media_id"
    }

}
