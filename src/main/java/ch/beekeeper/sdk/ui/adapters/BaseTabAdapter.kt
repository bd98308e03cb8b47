/*
 * Supplies tab fragments to a pager, reusing any fragment the FragmentManager already holds under
 * the position tag before asking the subclass to create one, and caching each result per position.
 */
package ch.beekeeper.sdk.ui.adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ch.beekeeper.sdk.ui.fragments.BaseFragment

abstract class BaseTabAdapter(
    private val fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The array is sized from count on first access and is not resized afterwards.
     */
    private val fragments by lazy { arrayOfNulls<BaseFragment>(count) }

    fun makeFragmentName(position: Int) = "android:switcher:$position"

    override fun getItem(position: Int): BaseFragment {
        if (fragments[position] == null) {
            fragments[position] =
                fragmentManager.findFragmentByTag(makeFragmentName(position)) as? BaseFragment
                    ?: createFragment(position)
        }
        return fragments[position]!!
    }

    protected abstract fun createFragment(position: Int): BaseFragment

    abstract override fun getCount(): Int
}
