package ch.beekeeper.sdk.ui.activities

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Shows picked files one after the other for the user to confirm or skip before they are sent;
 * the confirmed ones come back as the result ([confirmedFiles]).
 */
class FileConfirmationActivity : BaseFragmentActivity<FileConfirmationFragment>() {

    private val files: List<Uri>
        get() = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_FILES, Uri::class.java).orEmpty()

    override val hasCrossHomeIcon: Boolean = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): FileConfirmationFragment = FileConfirmationFragment.Builder(files).build()

    class IntentBuilder(files: List<Uri>) : ActivityIntentBuilder(FileConfirmationActivity::class.java) {
        init {
            intent.putParcelableArrayListExtra(EXTRA_FILES, ArrayList(files))
        }
    }

    companion object {
        /**
         * The key under which the fragment returns the confirmed files, and under which the files
         * to confirm are passed in.
         */
        const val EXTRA_FILES = "ch.beekeeper.sdk.ui.activities.FileConfirmationActivity.files"

        fun confirmedFiles(result: Intent?): List<Uri> =
            result?.let { IntentCompat.getParcelableArrayListExtra(it, EXTRA_FILES, Uri::class.java) }.orEmpty()
    }
}
