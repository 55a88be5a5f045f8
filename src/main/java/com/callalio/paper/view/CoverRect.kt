/*
 * Holds one cover rectangle and derives the touch areas around it from its bounds: a center point,
 * a square icon area and a larger operate area around that center, four corner squares and four
 * border strips that are TOUCH_SCOPE thick. update() rebuilds all of these together. The
 * constructor runs it once, and callers run it again whenever the rectangle moves. Center, icon
 * and operate objects are changed in place, while both lists get new RectF objects each time.
 * status and isChecked are linked through the status setter.
 */
package com.callalio.paper.view

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF

import java.util.ArrayList

/**
 * 描述盖题框
 */
class CoverRect(val rectF: RectF, val centerIconRadius: Int) {
    val centerPoint: Point = Point(-1, -1)
    val cornerTouchRectList: ArrayList<RectF> = ArrayList()
    val borderTouchRectList: ArrayList<RectF> = ArrayList()
    /**
     * This must stay declared above the init block, because initializers run in declaration order;
     * declared below it, update() would see 0 here.
     */
    private val TOUCH_SCOPE = 100
    val centerIconRect: Rect = Rect()
    val centerOperateRect: Rect = Rect()
    var isChecked: Boolean = true
    var currentAlpha: Int = 255
    var status: CoverRectStatus = CoverRectStatus.ADD_STATUS
        set(value) {
            // 依据切换前的状态决定是否选中
            isChecked = field != CoverRectStatus.REMOVE_STATUS
            field = value
        }
    var isBlinking: Boolean = false

    init {
        update()
    }

    /**
     * This reads centerPoint, so it must run after updateCenterPoint.
     */
    private fun updateCenterIconRect() {
        centerIconRect.set(
            centerPoint.x - centerIconRadius,
            centerPoint.y - centerIconRadius,
            centerPoint.x + centerIconRadius,
            centerPoint.y + centerIconRadius
        )

        //动作区域为icon的2倍半径范围
        centerOperateRect.set(
            centerPoint.x - 2 * centerIconRadius,
            centerPoint.y - 2 * centerIconRadius,
            centerPoint.x + 2 * centerIconRadius,
            centerPoint.y + 2 * centerIconRadius
        )
    }

    /**
     * For example, bounds (0,0,400,300) with radius 20 give center (200,150), icon
     * (180,130,220,170), operate (160,110,240,190), top-left corner (0,0,100,100) and left strip
     * (0,100,100,200).
     */
    fun update(f: RectF? = null) {
        f?.let {
            rectF.set(it)
        }
        updateCenterPoint()
        updateCornerTouchRectList()
        updateBorderTouchRectList()
        updateCenterIconRect()
    }

    /**
     * Strips are added left, top, right, bottom, and each one lies between two corner squares, so
     * no point along an edge falls in both a corner and a strip.
     */
    fun updateBorderTouchRectList() {
        borderTouchRectList.clear()
        borderTouchRectList.add(
            RectF(
                rectF.left, rectF.top + TOUCH_SCOPE,
                rectF.left + TOUCH_SCOPE, rectF.bottom - TOUCH_SCOPE
            )
        )
        borderTouchRectList.add(
            RectF(
                rectF.left + TOUCH_SCOPE, rectF.top,
                rectF.right - TOUCH_SCOPE, rectF.top + TOUCH_SCOPE
            )
        )
        borderTouchRectList.add(
            RectF(
                rectF.right - TOUCH_SCOPE, rectF.top + TOUCH_SCOPE,
                rectF.right, rectF.bottom - TOUCH_SCOPE
            )
        )
        borderTouchRectList.add(
            RectF(
                rectF.left + TOUCH_SCOPE, rectF.bottom - TOUCH_SCOPE,
                rectF.right - TOUCH_SCOPE, rectF.bottom
            )
        )
    }

    fun updateCenterPoint() {
        // toInt truncates toward zero, so (10.5+11)/2 = 10.75 gives 10.
        centerPoint.x = ((rectF.left + rectF.right) / 2).toInt()
        centerPoint.y = ((rectF.top + rectF.bottom) / 2).toInt()
    }

    /**
     * Corners are added clockwise from top-left, and each rebuild replaces the objects, so
     * references taken from this list earlier no longer follow the rectangle.
     */
    fun updateCornerTouchRectList() {
        cornerTouchRectList.clear()
        cornerTouchRectList.add(
            RectF(
                rectF.left, rectF.top, rectF.left + TOUCH_SCOPE,
                rectF.top + TOUCH_SCOPE
            )
        )
        cornerTouchRectList.add(
            RectF(
                rectF.right - TOUCH_SCOPE, rectF.top, rectF.right,
                rectF.top + TOUCH_SCOPE
            )
        )
        cornerTouchRectList.add(
            RectF(
                rectF.right - TOUCH_SCOPE, rectF.bottom - TOUCH_SCOPE,
                rectF.right, rectF.bottom
            )
        )
        cornerTouchRectList.add(
            RectF(
                rectF.left, rectF.bottom - TOUCH_SCOPE, rectF.left + TOUCH_SCOPE,
                rectF.bottom
            )
        )
    }

}
