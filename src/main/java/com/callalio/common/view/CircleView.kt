/*
 * Square ring progress view. onMeasure fixes the size, radius and a default stroke. onDraw paints
 * a background ring, then a clockwise arc from the top for progress given in percent. It rounds
 * the arc's start with a half disc and its end with a full dot, and centres optional text. Paints
 * and the arc rect are created lazily on first draw.
 */
package com.callalio.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.callalio.common.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class CircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var progress = 0f
    /**
     * Captures strokeWidth and size on first access, so later changes to either do not move the
     * arc. Insetting by half the stroke keeps it inside the box: size 200 and stroke 20 give
     * 10..190.
     */
    private val progressRectF by lazy {
        RectF(strokeWidth / 2, strokeWidth / 2, size - strokeWidth / 2, size - strokeWidth / 2)
    }

    var strokeWidth = 0f
    var bgColor = Color.parseColor("#f4f6f8")
    /**
     * Renames the JVM setter so setColor can exist beside it. setColor also calls invalidate.
     */
    @set:JvmName("changeColor")
    var color = Color.parseColor("#2295ff")
    /** Sets color, as the knowledge score rows call it. */
    fun setColor(color: Int) {
        this.color = color
        invalidate()
    }
    /**
     * Starts from color's initial value; the attributes may replace it.
     */
    var textColor = color
    var textSize = resources.getDimension(R.dimen.x28).toInt()
    var text: String = ""
    var size = 0
    private var radius = 0f

    /*Paint 使用 lazy 委托属性，在首次使用时创建*/
    private val ringPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = bgColor
            strokeWidth = this@CircleView.strokeWidth
        }
    } // 环形（背景）Paint
    private val arcPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = this@CircleView.color
            strokeWidth = this@CircleView.strokeWidth
        }
    } // 进度（前景）Paint
    private val smallArcPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = this@CircleView.color
        }
    } // 小圆弧
    private val smallRectF1 by lazy { RectF() }
    private val textPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = textColor
            textSize = this@CircleView.textSize.toFloat()
            textAlign = Paint.Align.CENTER
        }
    } // 文字Paint

    init {
        attrs?.let {
            // Attributes are read by index: 0 background, 1 colour, 2 progress (default 100), 3
            // stroke, 4 text, 5 text colour, 6 text size. Without attrs, progress stays 0.
            val array = context.obtainStyledAttributes(it, R.styleable.CircleView)
            strokeWidth = array.getDimension(3, 0f)
            text = array.getString(4) ?: ""
            progress = array.getFloat(2, 100f)
            color = array.getColor(1, Color.parseColor("#2295ff"))
            textColor = array.getColor(5, Color.parseColor("#333333"))
            textSize = array.getDimension(6, resources.getDimension(R.dimen.x28)).toInt()
            bgColor = array.getColor(0, Color.parseColor("#f4f6f8"))
        }
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawCircle(radius, radius, radius - strokeWidth / 2f, ringPaint) //绘制环形背景
        // Progress is a percentage: 25 gives 90°. Values over 100 sweep past a full turn.
        val sweepAngle = 360 * progress / 100f //计算弧形的度数
        if (sweepAngle > 0) {
            arcPaint.color = color
            smallArcPaint.color = color
            canvas?.drawArc(
                progressRectF,
                -90f,
                sweepAngle,
                false,
                arcPaint
            ) //绘制表示进度的弧形

            /*记录1弧左右下角的x轴和y轴坐标*/
            smallRectF1.left = (radius - strokeWidth / 2)
            // The box is a stroke-wide square centred on the ring's top point. With size 200 and
            // stroke 20 it spans x 90..110 and y 0..20. The -180° sweep from -90° fills its left
            // half, which rounds the arc's start.
            smallRectF1.right = radius + strokeWidth / 2
            smallRectF1.top = 0f
            smallRectF1.bottom = strokeWidth

            // 从 -90 度开始扫过 -180 度，画出进度起点处的半圆
            canvas?.drawArc(smallRectF1, -90f, -180f, true, smallArcPaint)
            if (canvas != null) {
                // The end cap is measured clockwise from the top: x = centre + r·sin and y =
                // centre − r·cos, with r = radius − stroke/2. For size 200, stroke 20 and progress
                // 25, r is 90, so the cap lands at (190, 100).
                val d = sweepAngle.toDouble()
                val radian = PI * d / 180
                val x = (radius - strokeWidth / 2f) * sin(radian).toFloat() + radius
                val y = radius - (radius - strokeWidth / 2f) * cos(radian).toFloat()
                canvas.drawCircle(x, y, strokeWidth / 2f, smallArcPaint)
            }
        }

        if (!text.isBlank()) {
            val fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
            // Half the text height minus the bottom offset, added to the radius, puts the text's
            // visual centre on the view's centre.
            val baseLineY: Float =
                (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + radius
            canvas?.drawText(text, radius, baseLineY, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the smaller of the two spec sizes whatever the spec modes, so the view is always
        // square.
        size = min(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))
        // A stroke of 0 becomes a tenth of the size, so 200 gives 20. Once non-zero, it is kept on
        // later measures.
        this.strokeWidth = if (strokeWidth == 0f) size / 10f else strokeWidth
        radius = size / 2f
        setMeasuredDimension(size, size)
    }


    /**
     * Assigning progress directly does not redraw; this method also calls invalidate.
     */
    fun setCircleProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

}
