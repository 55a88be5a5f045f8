/*
 * A view that fills a triangle across the size it was last measured at, in a colour and one of
 * four orientations read from XML. onMeasure stores the spec sizes. onDraw sets three reused
 * points from them, rebuilds one reused path and fills it with one reused paint.
 */
package com.callalio.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chart.pie.Initializers;
import app.chart.pie.PaintFactory;
import app.chart.pie.PathFactory;
import app.chart.pie.PointFactory;
import app.chart.pie.PointProvider;

import com.callalio.common.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 三角形
 **/
public final class Triangle extends View{

    public Triangle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Without attributes, color and shapeType stay null.
        if(attrs != null){
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Triangle);
            // Falls back to the global_main_red colour resource when the attribute is absent; the
            // orientation defaults to 0.
            color = typedArray.getColor(R.styleable.Triangle_triangle_color,
                    context.getResources().getColor(R.color.global_main_red));
            shapeType = typedArray.getInt(R.styleable.Triangle_triangle_angleType,0);
            typedArray.recycle();
        }

    }

    /**
     * Each Lazy builds its object on the first getValue and returns that same object afterwards,
     * so onDraw reuses these objects on every frame. The casts below rely on the factories
     * producing a Point, a Path and a Paint.
     */
    public final Lazy startPoint = LazyKt.lazy(PointProvider.INSTANCE);
    public final Lazy firstPoint = LazyKt.lazy(PointFactory.INSTANCE);
    public final Lazy secondPoint = LazyKt.lazy(Initializers.SECOND_POINT);
    public final Lazy path = LazyKt.lazy(PathFactory.INSTANCE);
    public final Lazy paint = LazyKt.lazy(PaintFactory.INSTANCE);

    @Nullable
    public Integer color;
    @Nullable
    public Integer shapeType;
    public int viewWidth;
    public int viewHeight;

    private Point getStartPoint() {
        return (Point)startPoint.getValue();
    }

    private Point getFirstPoint() {
        return (Point)firstPoint.getValue();
    }

    private Point getSecondPoint() {
        return (Point)secondPoint.getValue();
    }

    private Path getPath() {
        return (Path)path.getValue();
    }

    private Paint getPaint() {
        return (Paint)paint.getValue();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);

        // Orientations: 0 points left, 1 right, 2 up and 3 down; any other value, or null, leaves
        // the points at their last values. Example for 0 in a 40x20 view: (40,0), (0,10), (40,20).
        // Odd heights round down, so a height of 21 also puts the middle at 10.
        final Integer shapeTypeTemp = shapeType;
        if(shapeTypeTemp != null && shapeTypeTemp == 0){
            getStartPoint().set(viewWidth,0);
            getFirstPoint().set(0,viewHeight / 2);
            getSecondPoint().set(viewWidth,viewHeight);
        }
        else if(shapeTypeTemp != null && shapeTypeTemp == 1){
            getStartPoint().set(0, 0);
            getFirstPoint().set(0,viewHeight);
            getSecondPoint().set(viewWidth,viewHeight / 2);
        }
        else if(shapeTypeTemp != null && shapeTypeTemp == 2){
            getStartPoint().set(viewWidth / 2,0);
            getFirstPoint().set(0,viewHeight);
            getSecondPoint().set(viewWidth,viewHeight);

        }
        else if(shapeTypeTemp != null && shapeTypeTemp == 3){
            getStartPoint().set(0,0);
            getFirstPoint().set(viewWidth / 2,viewHeight);
            getSecondPoint().set(viewWidth,0);
        }

        // 清除上次绘制留下的路径
        getPath().reset();
        // 预留一个绘画的空白区,并给未来的path指定绘画路径
        getPath().moveTo(getStartPoint().x, getStartPoint().y);
        // 指定第二个位置
        getPath().lineTo(getFirstPoint().x, getFirstPoint().y);
        // 指定第三个位置
        getPath().lineTo(getSecondPoint().x, getSecondPoint().y);
        // 闭合路径
        getPath().close();
        // 给未来画笔
        getPaint().setColor(color);

        // FILL paints the inside of the closed path, not just its edges.
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setAntiAlias(true);
        // 根据预留区域与画笔,绘出想要的路径
        if(canvas != null){
            // Nothing is drawn when the canvas is null.
            canvas.drawPath(getPath(),getPaint());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes come from the specs, not from the measured size. Under an AT_MOST or
        // UNSPECIFIED spec, the triangle follows the spec's size rather than the size
        // super.onMeasure settled on.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }
}
