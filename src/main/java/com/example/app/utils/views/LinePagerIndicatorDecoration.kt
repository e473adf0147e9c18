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
 * Same dot geometry as LineCirclePagerIndicatorDecoration. Because it draws in onDraw, the dots
 * appear beneath the item views.
 */
class LinePagerIndicatorDecoration : RecyclerView.ItemDecoration() {
    val RADIUS: Int = 9
    private val DP = Resources.getSystem().displayMetrics.density //Converting dp to pixel

    /**
     * The height of the indicator.
     */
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
    private val mPaint: Paint = Paint()

    init {
        initPaint()
    }

    private fun initPaint() {
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = mIndicatorStrokeWidth
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.isAntiAlias = true
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        super.onDrawOver(c, parent, state)
        val adapter: RecyclerView.Adapter<*> = parent.adapter!!
        val itemCount = adapter.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = mIndicatorItemLength * itemCount + Math.max(0, itemCount - 1) *mIndicatorItemPadding
        val indicatorStartX = (parent.width - totalLength) / 2f

        // center vertically in the allotted space
        val indicatorPosY = parent.height - mIndicatorHeight / 2f

        //Draw inactive circles
        this.drawInactiveIndicators(c, mPaint, indicatorStartX, indicatorPosY, itemCount, parent.context)

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as LinearLayoutManager
        // With no visible item, only the inactive dots remain.
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild!!.left
        val width = activeChild.width

        // width for next item in the list
        val progress = mInterpolator.getInterpolation(left * -1 /(width).toFloat())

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
        // The highlight shares the white of the inactive dots. It stands out only by its 9 px
        // radius against their 5 px.
        paint.color = ContextCompat.getColor(context, R.color.white)
        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        // At zero progress the highlight sits exactly on its dot. Otherwise it moves right by
        // progress times 8 dp.
        if (progress == 0f) {
            //Draw without animation part
            val highlightStart = indicatorStartX + itemWidth * highlightPosition
            c.drawCircle(highlightStart, indicatorPosY, RADIUS.toFloat(), paint)
        } else {
            //animating part: shift the circle by the scroll progress.
            val highlightStart = indicatorStartX + itemWidth * highlightPosition
            val partialLength = mIndicatorItemLength * progress
            //Draw the shifted circle.
            c.drawCircle(highlightStart + partialLength, indicatorPosY, RADIUS.toFloat(), paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Reserves no space, so the dots share the bottom band with the item content.
        super.getItemOffsets(outRect, view, parent, state)

    }
}
