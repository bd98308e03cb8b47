/*
 * Measures and lays out a FlowLayout fed by a small adapter, then checks the resulting child
 * positions and height. Labels serves fixed-size views and records the index it was asked to
 * abbreviate. layout() sets the gaps, the single-line mode and the adapter. It then measures at an
 * exact 300 px width with unbounded height and lays the view out at its measured size.
 */
package ch.beekeeper.sdk.ui.customviews

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.ui.adapters.FlowLayoutAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rows of labels of a post: labels of 120 x 40 px with 10 px between them and 5 px between
 * lines, in a layout 300 px wide.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlowLayoutTest {

    private class Labels(private val count: Int) : FlowLayoutAdapter() {
        /**
         * Stays null until the layout asks for an abbreviation view, then holds the last index it
         * was given.
         */
        var abbreviatedFrom: Int? = null

        override fun getCount(): Int = count

        /**
         * A view handed back for reuse is returned unchanged; otherwise a new 120 x 40 label is
         * made.
         */
        override fun getItemView(convertView: View?, parent: ViewGroup, position: Int): View =
            convertView ?: sized(parent, 120, 40)

        override fun getAbbreviationView(parent: ViewGroup, index: Int): View {
            abbreviatedFrom = index
            return sized(parent, 30, 40)
        }

        private fun sized(parent: ViewGroup, width: Int, height: Int) =
            View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(width, height) }
    }

    private fun layout(labels: Labels, singleLine: Boolean = false): FlowLayout =
        FlowLayout(ApplicationProvider.getApplicationContext()).apply {
            paddingHorizontal = 10
            paddingVertical = 5
            this.singleLine = singleLine
            adapter = labels
            // The width is exact and the height unconstrained, so the measured height comes only
            // from the rows.
            measure(
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            layout(0, 0, measuredWidth, measuredHeight)
        }

    @Test
    fun `a label that does not fit on the line starts the next one`() {
        val layout = layout(Labels(3))

        // On the first row the labels sit at 0 and 130, and the second ends at 250. The third
        // would end at 260 + 120 = 380 > 300, so it moves to left 0 and top 40 + 5 = 45. The
        // height is then 45 + 40 = 85.
        assertEquals(85, layout.measuredHeight)
        assertEquals(130, layout.getChildAt(1).left)
        assertEquals(0, layout.getChildAt(2).left)
        assertEquals(45, layout.getChildAt(2).top)
    }

    @Test
    fun `on a single line the labels that do not fit give way to one abbreviation`() {
        val labels = Labels(5)
        val layout = layout(labels, singleLine = true)

        // Two labels fit as before. The adapter is asked for the abbreviation with index 3, and
        // the layout holds those two labels plus that view.
        assertEquals(3, labels.abbreviatedFrom)
        assertEquals(3, layout.childCount)
        assertSame(layout.abbreviationView, layout.getChildAt(2))
        assertEquals(40, layout.measuredHeight)
        // The abbreviation starts 10 px after the second label (250 + 10) and reaches the right
        // edge at 300, so it is wider than its own 30 px.
        assertEquals(260, layout.getChildAt(2).left)
        assertEquals(300, layout.getChildAt(2).right)
    }
}
