/*
 * One shared header view is drawn over a RecyclerView, and space is reserved above items that
 * start a section. getItemOffsets asks the SectionCallback which adapter positions are section
 * headers and pushes those items down by headerOffset. On the first draw, onDrawOver inflates and
 * measures the header layout, which must contain a TextView with id txtTitle. On each draw it
 * walks the visible children, puts each child's section title on that one view, and draws it above
 * the child where a new section run begins.
 */
package de.zendefen.app.ui.recycler

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.bds.bielefeldapp.R

import kotlin.math.max
import kotlin.math.roundToInt

class StickyHeaderDecoration(
    private var headerOffset: Float,
    private val clampHeaderToTop: Boolean,
    private val headerLayoutRes: Int,
    private val sectionCallback: SectionCallback
) : RecyclerView.ItemDecoration() {

    /**
     * This view is inflated once and reused for every draw, and its size comes only from the first
     * measurement against the parent.
     */
    private lateinit var headerView: View
    private lateinit var header: TextView

    /**
     * Draws the header to the canvas in the appropriate position.
     *
     * @param canvas       The canvas to draw onto
     * @param childInContact The child in contact with the header
     * @param header       The header to draw
     */
    private fun drawHeader(canvas: Canvas, childInContact: View, header: View) {
        // Saving and restoring the canvas keeps the translation from affecting later drawing on
        // the same canvas.
        canvas.save()
        if (clampHeaderToTop) {
            // Clamping keeps the header from going above y 0. For example, a child top of 20 with
            // a header height of 48 gives 0 instead of -28.
            canvas.translate(0f, max(0, childInContact.top - header.height).toFloat())
        } else {
            canvas.translate(0f, (childInContact.top - header.height).toFloat())
        }
        header.draw(canvas)
        canvas.restore()
    }

    /**
     * Sets up and measures the header view
     *
     * @param header The header to measure
     * @param parent Parent viewgroup, used for its dimensions
     * @return The height of the header
     */
    private fun measureHeader(header: View, parent: ViewGroup): Int {
        // The width is forced to the parent's width and the height is left unspecified, so the
        // header takes its own height. getChildMeasureSpec subtracts the parent's padding.
        val parentWidth = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val parentHeight = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(parentWidth, parent.paddingLeft + parent.paddingRight, header.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(parentHeight, parent.paddingTop + parent.paddingBottom, header.layoutParams.height)

        header.measure(childWidth, childHeight)
        // The header is laid out at the origin, and drawHeader moves it into place by translating
        // the canvas.
        header.layout(0, 0, parent.width, header.measuredHeight)
        return header.measuredHeight
    }

    /**
     * Inflates the header
     *
     * @param recyclerView Parent recyclerview
     * @return The inflated view
     */
    private fun inflateHeader(recyclerView: RecyclerView): View {
        return LayoutInflater.from(recyclerView.context).inflate(headerLayoutRes, recyclerView, false)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns RecyclerView.NO_POSITION for a child with no adapter
        // position, and the callback receives that value unchanged.
        val pos = parent.getChildAdapterPosition(view)

        if (sectionCallback.isSectionHeader(pos)) {
            // Only the top offset is set, rounded to whole pixels. For example, a headerOffset of
            // 47.6 reserves 48 pixels.
            outRect.top = headerOffset.roundToInt()
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Setup waits until the parent is available here, and the header keeps the size measured
        // at this first draw.
        if (!this::headerView.isInitialized) {
            headerView = inflateHeader(parent)
            header = headerView.findViewById(R.id.txtTitle)
            measureHeader(headerView, parent)
        }

        // This holds the last drawn title, so children in the same section draw the header once.
        var previousHeader: CharSequence = ""
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val title = sectionCallback.getSectionTitle(position)
            // The single header view is retitled for each child, so each draw uses the text set
            // just before it.
            header.text = title
            // A header is drawn at the first visible child of each run of equal titles. It is also
            // drawn at every item that starts a section, even when the title is unchanged.
            if (previousHeader != title || sectionCallback.isSectionHeader(position)) {
                drawHeader(c, child, headerView)
                previousHeader = title
            }
        }
    }

    /**
     * For each adapter position, this reports whether the item starts a section and which title it
     * belongs to.
     */
    interface SectionCallback {
        fun isSectionHeader(position: Int): Boolean
        fun getSectionTitle(position: Int): CharSequence
    }
}
