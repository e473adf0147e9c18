package com.example.app.utils.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.gartetor.rqx.R

/**
 * Draws one dot per adapter item near the bottom of the RecyclerView. The dot of the first visible
 * item is highlighted and slides as the list scrolls. Needs a non-null adapter and a
 * LinearLayoutManager.
 */
class LineCirclePagerIndicatorDecoration : RecyclerView.ItemDecoration() {

    val RADIUS: Int = 9
    /**
     * Uses the system density rather than the view's context. At density 2, an item is 16 px long
     * and the padding is 4 px.
     */
    private val DP = Resources.getSystem().displayMetrics.density //Converting dp to pixel

    private val mIndicatorHeight = (DP * 16).toInt()

    /**
     * Indicator stroke width.
     */
    private val mIndicatorStrokeWidth = DP * 2

    /**
     * Indicator width.
     */
    private val mIndicatorItemLength = DP * 8

    /**
     * Padding between indicators.
     */
    private val mIndicatorItemPadding = DP * 2

    /**
     * Some more natural animation interpolation
     */
    private val mInterpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val mPaint: Paint

    init {
        mPaint = Paint()
    mPaint.strokeCap = Paint.Cap.ROUND
    mPaint.strokeWidth = mIndicatorStrokeWidth
    mPaint.style = Paint.Style.FILL_AND_STROKE
    mPaint.isAntiAlias = true
    }

/**
 * Method for drawing indicators for particular [RecyclerView].
 *
 * This will draw the indicators near the bottom of the [RecyclerView].
 */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Drawing in onDrawOver puts the dots above the item views.
        super.onDrawOver(c, parent, state)
        val adapter: RecyclerView.Adapter<*> = parent.adapter!!
        val itemCount = adapter.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = mIndicatorItemLength * (itemCount - 1) + Math.max(0, itemCount - 1) *mIndicatorItemPadding
        val indicatorStartX = (parent.width - totalLength) / 2f

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as LinearLayoutManager
        // The first visible item counts as active. With no visible item, nothing is drawn, not
        // even the inactive dots.
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild!!.left
        val width = activeChild.width

        // width for next item in the list
        val progress = mInterpolator.getInterpolation(left * -1 /(width).toFloat())

        // center vertically in the allotted space
        val indicatorPosY = parent.height - mIndicatorHeight / 2f

        //Draw inactive circles
        this.drawInactiveIndicators(c, mPaint, indicatorStartX, indicatorPosY, itemCount, parent.context)

        //Draw Active circle
        this.drawHighlights(c, mPaint, indicatorStartX, indicatorPosY, activePosition, progress, itemCount, parent.context)
    }

    /**
     * Method for drawing an inactive indicator.
     */
    private fun drawInactiveIndicators(c: Canvas, paint: Paint, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int, context: Context) {
        paint.color = ContextCompat.getColor(context, R.color.white)

        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding

        //Based on the item present each indicator.
        var start = indicatorStartX
        for (i in 0 until itemCount) {
            //draw the circle for every item.
            c.drawCircle(start, indicatorPosY, (RADIUS - 4).toFloat(), paint)
            start += itemWidth
        }
    }

    /**
     * Method for drawing indicators for highlighting the active indicator.
     */
    private fun drawHighlights(c: Canvas, paint: Paint, indicatorStartX: Float, indicatorPosY: Float, highlightPosition: Int, progress: Float, itemCount: Int, context: Context) {
        paint.color = ContextCompat.getColor(context, R.color.colorAccent)
        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        // At zero progress the highlight sits exactly on its dot. Otherwise it shifts right by
        // progress times one item length, 8 dp at most.
        if (progress == 0f) {
            //Draw without animation part
            val highlightStart = indicatorStartX + itemWidth * highlightPosition
            c.drawCircle(highlightStart, indicatorPosY, RADIUS.toFloat(), paint)
        } else {
            //animating part: shift the circle by the scroll progress.
            val highlightStart = indicatorStartX + itemWidth * highlightPosition
            val partialLength = mIndicatorItemLength * progress

            //Draw the shifted circle.
            c.drawCircle(highlightStart+partialLength, indicatorPosY, RADIUS.toFloat(), paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adds no spacing, so the dots are drawn over the item content.
        super.getItemOffsets(outRect, view, parent, state)
    }
}
