/*
 * Shows a `TabLayout` linked to a `ViewPager`, with a separate indicator view one tab wide that
 * slides as pages scroll, and custom tab views that show the adapter's page titles and mark one
 * tab active. `setupWithViewPager` does all the wiring. It links the tabs, measures the indicator
 * after layout, registers the scroll and selection listener, installs the tab views and activates
 * the first tab.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import com.google.android.material.tabs.TabLayout
import kotterknife.bindView

class CustomPagerTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val tabLayout: TabLayout by bindView(R.id.tab_layout)
    private val indicator: View by bindView(R.id.indicator)
    /**
     * Holds 0 until the posted measurement runs, so scroll events before then leave the margin at
     * 0.
     */
    private var indicatorWidth: Int = 0

    init {
        setContentView(R.layout.custom_pager_tab_layout)
    }

    /**
     * `TabLayout` builds its tabs from the pager's adapter, so the pager needs its adapter before
     * this call.
     */
    fun setupWithViewPager(viewPager: ViewPager, pagerAdapter: PagerAdapter) {
        tabLayout.setupWithViewPager(viewPager)

        // Posted so the width is known after layout. The count check avoids dividing by zero, and
        // a width of 900 px with 3 tabs gives 300.
        tabLayout.post {
            if (tabLayout.tabCount > 0) {
                indicatorWidth = tabLayout.width / tabLayout.tabCount
                indicator.layoutParams = indicator.layoutParams.apply {
                    width = indicatorWidth
                }
            }
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                (indicator.layoutParams as RelativeLayout.LayoutParams).apply {
                    // At page 1 with an offset of 0.5 and a width of 300, the margin becomes 450.
                    // The cast requires the indicator's parent to be a `RelativeLayout`.
                    leftMargin = ((indicatorWidth * (position + offset))).toInt()
                    indicator.layoutParams = this
                }
            }

            override fun onPageSelected(index: Int) {
                updateActiveTab(index)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        (0..tabLayout.tabCount).forEach { index ->
            tabLayout.getTabAt(index)?.customView = CustomPagerTabView(context).apply {
                // A page with a null title leaves the tab view's title unset.
                pagerAdapter.getPageTitle(index)?.let { setTitle(it) }
            }
        }

        // The first tab is marked active regardless of the pager's current item.
        updateActiveTab(0)
    }

    /**
     * Marks only the matching tab active and sets every other custom tab inactive.
     */
    private fun updateActiveTab(activeIndex: Int) {
        (0..tabLayout.tabCount).forEach { index ->
            (tabLayout.getTabAt(index)?.customView as? CustomPagerTabView)
                ?.setActive(index == activeIndex)
        }
    }
}
