package ch.beekeeper.sdk.ui.activities

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBackButtonListener

/**
 * A screen that hosts one fragment, built by [buildFragment], in R.id.fragment_container of
 * [layoutResource] (a toolbar above the fragment by default).
 *
 * With [retainFragment] the fragment that the system restores after a configuration change or
 * process death is kept; otherwise a new one is built on every creation.
 */
abstract class BaseFragmentActivity<F : BaseFragment> : BaseActivity() {

    @get:LayoutRes
    open val layoutResource: Int = R.layout.fragment_activity

    open val retainFragment: Boolean = true

    /**
     * The hosted fragment; null before onCreate.
     */
    var fragment: F? = null
        private set

    protected abstract fun buildFragment(): F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResource)

        @Suppress("UNCHECKED_CAST")
        val restoredFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? F
        fragment = if (savedInstanceState != null && retainFragment && restoredFragment != null) {
            restoredFragment
        } else {
            buildFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, it, FRAGMENT_TAG)
                    .commitNow()
            }
        }
    }

    /**
     * The fragment decides about back navigation first (e.g. closing a search or asking to keep
     * a draft).
     */
    override fun onBackButton() {
        val fragment = fragment?.takeIf { it.isOperational() }
        if (fragment != null && fragment.handleBackPressed()) return
        if ((fragment as? FragmentBackButtonListener)?.onBackButton(isSystemBackButton = true) == true) return
        super.onBackButton()
    }

    /**
     * Snackbars go through the fragment, so they are placed above its own bottom views.
     */
    override fun showSnackbar(message: CharSequence, @DrawableRes icon: Int?) {
        val fragment = fragment
        if (fragment != null && fragment.isOperational()) {
            fragment.showSnackbar(message, icon)
        } else {
            super.showSnackbar(message, icon)
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "ch.beekeeper.sdk.ui.activities.BaseFragmentActivity.fragment"
    }
}
