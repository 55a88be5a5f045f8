/*
 * Toolbar built by inflating common_toolbar into this LinearLayout: a spacer sized to the status
 * bar, a back button, a title, left and right images, a right text and a container for custom
 * views on the right. The constructor applies XML attributes once, and the setters change single
 * parts afterwards, several of them aliases of one another. Image and back clicks go through
 * ToolbarListener objects built with this toolbar and an index, while the public listener fields
 * hold the handlers set through the setOn methods. onFinishInflate moves children declared inside
 * the toolbar's XML tag into the custom-right container.
 */
package com.callalio.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cc.R;

import app.chart.pie.ToolbarListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

/**
 *    ClassName : CommonToolbar
 *    Description : 通用组合控件
 */
public final class CommonToolbar extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;

    public View.OnClickListener backClickListener;
    public View.OnClickListener leftImgClickListener;
    public View.OnClickListener rightImgClickListener;
    public boolean fromMWeb;

    public static final int DEFAULT_VALUE = 0;

    public CommonToolbar(Context context, AttributeSet attrs, int defStyle, int defaultsMask) {
        // Bits of defaultsMask choose defaults: 2 drops attrs and 4 forces defStyle 0. The
        // two-argument constructor passes 4, which keeps attrs with defStyle 0.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
        // The same choice is repeated so the attribute block below reads exactly what super
        // received.
        AttributeSet attr = (defaultsMask & 2) != 0 ? null : attrs;
        LayoutInflater.from(context)
                .inflate(R.layout.common_toolbar, this, true);

        // 适配沉浸式
        View topSpaceView = findViewById(R.id.common_toolbar_top_space_view);
        Intrinsics.checkNotNullExpressionValue(topSpaceView, "common_toolbar_top_space_view");
        topSpaceView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = topSpaceView.getLayoutParams();

        Context context2 = topSpaceView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "topSpaceView.context");
        Resources resources = context2.getResources();
        // The status bar height is looked up by name among the platform resources; an id of 0
        // means not found and leaves the spacer at height 0.
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        layoutParams.height = statusBarHeightId > 0 ? resources.getDimensionPixelSize(statusBarHeightId) : 0;
        topSpaceView.setLayoutParams(layoutParams);

        ((TextView)findViewById(R.id.tv_title)).setText("");
        ((ImageButton)findViewById(R.id.ib_back)).setOnClickListener(new ToolbarListener(this, 0));
        // The left image's click handler is set only here; setLeftImage changes only its picture
        // and visibility.
        findViewById(R.id.left_img).setOnClickListener(new ToolbarListener(this, 2));
        if (attr != null) {
            TypedArray array = context.obtainStyledAttributes(attr, R.styleable.CommonToolbar);
            Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr\u2026.styleable.CommonToolbar)");
            String title = array.getString(R.styleable.CommonToolbar_title);
            boolean showBack = array.getBoolean(R.styleable.CommonToolbar_show_back, true);
            boolean isDarkTheme = array.getBoolean(R.styleable.CommonToolbar_dark_theme, false);
            boolean showRightImg = array.getBoolean(R.styleable.CommonToolbar_show_right_img, false);
            int backIcon = array.getResourceId(R.styleable.CommonToolbar_back_icon, R.drawable.ic_black_back_view_icon);
            // The default 0 equals DEFAULT_VALUE, so without a right_img attribute the image stays
            // hidden even when show_right_img is true.
            int rightIcon = array.getResourceId(R.styleable.CommonToolbar_right_img, DEFAULT_VALUE);
            if (showBack) {
                ((ImageButton)findViewById(R.id.ib_back)).setImageResource(backIcon);
                ((ImageButton)findViewById(R.id.ib_back)).setVisibility(View.VISIBLE);
            } else {
                ((ImageButton)findViewById(R.id.ib_back)).setVisibility(View.GONE);
            }
            if (showRightImg && rightIcon != DEFAULT_VALUE) {
                ((AppCompatImageView)findViewById(R.id.right_img)).setImageResource(rightIcon);
                ((AppCompatImageView)findViewById(R.id.right_img)).setVisibility(View.VISIBLE);
                ((AppCompatImageView)findViewById(R.id.right_img)).setOnClickListener(new ToolbarListener(this, 1));
            } else {
                ((AppCompatImageView)findViewById(R.id.right_img)).setVisibility(View.INVISIBLE);
            }
            // A missing or empty title keeps the empty text set above.
            if (title != null) {
                boolean titleNotEmpty = false;
                if (title.length() > 0) {
                    titleNotEmpty = true;
                }
                if (titleNotEmpty) {
                    ((TextView)findViewById(R.id.tv_title)).setText(title);
                }
            }
            // Runs after the show_back branch, so a dark theme replaces any back_icon with
            // ic_bottom_view_back_icon and also recolours the background and the title.
            if (isDarkTheme) {
                ((LinearLayout)findViewById(R.id.rl_root)).setBackgroundColor(ContextCompat.getColor(context, R.color.text_color_dark_gray_two));
                ((TextView)findViewById(R.id.tv_title)).setTextColor(ContextCompat.getColor(context, R.color.constant_ffffff));
                ((ImageButton)findViewById(R.id.ib_back)).setImageResource(R.drawable.ic_bottom_view_back_icon);
            }
            // Recycled only after every value has been read; the array must not be used
            // afterwards.
            array.recycle();
        }
    }

    /**
     * Only stores the listener; the back button keeps the ToolbarListener attached in the
     * constructor.
     */
    public final void setOnBackClickListener(OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "backClick");
        backClickListener = onClickListener;
    }

    public final void setOnRightImgClickListener(OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "rightClick");
        rightImgClickListener = onClickListener;
    }

    public final void setOnLeftImgClickListener(OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "leftClick");
        leftImgClickListener = onClickListener;
    }

    /**
     * Hiding uses INVISIBLE, which keeps the image's space in the layout.
     */
    public final void setShowRightImg(boolean showRightImg) {
        ((AppCompatImageView)findViewById(R.id.right_img)).setVisibility(showRightImg ? View.VISIBLE : View.INVISIBLE);
    }

    /** The title from a string resource. */
    public final void setTitle(int resId) {
        // Resolves the string resource and then goes through the String overload, so an unknown id
        // throws Resources.NotFoundException.
        setTitle(getContext().getString(resId));
    }

    public final void setTitle(String s) {
        Intrinsics.checkNotNullParameter(s, "title");
        ((TextView)findViewById(R.id.tv_title)).setText(s);
    }

    /** Whether the right image shows: with setShowRightImg, the showRightImg property the web page sets. */
    public final boolean getShowRightImg() {
        // True only for VISIBLE; both INVISIBLE and GONE count as hidden.
        return ((AppCompatImageView)findViewById(R.id.right_img)).getVisibility() == View.VISIBLE;
    }

    /**
     * @param darkBackground 背景深色或浅色
     */
    public final void setTextImageColor(boolean darkBackground) {
        // Changes only the title colour and the back icon; the background stays as it is.
        if (darkBackground) {
            ((TextView)findViewById(R.id.tv_title)).setTextColor(ContextCompat.getColor(getContext(), R.color.constant_ffffff));
            ((ImageButton)findViewById(R.id.ib_back)).setImageResource(R.drawable.ic_bottom_view_back_icon);
        } else {
            ((TextView)findViewById(R.id.tv_title)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_dark_gray_two));
            ((ImageButton)findViewById(R.id.ib_back)).setImageResource(R.drawable.ic_black_back_view_icon);
        }
    }


    /**
     * Mask 4 keeps attrs and sets defStyle to 0; the non-null check on context runs only after the
     * delegated constructor has returned.
     */
    public CommonToolbar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final TextView getTitleView() {
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(tvTitle, "tv_title");
        return tvTitle;
    }

    public final void setTitleWithColor(String title, int colorRes) {
        Intrinsics.checkNotNullParameter(title, "title");
        ((TextView)findViewById(R.id.tv_title)).setText(title);
        ((TextView)findViewById(R.id.tv_title)).setTextColor(getContext().getColor(colorRes));
    }

    /**
     * The arguments are colour resource ids passed to Resources.getColor; useWhiteIcon false
     * leaves the current back icon in place.
     */
    public final void applyTheme(int bgColor, int textColor, boolean useWhiteIcon) {
        ((LinearLayout)findViewById(R.id.rl_root)).setBackgroundColor(getResources().getColor(bgColor));
        ((TextView)findViewById(R.id.tv_title)).setTextColor(getResources().getColor(textColor));
        if (useWhiteIcon) {
            ((ImageButton)findViewById(R.id.ib_back)).setImageResource(R.drawable.ic_bottom_view_back_icon);
        }
    }

    /**
     * Makes the right text visible on every call; a null listener leaves it with no tap action.
     */
    public final void setRightButton(String text, int colorRes, OnClickListener listener) {
        ((AppCompatTextView)findViewById(R.id.tv_right)).setVisibility(View.VISIBLE);
        ((AppCompatTextView)findViewById(R.id.tv_right)).setText(text);
        ((AppCompatTextView)findViewById(R.id.tv_right)).setTextColor(getContext().getColor(colorRes));
        ((AppCompatTextView)findViewById(R.id.tv_right)).setOnClickListener(listener);
    }

    /** The right text button in the given colour, under the name the class detail calls it by. */
    public final void setRightTextClick(String text, int colorRes, OnClickListener listener) {
        setRightButton(text, colorRes, listener);
    }

    /** Shows the text button on the right on the given background; a tap runs the action. */
    public final void setRightTextClick(String text, int backgroundRes, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        // Unlike setRightButton, this sets a background resource and leaves the text colour as it
        // is.
        AppCompatTextView right = findViewById(R.id.tv_right);
        right.setVisibility(View.VISIBLE);
        right.setText(text);
        right.setBackgroundResource(backgroundRes);
        right.setOnClickListener(v -> action.invoke());
    }

    public final void setBackgroundAlpha(float a1) {
        Drawable background = ((LinearLayout)findViewById(R.id.rl_root)).getBackground();
        // a1 runs from 0 to 1 and maps to an alpha of 0 to 255, truncated: 0.5 gives 127. The root
        // needs a background, because getBackground returns null otherwise.
        background.setAlpha((int)(a1 * 255));
    }

    public final void setIsFromMWeb(boolean z) {
        fromMWeb = z;
    }

    public final ImageButton getBackImageView() {
        return (ImageButton) findViewById(R.id.ib_back);
    }

    /** Holds the views declared as this toolbar's XML children, at the right end. */
    public final View getCustomRightView() {
        return findViewById(R.id.ll_custom_right);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 is the inflated toolbar; later children come from the layout using it.
        ViewGroup container = (ViewGroup) findViewById(R.id.ll_custom_right);
        // Always takes index 1, since each removal shifts the following children down. Children
        // [toolbar, A, B] end up as A then B in the container, in their original order.
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            container.addView(child);
        }
    }

    /** The right image and whether it shows; its clicks go to rightImgClickListener. */
    public final void setRightImgId(int drawableRes, boolean show) {
        AppCompatImageView image = (AppCompatImageView) findViewById(R.id.right_img);
        image.setImageResource(drawableRes);
        image.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // A fresh ToolbarListener with index 1, the same index the constructor gives the right
        // image.
        image.setOnClickListener(new ToolbarListener(this, 1));
    }

    /** An image before the right text, e.g. a collect icon; its clicks go to leftImgClickListener. */
    public final void setLeftImage(int drawableRes, boolean show) {
        AppCompatImageView image = (AppCompatImageView) findViewById(R.id.left_img);
        image.setImageResource(drawableRes);
        // Hiding uses GONE here, which frees the space, while the right image uses INVISIBLE.
        image.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Extra start padding of the right text, next to the image set by setLeftImage. */
    public final void setRightTextPadding() {
        View right = findViewById(R.id.tv_right);
        // Converts 6 dp to pixels: density 3 gives 18 px, and the int cast truncates fractions.
        // Only the start padding changes.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        right.setPaddingRelative(padding, right.getPaddingTop(), right.getPaddingEnd(), right.getPaddingBottom());
    }

    /** A toolbar made in code, as a Compose AndroidView makes it. */
    public CommonToolbar(Context context) {
        // With null attrs the attribute block is skipped, so only the empty title and the click
        // handlers set in the constructor apply.
        this(context, null);
    }

    public final void setTitleText(String title) {
        ((TextView)findViewById(R.id.tv_title)).setText(title);
    }

    /** The view of the toolbar's layout under the id, or null. */
    public final View findViewCached(int id) {
        // Runs a plain findViewById on each call; nothing is stored between calls.
        return findViewById(id);
    }

    public final void setRightImage(int drawableRes, boolean show) {
        setRightImgId(drawableRes, show);
    }

    /** The right image, so that a screen can take its clicks. */
    public final AppCompatImageView getRightImage() {
        return (AppCompatImageView) findViewById(R.id.right_img);
    }

    public final String getTitle() {
        return ((TextView)findViewById(R.id.tv_title)).getText().toString();
    }

    /** The right text in the given colour with its tap, as setRightButton shows it. */
    public final void setRightText(String text, int colorRes, OnClickListener listener) {
        setRightButton(text, colorRes, listener);
    }

    /** The right text, its background and its tap; setColorStyle shows it. */
    public final void setRightText(String text, int backgroundRes, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        setRightTextClick(text, backgroundRes, action);
    }

    /** The right text's colour (a colour resource, 0 keeps it) and whether it shows. */
    public final void setColorStyle(int colorRes, boolean show) {
        AppCompatTextView right = findViewById(R.id.tv_right);
        // A colorRes of 0 leaves the colour unchanged; show false uses GONE.
        if (colorRes != 0) {
            right.setTextColor(getContext().getColor(colorRes));
        }
        right.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Puts the view at the right end in place of any custom view there. */
    public final void setCustomRightView(View view) {
        ViewGroup container = (ViewGroup) findViewById(R.id.ll_custom_right);
        // Clears everything in the container, including the children moved there by
        // onFinishInflate.
        container.removeAllViews();
        container.addView(view);
    }
}
