/*
 * Draws cut-out rectangles over a preview and lets the user add, remove, move and resize them by
 * touch. Each rectangle is a CoverRect kept in coverRectList, and its status picks both how onDraw
 * paints it and how taps act on it. Rectangles come from initContentList, which builds bounding
 * boxes from content positions, or from addRectToScreenCenter. A touch goes through three steps:
 * ACTION_DOWN encodes the hit rectangle and its corner, edge or body into indexOfOperating,
 * ACTION_MOVE changes that rectangle only while it is in DRAG_STATUS, and ACTION_UP treats a short
 * tap as a status change. getRectFilePathList crops the parent's first child to each kept
 * rectangle and saves the crops as PNG files, and startBlinking animates currentAlpha, which only
 * the read-only drawing uses.
 */
package com.callalio.paper.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.callalio.common.base.BaseApplication
import com.callalio.paper.R
import com.callalio.paper.bean.ContentListInfo

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.sqrt

import extensions.getBaseActivity
import extensions.getPixelSize

/**
 * 覆盖在预览区之上的
 * 用以展示切割的矩形及进行添加与删除、拖动与变形操作
 */
class CoverRectsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    :
    View(context, attrs, defStyleAttr) {
    /**
     * These offsets build indexOfOperating as rectangle index * 10 plus a code from 0 to 9.
     * Corners give 1 to 4 (corner index + INDEX_OFFSET), edges give 5 to 8 (edge index +
     * RECT_OFFSET + INDEX_OFFSET), and the whole body gives 9 (WHOLE_OFFSET + INDEX_OFFSET). A
     * code of 0 means the rectangle was hit but no corner was. ACTION_MOVE subtracts INDEX_OFFSET
     * again, so corners become 0..3, edges 4..7 and the body 8.
     */
    private val INDEX_OFFSET = 1
    private val RECT_OFFSET = 4
    private val WHOLE_OFFSET = 8
    /**
     * Shared by every rectangle in onDraw, which sets its colour again for each status. The alpha
     * byte 0x33 is 51, the same value as bgAlpha.
     */
    private val mainPaint = Paint().apply {
        color = 0x33_2299ff
        style = Paint.Style.FILL
    }
    /**
     * In ONLY_READ_STATUS these are the largest fill and border alphas, and each is scaled by the
     * rectangle's currentAlpha, which runs from 0 to 255.
     */
    val bgAlpha = 51
    val borderAlpha =255

    /**
     * Border stroke for ADD, DRAG and checked read-only rectangles. onDraw restores it after a
     * REMOVE rectangle sets the stroke to 4f.
     */
    private val borderWidth = resources.getDimensionPixelSize(R.dimen.qb_px_2).toFloat()

    private val borderPaint = Paint().apply {
        color = 0xff_2877ff.toInt()
        strokeWidth = borderWidth
        style = Paint.Style.STROKE
    }
    /**
     * 15px dash and 15px gap, used for the dashed border of removed and unchecked rectangles.
     */
    private val mDashes = floatArrayOf(15f, 15f)

    private val cornerRadius: Float by lazy {
        getPixelSize(R.dimen.qb_px_6)
    }

    /**
     * One path object, reset and reused for each of the four corner handles on every draw.
     */
    private val mCornerPath: Path = Path()
    /**
     * White fill for the corner handles that only rectangles in DRAG_STATUS show.
     */
    private val mBorderCornerZujuanPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth =
            1f
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * The icons are scaled to a square of twice this size, and the icons and the numbered circle
     * are centred on the rectangle's centerPoint.
     */
    private val CENTER_ICON_RADIUS: Int by lazy {
        getPixelSize(R.dimen.qb_px_44).toInt()
    }
    private val minDistanceToBorder = 50


    /**
     * The list that holds the state for drawing and touch. A position in this list is the index
     * used in indexOfOperating, in the blinking calls, in the onRectClick callback and in the list
     * getRectFilePathList returns.
     */
    private val coverRectList = ArrayList<CoverRect>()
    /**
     * In the shown code only correctShape adds to rectList and centerIconPointList, one entry for
     * each rectangle it builds.
     */
    private val rectList = ArrayList<RectF>()
    private val centerIconRectList = ArrayList<android.graphics.Rect>()
    private val centerIconPointList = ArrayList<Point>()


    private val centerIconPaint: Paint by lazy {
        Paint()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = Color.WHITE
            textSize = getPixelSize(R.dimen.qb_px_32)
        }

    private val cornerPoints = ArrayList<PointF>()

    /**
     * Shown on rectangles in REMOVE_STATUS, and tapping it puts the rectangle back.
     * removeIconBitmap is shown on rectangles in ADD_STATUS.
     */
    private val addIconBitmap: Bitmap by lazy {
        Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(resources, R.drawable.paper_icon_cover_rect_operation_plus),
            CENTER_ICON_RADIUS * 2,
            CENTER_ICON_RADIUS * 2,
            false
        )
    }

    private val removeIconBitmap: Bitmap by lazy {
        Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(resources, R.drawable.paper_icon_cover_rect_operation_minus),
            CENTER_ICON_RADIUS * 2,
            CENTER_ICON_RADIUS * 2,
            false
        )
    }

    private val TOUCH_SCOPE = 100

    private var pathAndCornerIndex = -1
    /**
     * Encoded hit from ACTION_DOWN (see INDEX_OFFSET), or -1 when no rectangle contains the touch.
     */
    private var indexOfOperating = -1
    /**
     * Finger position already applied to the rectangle. ACTION_MOVE moves it by exactly the amount
     * the rectangle edge moved, so the next move's delta counts only new movement.
     */
    private var downPoint = PointF()
    /**
     * Scratch points reused on each corner move, so ACTION_MOVE allocates no new points.
     */
    private var checkBoundsPoint = PointF()
    private var tempPoint = PointF()
    /**
     * Called with the list index of a rectangle tapped while it is in ONLY_READ_STATUS.
     */
    var onRectClick: ((Int) -> Unit)? = null

    /** Sets onRectClick, in the form the page picker calls. */
    @JvmName("setOnRectClickListener")
    fun setOnRectClick(listener: (Int) -> Unit) {
        onRectClick = listener
    }

    /** getRectFilePathList as the page picker reads it. */
    @get:JvmName("rectFilePaths")
    val rectFilePathList get() = getRectFilePathList()

    private val CLICK_ACTION_THRESHOLD = 10 // 点击事件的距离阈值
    private val CLICK_ACTION_THRESHOLD_TIME = 200L // 点击事件的时间阈值（单位：毫秒）

    private var downTime: Long = 0

    /**
     * Running blink animators. stopBlinking finds them by their target, and onAnimationEnd removes
     * each one when it finishes.
     */
    private val blinkingAnimators = ArrayList<ObjectAnimator>()

    /**
     * 在touch的过程中 touch的坐标可能不在区域内 那么需要画一个出小于矩形的
     */
    private fun checkBounds(rectIndex:Int,touchAction:Int,x: Float, y: Float, outPoint: PointF) {
       // Corner codes match the move handler: 0 top-left, 1 top-right, 2 bottom-right, 3
       // bottom-left. Left corners keep x within 40..right-200 and right corners within
       // left+200..width-40. Top corners stay at least 100px above the bottom and bottom corners
       // at least 100px below the top. y has no limit at the view edges here, and any other code
       // leaves outPoint unchanged.
       val coverRect = coverRectList.get(rectIndex)
        when (touchAction) {
            0 -> {
                outPoint.x = Math.min(Math.max(x, 40f),
                    coverRect.rectF.right - 200f)
                outPoint.y = Math.min(y, coverRect.rectF.bottom - 100f)
            }
            1 -> {
                outPoint.x = Math.min(Math.max(x,coverRect.rectF.left+ 200f),
                    width - 40f)
                outPoint.y = Math.min(y, coverRect.rectF.bottom - 100f)
            }
            2 -> {
                outPoint.x = Math.min(Math.max(x,coverRect.rectF.left+ 200f),
                    width - 40f)
                outPoint.y = Math.max(y, coverRect.rectF.top+100f)
            }
            3 -> {
                outPoint.x = Math.min(Math.max(x, 40f),
                    coverRect.rectF.right - 200f)
                outPoint.y = Math.max(y, coverRect.rectF.top+100f)
            }
        }
    }


    /**
     * Adds one rectangle for each content item that has more than three positions: the
     * axis-aligned box around all of them. Items with three or fewer positions add nothing.
     */
    private fun correctShape(list: List<ContentListInfo>) {

        list.forEach {
            it.pos.takeIf {
                it.size > 3
            }?.also { pos ->
                var minY = pos[0].y
                var maxY = pos[0].y
                var minX = pos[0].x
                var maxX = pos[0].x

                pos.forEach {
                    minY = Math.min(it.y, minY)
                    maxY = Math.max(it.y, maxY)

                    minX = Math.min(it.x, minX)
                    maxX = Math.max(it.x, maxX)
                }

                val rectF = RectF(minX.toFloat(), minY.toFloat(), maxX.toFloat(), maxY.toFloat())
                // Integer centre. For x from 10 to 111 this gives (10 + 111) / 2 = 60, because the
                // division truncates.
                val pointX = (minX + maxX) / 2
                val pointY = (minY + maxY) / 2

                // 计算矩形的中心点
                val centerPoint = Point(pointX, pointY)

                val coverRect = CoverRect(
                    rectF,
                    CENTER_ICON_RADIUS
                )
                centerIconPointList.add(centerPoint)
                rectList.add(rectF)
                coverRectList.add(coverRect)
            }

        }
    }



    /**
     * 在指定的 RectF 四个角绘制特定的图形
     */
    private fun drawCorners(canvas: Canvas, rect: RectF) {
        // This local 6f hides the cornerRadius field, so the handle shapes are 6px whatever that
        // dimension resolves to.
        val cornerRadius = 6f
        val cornerPath = mCornerPath
        // 左上角
        cornerPath.reset()
        // Each handle is a closed band 2 * cornerRadius thick, centred on the rectangle's edge
        // line. It runs 40px along both edges from the corner, and semicircular arcs round off its
        // ends. The other three corners repeat the same shape mirrored.
        cornerPath.moveTo(rect.left+cornerRadius, rect.top-cornerRadius)
        cornerPath.lineTo(rect.left + 40 -cornerRadius, rect.top-cornerRadius)
        cornerPath.arcTo(rect.left + 40 - 2 * cornerRadius, rect.top - cornerRadius
            , rect.left + 40, rect.top + cornerRadius, -90f, 180f, false)
        cornerPath.lineTo(rect.left+2*cornerRadius, rect.top+cornerRadius)

        cornerPath.arcTo(rect.left+cornerRadius, rect.top+cornerRadius
            ,  rect.left+3*cornerRadius, rect.top +3* cornerRadius, -90f, -90f, false)
        cornerPath.lineTo(rect.left + cornerRadius, rect.top + 40-cornerRadius)

        cornerPath.lineTo(rect.left - cornerRadius, rect.top + 40-cornerRadius)
        cornerPath.arcTo(rect.left - cornerRadius, rect.top+40-2*cornerRadius
            , rect.left+cornerRadius, rect.top + 40, 0f, 180f, false)
        cornerPath.lineTo(rect.left - cornerRadius, rect.top+40-cornerRadius)

        cornerPath.arcTo(rect.left - cornerRadius, rect.top - cornerRadius
            ,  rect.left+3*cornerRadius, rect.top +3* cornerRadius, 180f, 90f, false)
        cornerPath.close()
        canvas.drawPath(cornerPath, mBorderCornerZujuanPaint)

        // 右上角
        cornerPath.reset()
        cornerPath.moveTo(rect.right -40+ cornerRadius, rect.top-cornerRadius)
        cornerPath.lineTo(rect.right -cornerRadius, rect.top-cornerRadius)
        cornerPath.arcTo(rect.right-3*cornerRadius, rect.top-cornerRadius
            ,  rect.right+cornerRadius, rect.top +3* cornerRadius, -90f, 90f, false)
        cornerPath.lineTo(rect.right + cornerRadius, rect.top + 40-cornerRadius)
        cornerPath.arcTo(rect.right-cornerRadius, rect.top+40-2*cornerRadius
            , rect.right+cornerRadius, rect.top + 40, 0f, 180f, false)
        cornerPath.lineTo(rect.right - cornerRadius, rect.top+2*cornerRadius)
        cornerPath.arcTo(rect.right-3*cornerRadius, rect.top+cornerRadius
            , rect.right - cornerRadius, rect.top +3 *cornerRadius, 0f, -90f, false)
        cornerPath.lineTo(rect.right-40+cornerRadius, rect.top+cornerRadius)

        cornerPath.arcTo(rect.right - 40, rect.top - cornerRadius
            ,  rect.right - 40+2*cornerRadius, rect.top +cornerRadius, 90f, 180f, false)
        cornerPath.close()
        canvas.drawPath(cornerPath, mBorderCornerZujuanPaint)

        // 左下角
        cornerPath.reset()
        cornerPath.moveTo(rect.left + cornerRadius, rect.bottom - cornerRadius)
        cornerPath.lineTo(rect.left + 40 - cornerRadius, rect.bottom - cornerRadius)
        cornerPath.arcTo(
            rect.left + 40 - 2 * cornerRadius,
            rect.bottom - cornerRadius,
            rect.left + 40,
            rect.bottom + cornerRadius,
            -90f,
            180f,
            false
        )
        cornerPath.lineTo(rect.left + 2 * cornerRadius, rect.bottom + cornerRadius)

        cornerPath.arcTo(rect.left - cornerRadius,rect.bottom - 3 * cornerRadius,

        rect.left + 3 * cornerRadius, rect.bottom + cornerRadius,90f,90f,false)
        cornerPath.lineTo(rect.left - cornerRadius, rect.bottom -40+ cornerRadius)

        cornerPath.arcTo(
            rect.left - cornerRadius,
            rect.bottom -40,
            rect.left  + cornerRadius,
            rect.bottom - 40 +2* cornerRadius,  -180f,180f,false
        )
        cornerPath.lineTo(rect.left + cornerRadius, rect.bottom -2* cornerRadius)


        cornerPath.arcTo(
            rect.left + cornerRadius,
            rect.bottom - 3 * cornerRadius,
            rect.left + 3 * cornerRadius,
            rect.bottom - cornerRadius,
            -180f,
            -90f,
            false
        )
        cornerPath.close()
        canvas.drawPath(cornerPath, mBorderCornerZujuanPaint)


        // 右下角
        cornerPath.reset()
        cornerPath.moveTo(rect.right -40+ cornerRadius, rect.bottom-cornerRadius)
        cornerPath.lineTo(rect.right -cornerRadius, rect.bottom-cornerRadius)
        cornerPath.arcTo(rect.right-3*cornerRadius, rect.bottom-3*cornerRadius
            ,  rect.right-cornerRadius, rect.bottom-cornerRadius, 90f,-90f, false)
        cornerPath.lineTo(rect.right - cornerRadius, rect.bottom-40+cornerRadius)
        cornerPath.arcTo(rect.right-cornerRadius, rect.bottom - 40
            , rect.right+cornerRadius, rect.bottom - 40 +2* cornerRadius, -180f, 180f, false)
        cornerPath.lineTo(rect.right + cornerRadius, rect.bottom -cornerRadius)
        cornerPath.arcTo(rect.right-3*cornerRadius, rect.bottom-3*cornerRadius
            ,  rect.right+cornerRadius, rect.bottom+cornerRadius, 0f,90f, false)
        cornerPath.lineTo(rect.right-40+cornerRadius, rect.bottom+cornerRadius)
        cornerPath.arcTo(rect.right-40, rect.bottom-cornerRadius
            ,  rect.right-40+cornerRadius*2, rect.bottom+ cornerRadius, 90f
            ,180f, false)
        cornerPath.close()
        canvas.drawPath(cornerPath, mBorderCornerZujuanPaint)
    }

    /**
     * 找到 PointF 位于 RectF 的哪个位置
     */
    private fun findCorner(touchPoint: PointF,rectList: List<RectF>): Int {
        // Returns the first rectangle in the list that contains the point, or -1 when none does.
        // For corner touch areas, the result is the corner number 0..3.
        var index = -1
        for (i in rectList.indices) {
            if (rectList[i].contains(touchPoint.x, touchPoint.y)) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * 用以判断是否要操作边框，以及操作哪条边
     */
    private fun findRectAndBorderIndex(touchPoint: PointF): Int {
        // Among the rectangles containing the point, the last one whose edge touch area contains
        // it wins, with that edge's index. If no edge is hit, the first containing rectangle is
        // used with the body code. It returns -1 only when no rectangle contains the point at all.
        var rectIndex = -1
        var borderIndex = -1
        val rectIndexList = ArrayList<Int>()
        coverRectList.forEachIndexed { i, coverRect ->
            if (coverRect.rectF.contains(touchPoint.x, touchPoint.y)) {
                rectIndexList.add(i)
            }
        }
        if(rectIndexList.isEmpty()){
            return -1
        }else{
            rectIndex = rectIndexList[0]
            rectIndexList.forEach {index->
                val coverRect = coverRectList[index]
              val borderTouchRectIndex = coverRect.borderTouchRectList.indexOfFirst {
                 it.contains(touchPoint.x, touchPoint.y)
             }
                if(borderTouchRectIndex>-1){
                    rectIndex = index
                    borderIndex = borderTouchRectIndex
                }
            }
        }
        // Example: rectangle 2 with the right edge hit (borderIndex 2) gives 2 * 10 + 2 + 4 + 1 =
        // 27. Rectangle 2 with no edge hit gives 2 * 10 + 8 + 1 = 29.
        val index = rectIndex*10+(if (borderIndex==-1)WHOLE_OFFSET+INDEX_OFFSET else borderIndex+RECT_OFFSET+INDEX_OFFSET)
        return index
    }

    /**
     * Returns rectIndex * 10 + cornerIndex + 1, so a hit with no corner ends in 0, and
     * onTouchEvent then falls back to findRectAndBorderIndex.
     */
    private fun findRectAndCornerIndex(touchPoint: PointF): Int {
        var rectIndex = -1
        var cornerIndex = -1
        val rectIndexList = ArrayList<Int>()
        coverRectList.forEachIndexed { i, coverRect ->
            if (coverRect.rectF.contains(touchPoint.x, touchPoint.y)) {
                rectIndexList.add(i)
            }
        }
        if(rectIndexList.isNullOrEmpty()){
            return -1
        }

        //如果此点在多个重合的rect内部 优先取处于拖放模式的矩形
        if(rectIndexList.size>1){
            // When more than one rectangle contains the point, the first DRAG_STATUS rectangle in
            // the whole list replaces the candidates.
            val firstDragRectIndex = coverRectList.indexOfFirst {
                it.status ==CoverRectStatus.DRAG_STATUS
            }
            if(firstDragRectIndex>-1){
                rectIndexList.clear()
                rectIndexList.add(firstDragRectIndex)
            }
        }

        // Of the candidates, the one whose centre is nearest the touch wins. A tie keeps the
        // earlier index, because only a strictly smaller distance replaces it.
        var rectCenterDistance = calculateDistance(touchPoint,coverRectList[rectIndexList[0]].rectF)
        rectIndex = rectIndexList[0]
        rectIndexList.forEach {index->
            val coverRect = coverRectList[index]
            val d = calculateDistance(touchPoint, coverRect.rectF)
            if(d<rectCenterDistance){
                rectCenterDistance = d
             rectIndex = index
            }
        }

        val coverRect = coverRectList[rectIndex]
        cornerIndex = findCorner(touchPoint,coverRect.cornerTouchRectList)
        // findCorner gives -1 when no corner is hit, so the last digit becomes 0. For example,
        // rectangle 3 with no corner hit gives 30 and 30 % 10 = 0.
        val index = rectIndex*10+cornerIndex+1
        return index
    }

    private fun onClickRect(index: Int) {
        onRectClick?.invoke(index)
    }


    //添加一个矩形到屏幕中心
    fun addRectToScreenCenter() {
        // 获取屏幕中心点的坐标
        val centerX = width / 2f
        val centerY = height / 2f
        val screenWidth = width
        // These locals hide the View's width and height from here to the end of the method.
        // centerX and centerY above were read from the View's size first.
        val width = screenWidth* 0.8f
        // 88dp converted to pixels and rounded. With density 2.0 this is 88 * 2 + 0.5 = 176.5,
        // truncated to 176.
        val height = (88 * BaseApplication.getInstance().resources.displayMetrics.density + 0.5f).toInt()
        // 计算矩形的边界
        val left = centerX - width / 2f
        val right = centerX + width / 2f
        val top = centerY - height / 2
        val bottom = centerY + height / 2


        // 存储矩形
        val rect = RectF(left, top, right, bottom)
        val coverRect = CoverRect(
            rect,
            CENTER_ICON_RADIUS
        )
        coverRectList.add(coverRect)
        coverRect.updateCenterPoint()
        invalidate()
    }

    /**
     * Straight-line distance from the point to the rectangle's centre. For example, (3, 4) from a
     * centre at (0, 0) gives 5.
     */
    fun calculateDistance(point: PointF, rect: RectF): Float {
        val rectCenterX = rect.centerX()
        val rectCenterY = rect.centerY()

        val dx = point.x - rectCenterX
        val dy = point.y - rectCenterY

        val distance = sqrt((dy * dy + dx * dx).toDouble()).toFloat()
        return distance
    }
    /**
     * Ends drag mode everywhere. ACTION_UP calls it after a gesture that started outside every
     * rectangle.
     */
    fun clearAllOperatingRect() {
        //如果其中存在拖放模式 全部切换到编辑模式
        coverRectList.forEach {
            if(it.status ==CoverRectStatus.DRAG_STATUS){
                it.status = CoverRectStatus.ADD_STATUS
            }
        }
        invalidate()
    }

    /**
     *  将 View 的指定区域绘制到 Bitmap 中
     *  @Param view 整个被处理的view
     *  @Param bounds 整个view中某一相对区域
     *  @Return  单个压缩为bitmap
     */
    fun createBitmapFromRect(view: View, bounds: RectF): Bitmap {
        // The bitmap size is the bounds size truncated to whole pixels. A width or height below 1
        // becomes 0, which Bitmap.createBitmap rejects.
        val bitmap = Bitmap.createBitmap(
            bounds.width().toInt(),
            bounds.height().toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.save()
        // Shifts drawing so the bounds' top-left lands at the bitmap origin and only the bounds
        // area is captured. The bounds must be in the drawn view's own coordinates.
        canvas.translate(-bounds.left, -bounds.top)
        view.draw(canvas)
        canvas.restore()
        return bitmap
    }

    /**
     * 触摸点落在顶部导航栏区域内时允许父布局拦截事件，否则禁止父布局拦截
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Looks up the activity's top navigation bar on each event. If the event coordinates fall
        // inside its visible rect, the parent may intercept the touch.
        val pageTopNavigationBar = context?.getBaseActivity()?.findViewById<View>(R.id.pageTopNavigationBar)
        if(pageTopNavigationBar!=null){
            val topNavigationBarRect = android.graphics.Rect()
            pageTopNavigationBar.getGlobalVisibleRect(topNavigationBarRect)
            if(topNavigationBarRect.contains(event.x.toInt(),event.y.toInt())){
                parent?.requestDisallowInterceptTouchEvent(false) //点击在区域内 父布局可处理点击事件
                return super.dispatchTouchEvent(event)
            }
        }
        // Otherwise the parent is stopped from intercepting, so drags stay with this view.
        // ACTION_MOVE can still release it for rectangles that are not in drag mode.
        parent?.requestDisallowInterceptTouchEvent(true)
       return super.dispatchTouchEvent(event)
            }

    fun exitOnlyReadMode() {
        coverRectList.forEach {
            // Checked rectangles become ADD_STATUS and unchecked ones REMOVE_STATUS. Read-only
            // choices therefore carry over into edit mode.
            it.status =  if(it.isChecked) CoverRectStatus.ADD_STATUS else  CoverRectStatus.REMOVE_STATUS
        }
        invalidate()
    }

    fun getRectFilePathList():List<String?>{
        val bitmapList = ArrayList<Bitmap?>()
        // Returns one entry per rectangle, in list order. REMOVE_STATUS rectangles give null, and
        // every other status, DRAG and ONLY_READ included, gives a saved PNG path. All crops are
        // rendered before any is written, so they are all held in memory together.
        coverRectList.forEachIndexed { index, coverRect ->
                //找到未被删除的矩形
            if(coverRect.status ==  CoverRectStatus.REMOVE_STATUS){
                bitmapList.add(null)
            }else{
                // Expects the parent to be a ViewGroup whose first child is the preview under this
                // overlay. The cast throws if the parent is of any other type.
                val parent = parent as ViewGroup
                val child = parent.getChildAt(0)
                val rect = coverRect.rectF
                val rectBitmap = createBitmapFromRect(child, rect)
                bitmapList.add(rectBitmap)
            }
        }
        val pathList = ArrayList<String?>()
        for (i in bitmapList.indices){
            var path :String? = null
            bitmapList[i]?.also {
                // The name is the current time in seconds plus the list index, for example
                // "<seconds>_2.png". Two calls in the same second write to the same files.
                path =    saveBitmapToFile(context,it,"${System.currentTimeMillis()/1000}_$i.png")
            }
            pathList.add(path)
        }
        return  pathList
    }
    private fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String): String? {
        // Writes to the app's private files directory. For PNG the quality value 100 has no
        // effect, and an IOException gives null for that entry.
        val file = File(context.filesDir, fileName)
        return try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Adds rectangles to any already in coverRectList and redraws.
     */
    fun initContentList(list: List<ContentListInfo>) {
        correctShape(list)
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var blueBgIndex =  0
        // All rectangles share mainPaint, borderPaint and centerIconPaint, so each branch sets
        // every paint property it relies on. Without this, a REMOVE rectangle's 4px dashed white
        // stroke would carry over to the next rectangle drawn.
        coverRectList.forEachIndexed { index, coveRect ->
            when (coveRect.status) {
                CoverRectStatus.ADD_STATUS -> {
                    borderPaint.strokeWidth = borderWidth

                    // Setting the colour also resets the alpha to 0x33 (51), undoing any
                    // blink-scaled alpha left by a read-only rectangle.
                    mainPaint.color = 0x33_2299ff
                    borderPaint.color = 0xff_2877ff.toInt()
                    borderPaint.style = Paint.Style.STROKE
                    borderPaint.pathEffect = null
                    canvas.drawRoundRect(coveRect.rectF, cornerRadius, cornerRadius, mainPaint)
                    canvas.drawRoundRect(coveRect.rectF, cornerRadius, cornerRadius, borderPaint)

                    canvas.drawBitmap(removeIconBitmap, (coveRect.centerPoint.x - CENTER_ICON_RADIUS).toFloat(), (coveRect.centerPoint.y - CENTER_ICON_RADIUS).toFloat(), centerIconPaint)
                }
                CoverRectStatus.REMOVE_STATUS -> {

                    // Translucent white fill with a dashed white border, and the plus icon to
                    // restore the rectangle.
                    mainPaint.color = 0x4c_ffffff
                    borderPaint.color = Color.WHITE
                    borderPaint.style = Paint.Style.STROKE
                    borderPaint.strokeWidth = 4f
                    borderPaint.pathEffect = DashPathEffect(mDashes, 0f)


                    canvas.drawRoundRect(coveRect.rectF, cornerRadius, cornerRadius, mainPaint)
                    canvas.drawRoundRect(coveRect.rectF, cornerRadius, cornerRadius, borderPaint)

                    canvas.drawBitmap(addIconBitmap, (coveRect.centerPoint.x - CENTER_ICON_RADIUS).toFloat(), (coveRect.centerPoint.y - CENTER_ICON_RADIUS).toFloat(), centerIconPaint)
                }
                CoverRectStatus.DRAG_STATUS-> {
                    borderPaint.strokeWidth = borderWidth
                    mainPaint.color = 0x33_2299ff
                    borderPaint.color = 0xff_2877ff.toInt()
                    borderPaint.style = Paint.Style.STROKE
                    borderPaint.pathEffect = null
                    canvas.drawRoundRect(coveRect.rectF, cornerRadius, cornerRadius, mainPaint)
                    canvas.drawRoundRect(coveRect.rectF, cornerRadius, cornerRadius, borderPaint)

                   // Only drag mode draws the corner handles, which mark where
                   // findRectAndCornerIndex accepts a corner grab.
                   drawCorners(canvas,coveRect.rectF)
                }
                CoverRectStatus.ONLY_READ_STATUS-> {
                    if (coveRect.isChecked) {
                        // Checked rectangles are numbered 1, 2, 3… in list order. Unchecked ones
                        // take no number.
                        blueBgIndex += 1
                        borderPaint.strokeWidth = borderWidth

                        mainPaint.color = 0x33_2299ff
                        // Scales the maximum alpha by the blink value. With currentAlpha 128, the
                        // fill gets 128 / 255 * 51 = 25.6, truncated to 25, and the border gets
                        // 128.
                        mainPaint.alpha = (coveRect.currentAlpha / 255f * bgAlpha).toInt()

                        borderPaint.color = 0xff_2877ff.toInt()
                        borderPaint.style = Paint.Style.STROKE
                        borderPaint.alpha = (coveRect.currentAlpha / 255f * (borderAlpha)).toInt()
                        borderPaint.pathEffect = null
                        canvas.drawRoundRect(coveRect.rectF, cornerRadius, cornerRadius, mainPaint)
                        canvas.drawRoundRect(coveRect.rectF, cornerRadius, cornerRadius, borderPaint)

                        val textWidth = textPaint.measureText(blueBgIndex.toString())
                        val textHeight = textPaint.fontMetrics.run {
                            descent - ascent
                        }
                        // Centres the number in the icon box. x is the box left plus half the
                        // spare width. y is the baseline: the box top plus half the spare height,
                        // minus the negative ascent.
                        val textX = (coveRect.centerPoint.x -
                                CENTER_ICON_RADIUS).toFloat()+(coveRect.centerIconRect.width() - textWidth) / 2
                        val textY = (coveRect.centerPoint.y -
                                CENTER_ICON_RADIUS).toFloat()+(coveRect.centerIconRect.height() -
                                textHeight) / 2 - textPaint.fontMetrics.ascent

                        // centerIconPaint is set to a dark fill here, and the paint keeps that
                        // setting for the icon bitmaps drawn later.
                        centerIconPaint.color = 0xcc_333333.toInt()
                        centerIconPaint.style = Paint.Style.FILL
                        canvas.drawCircle(coveRect.centerPoint.x.toFloat(), coveRect.centerPoint.y.toFloat(), CENTER_ICON_RADIUS.toFloat(), centerIconPaint)

                        canvas.drawText(blueBgIndex.toString(),textX , textY, textPaint)
                    } else {
                        mainPaint.color = 0x4c_ffffff
                        mainPaint.alpha = (coveRect.currentAlpha / 255f * bgAlpha).toInt()
                        borderPaint.color = Color.WHITE

                        borderPaint.alpha = (coveRect.currentAlpha / 255f * borderAlpha).toInt()
                        borderPaint.style = Paint.Style.STROKE
                        borderPaint.strokeWidth = 4f
                        borderPaint.pathEffect = DashPathEffect(mDashes, 0f)

                        canvas.drawRoundRect(coveRect.rectF, cornerRadius, cornerRadius, mainPaint)
                        canvas.drawRoundRect(coveRect.rectF,
                            cornerRadius, cornerRadius, borderPaint)
                    }
                }
            }

        }
    }


    /**
     * 按下时确定操作的矩形及其角或边，移动时拖动或变形该矩形，
     * 抬起时若为点击则切换矩形状态
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                // Finds a corner first. If the last digit is 0 or less (no corner hit, or -1 for
                // no rectangle), it tries edges and body, which returns -1 again when nothing
                // contains the point.
                downPoint.x = event.getX()
                downPoint.y = event.getY()
                downTime = System.currentTimeMillis()
                indexOfOperating = findRectAndCornerIndex(downPoint) //蓝色边框拖动优先

                if(indexOfOperating%10 <=0){
                    indexOfOperating = findRectAndBorderIndex(downPoint) //蓝色边框拖动优先
                }
                //如果没有在任意一个蓝色区域点击 事件上屏
                if (indexOfOperating < 0) {
                    //这里可能仍然在高亮区域
                    val firstOrNull = coverRectList.firstOrNull {
                        it.status == CoverRectStatus.DRAG_STATUS
                    }
                    // A touch outside every rectangle is still consumed while some rectangle is in
                    // drag mode. This lets ACTION_UP arrive and clearAllOperatingRect end drag
                    // mode.
                    return  if (firstOrNull!=null) true else super.onTouchEvent(event)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.getX()
                val moveY = event.getY()

                // Decodes indexOfOperating: the last digit minus INDEX_OFFSET gives the part (0..3
                // corner, 4..7 edge, 8 body) and the tens give the list index. For example, 27
                // gives part 6, the right edge of rectangle 2.
                val rectIndex = indexOfOperating%10-INDEX_OFFSET
                val coverIndex = indexOfOperating/10
                val coverRect = coverRectList[coverIndex]
                //在编辑蓝色矩形的边框范围
                if(coverRect.status !=CoverRectStatus.DRAG_STATUS){
                    // Rectangles that are not in drag mode do not move, and the parent may take
                    // the gesture over, for example to scroll.
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return  false
                }
                parent?.requestDisallowInterceptTouchEvent(true)

                if(rectIndex>=WHOLE_OFFSET){
                    // Moves the whole rectangle by the finger delta. The left edge is held at 40
                    // or more and the top at 0 or more, the right edge at width - 40 or less and
                    // the bottom at height or less, and the minimum size is 200 x 100.
                    val newLeft = Math.max(40f, Math.min(coverRect.rectF.left + (moveX - downPoint.x),
                        coverRect.rectF.right - 200f))
                   val newTop = Math.max(0f, Math.min(coverRect.rectF.top + (moveY - downPoint.y),
                        coverRect.rectF.bottom - 100f))
                    val newRight = Math.min(width.toFloat()-40f, Math.max(coverRect.rectF.right + (moveX - downPoint.x),
                        coverRect.rectF.left + 200f))
                    val newBottom = Math.min(height.toFloat(), Math.max(coverRect.rectF.bottom + (moveY
                            - downPoint.y), coverRect.rectF.top+100f))

                    // Each axis is applied only when both of its new edges lie strictly inside the
                    // limits. A move that would reach a limit leaves that axis where it is.
                    if (newLeft > 40 && newRight < width.toFloat()-40) {
                        // downPoint advances by the distance actually applied, using the old left
                        // before it is overwritten. For example, left 100, down x 300 and move x
                        // 350 give a new left of 150 and a downPoint.x of 350.
                        downPoint.x += newLeft - coverRect.rectF.left
                        coverRect.rectF.left = newLeft.toFloat()
                         coverRect.rectF.right = newRight.toFloat()
                    }

                    if (newTop > 0 && newBottom < height.toFloat()) {
                        downPoint.y += newTop - coverRect.rectF.top
                        coverRect.rectF.top = newTop.toFloat()
                        coverRect.rectF.bottom = newBottom.toFloat()
                    }
                    coverRect.update()
                    invalidate()
                }else if (rectIndex>=RECT_OFFSET){
                    // Edge codes 0..3 are left, top, right and bottom. Each moves one edge with
                    // the same limits and minimum size as the body move, and downPoint shifts by
                    // the distance actually applied.
                    when (rectIndex-RECT_OFFSET) {
                        0 -> {
                            val newLeft = Math.max(40f, Math.min(coverRect.rectF.left + (moveX - downPoint.x),
                                coverRect.rectF.right - 200f))
                            downPoint.x += newLeft - coverRect.rectF.left
                            coverRect.rectF.left = newLeft.toFloat()
                        }
                        1 -> {
                            val newTop = Math.max(0f, Math.min(coverRect.rectF.top + (moveY - downPoint.y),
                                coverRect.rectF.bottom - 100f))
                            downPoint.y += newTop - coverRect.rectF.top
                            coverRect.rectF.top = newTop.toFloat()
                        }
                        2 -> {
                            val newRight = Math.min(width.toFloat()-40f, Math.max(coverRect.rectF.right + (moveX - downPoint.x),
                                coverRect.rectF.left + 200f))
                            downPoint.x += newRight - coverRect.rectF.right
                            coverRect.rectF.right = newRight.toFloat()
                        }
                        3 -> {
                            val newBottom = Math.min(height.toFloat(), Math.max(coverRect.rectF.bottom + (moveY
                                    - downPoint.y), coverRect.rectF.top+100f))
                            downPoint.y += newBottom - coverRect.rectF.bottom
                            coverRect.rectF.bottom = newBottom.toFloat()
                        }
                    }
                    coverRect.update()
                    invalidate()
                }else if(rectIndex>=0){
                    // tempPoint starts at the grabbed corner (0 top-left, 1 top-right, 2
                    // bottom-right, 3 bottom-left) plus the finger delta, and checkBounds then
                    // clamps it into checkBoundsPoint.
                    tempPoint.x = if (rectIndex==0||rectIndex==3)coverRect.rectF.left else coverRect.rectF.right
                    tempPoint.y = if (rectIndex==0||rectIndex==1)coverRect.rectF.top else coverRect.rectF.bottom
                    tempPoint.x += moveX - downPoint.x
                    tempPoint.y += moveY - downPoint.y
                    checkBounds(coverIndex,rectIndex,tempPoint.x,tempPoint.y,checkBoundsPoint)
                    // downPoint moves by the clamped change, read from the old corner before the
                    // rectangle changes. For example, corner (100, 100), down (110, 105) and move
                    // (90, 95) give (80, 90) and a downPoint of (90, 95). A clamp to x = 40
                    // instead leaves downPoint.x at 50.
                    downPoint.x = checkBoundsPoint.x +downPoint.x-
                            if (rectIndex==0||rectIndex==3) coverRect.rectF.left else coverRect.rectF.right
                    downPoint.y = checkBoundsPoint.y + downPoint.y -
                            if (rectIndex==0||rectIndex==1)coverRect.rectF.top else coverRect.rectF.bottom


                    when (rectIndex) {
                        0 -> {
                            coverRect.rectF.left = checkBoundsPoint.x
                            coverRect.rectF.top = checkBoundsPoint.y
                        }
                        1 -> {
                            coverRect.rectF.right = checkBoundsPoint.x
                            coverRect.rectF.top = checkBoundsPoint.y
                        }
                        2 -> {
                            coverRect.rectF.right = checkBoundsPoint.x
                            coverRect.rectF.bottom = checkBoundsPoint.y
                        }
                        3 -> {
                            coverRect.rectF.left = checkBoundsPoint.x
                            coverRect.rectF.bottom = checkBoundsPoint.y
                        }
                    }


                    coverRect.update()
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                // Lifting after touching nothing ends drag mode on all rectangles.
                if(indexOfOperating<0){
                    clearAllOperatingRect()
                }else{
                    val moveX = event.getX()
                    val moveY = event.getY()
                    // A tap means under 200ms since ACTION_DOWN and under 10px from downPoint on
                    // both axes. Longer or farther gestures change no status.
                    if (System.currentTimeMillis() - downTime < CLICK_ACTION_THRESHOLD_TIME && Math.abs(moveX - downPoint.x) < CLICK_ACTION_THRESHOLD && Math.abs(moveY - downPoint.y) < CLICK_ACTION_THRESHOLD) {

                        val coverRect = coverRectList[indexOfOperating /10]
                        // A tap on a dragging rectangle ends drag mode. On any other rectangle, a
                        // tap inside centerOperateRect swaps ADD_STATUS and REMOVE_STATUS, except in
                        // ONLY_READ_STATUS.
                        if(coverRect.status==CoverRectStatus.DRAG_STATUS){
                            //处于拖放模式，变为编辑模式
                            coverRect.status = CoverRectStatus.ADD_STATUS
                        }else{
                            //编辑模式
                            if(coverRect.status != CoverRectStatus.ONLY_READ_STATUS && coverRect.centerOperateRect.contains(moveX.toInt(),
                                    moveY.toInt())){
                                //判断点击在icon
                                coverRect.status =  if(coverRect.status == CoverRectStatus.ADD_STATUS){
                                    CoverRectStatus.REMOVE_STATUS
                                }else{
                                    CoverRectStatus.ADD_STATUS
                                }
                            }else if (coverRect.status==CoverRectStatus.ADD_STATUS){
                                //判断点击不在icon 其他处于拖放模式的矩形切回编辑模式，当前矩形进入拖放模式

                                coverRectList.forEachIndexed { index, rect ->
                                    if(rect.status == CoverRectStatus.DRAG_STATUS&&index!=indexOfOperating/10 ){
                                        rect.status =CoverRectStatus.ADD_STATUS
                                    }
                                }

                                coverRect.status = CoverRectStatus.DRAG_STATUS
                            }

                            // Only read-only rectangles report taps to onRectClick, with their
                            // list index.
                            if (coverRect.status==CoverRectStatus.ONLY_READ_STATUS){
                                onClickRect(indexOfOperating /10)
                            }
                        }
                        invalidate()
                    }
                }
            }
        }
        // Every event not returned from above counts as handled, so this view keeps receiving the
        // rest of the gesture.
        return true
    }

    /**
     * In ONLY_READ_STATUS, onDraw uses each rectangle's isChecked and currentAlpha, and taps go to
     * onRectClick instead of changing status.
     */
    fun setOnlyReadMode() {
        coverRectList.forEach {
            it.status = CoverRectStatus.ONLY_READ_STATUS
        }
        invalidate()
    }
    /**
     * 开始闪烁
     */
    fun startBlinking(rectIndex: Int) {
        // Out-of-range indices are ignored, and so is a rectangle that is already blinking.
        if (rectIndex >= 0 && rectIndex < coverRectList.size) {
            val coverRect = coverRectList[rectIndex]
            if (!coverRect.isBlinking) {
                coverRect.isBlinking = true
                // ObjectAnimator sets "currentAlpha" through the target's matching setter on each
                // frame.
                val blinkingAnimator = ObjectAnimator.ofInt(coverRect, "currentAlpha", 255, 0)
                blinkingAnimator.duration = 300 // 闪烁动画的持续时间
                blinkingAnimator.repeatMode = ValueAnimator.REVERSE
                // Five repeats give six 300ms passes in 1.8s. They alternate 255→0 and 0→255, so
                // the last pass ends back at 255.
                blinkingAnimator.repeatCount = 5
                blinkingAnimator.addUpdateListener { animation ->
                    // 在动画更新回调中触发重绘
                    invalidate()
                }
                blinkingAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    // On Android, a cancelled animator also calls onAnimationEnd, so a stopped
                    // animator is removed from the list here as well.
                    override fun onAnimationEnd(animation: Animator) {
                        coverRect.isBlinking = false
                        blinkingAnimators.remove(animation)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        coverRect.isBlinking = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                blinkingAnimators.add(blinkingAnimator)
                blinkingAnimator.start()
            }
        }
    }

    /**
     * 停止闪烁
     */
    fun stopBlinking(rectIndex: Int) {
        // rectIndex must be a valid list index, since there is no range check here. Every animator
        // targeting this rectangle is cancelled, and the rectangle is then set fully opaque.
        val coverRect = coverRectList[rectIndex]
        if (coverRect.isBlinking) {
            blinkingAnimators.filter { it.target === coverRect }.forEach { it.cancel() }
            coverRect.isBlinking = false
            coverRect.currentAlpha = 255 // 恢复原始透明度
            invalidate() // 重新绘制视图
        }
    }
}
