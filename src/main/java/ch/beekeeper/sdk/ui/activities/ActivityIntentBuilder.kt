/*
 * Builds an Intent aimed at activityClass and launches it from a Context or a BaseFragment, with
 * an optional request code. Subclasses add extras to intent, in their init block or in onBuild,
 * before it is sent.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.content.Intent
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.extensions.startActivity

abstract class ActivityIntentBuilder(private val activityClass: Class<*>) {

    protected val intent: Intent = Intent()

    protected open fun onBuild(context: Context) {}

    open fun build(context: Context): Intent {
        // The same Intent instance is reused, so each build call returns that object and runs
        // onBuild again.
        return intent.setClass(context, activityClass).also {
            onBuild(context)
        }
    }

    fun startActivity(context: Context, requestCode: Int? = null) {
        build(context).startActivity(context, requestCode)
    }

    fun startActivity(fragment: BaseFragment, requestCode: Int? = null) {
        build(fragment.requireContext()).startActivity(fragment, requestCode)
    }
}
