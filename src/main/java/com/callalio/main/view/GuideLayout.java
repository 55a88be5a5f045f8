/*
 * Full-screen onboarding overlay: a ShadeView dims everything outside a highlighted rectangle,
 * while an arrow image, a caption and a button are placed around it. Call setHighlightBounds
 * before setGuidePosition, because the position cases read the guide coordinates it stores. Clicks
 * on the shade and the button go to dispatcher objects built with this layout and ids 7 and 8.
 * onTouchEvent consumes every touch, so the page underneath receives none.
 */
package com.callalio.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.main.R;

import app.util8.DensityUtil;

import app.ui.click2.OnClickDispatcher;
import app.ui.click2.ViewClickDispatcher2;

public class GuideLayout extends RelativeLayout {

    /**
     * Position 0 puts the arrow below the hole and the button at half screen height; 1 and 2 are
     * handled as literal cases.
     */
    public final static int DEFAULT_POSITION = 0;
    public TextView guideText;
    public Button nextButton;
    public ImageView guideImage;
    public ShadeView shadeView;
    /**
     * Copy of the last highlight rectangle in pixels, read by setGuidePosition.
     */
    public int guideLeft, guideTop, guideBottom, guideRight;
    public final Context context;
    public OnGuideButtonClickListener buttonListener;

    public interface OnGuideButtonClickListener {
        void onButtonClick();
    }

    public GuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        shadeView = new ShadeView(context);
        // Index 0 keeps the shade beneath the image, caption and button, so they draw on top of
        // it.
        addView(shadeView, 0);
        shadeView.setOnClickListener(new ViewClickDispatcher2(this, 7));

        nextButton = new Button(context);
        nextButton.setText("下一步");
        nextButton.setTextColor(Color.WHITE);
        nextButton.setTextSize(14);
        nextButton.setBackgroundResource(R.drawable.guide_button);
        nextButton.setOnClickListener(new OnClickDispatcher(this, 8));

        guideImage = new ImageView(context);
        guideImage.setImageResource(R.drawable.guide1);
        // A generated id is needed because the caption's BELOW and ABOVE rules refer to the image
        // by id.
        guideImage.setId(View.generateViewId());
        addView(guideImage, 1);

        guideText = new TextView(context);
        guideText.setTextColor(Color.WHITE);
        guideText.setTextSize(16);
        guideText.setGravity(Gravity.CENTER);
        guideText.setBackgroundResource(R.drawable.guide_shadow);
        addView(guideText, 2);

        LayoutParams buttonParams = new LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(CENTER_HORIZONTAL);
        addView(nextButton, 3, buttonParams);
    }

    public void setOnBtnClickListener(OnGuideButtonClickListener listener) {
        buttonListener = listener;
    }

    /**
     * 高亮显示区域
     */
    public final void setHighlightBounds(int left, int top, int right, int bottom) {
        shadeView.holeLeft = left;
        shadeView.holeTop = top;
        shadeView.holeRight = right;
        shadeView.holeBottom = bottom;
        // invalidate makes the shade redraw around the new hole.
        shadeView.invalidate();
        guideLeft = left;
        guideTop = top;
        guideRight = right;
        guideBottom = bottom;
    }

    /**
     * 设置布局位置
     */
    public void setGuidePosition(int position) {
        // The same params objects persist across calls, so rules added by an earlier call stay
        // unless removed. Reassigning them at the end triggers relayout.
        LayoutParams guideParams = (LayoutParams) guideImage.getLayoutParams();
        LayoutParams textParams = (LayoutParams) guideText.getLayoutParams();
        LayoutParams buttonParams = (LayoutParams) nextButton.getLayoutParams();

        switch (position) {
            case DEFAULT_POSITION:// 默认情况，箭头在镂空区域下方，文字在箭头下方
                // Example: with guideBottom 500 and guideLeft 100, the arrow's top is at 520 and
                // its left edge at 150.
                guideParams.topMargin = guideBottom + 20;
                guideParams.leftMargin = guideLeft + 50;
                textParams.addRule(BELOW, guideImage.getId());
                textParams.leftMargin = 16;
                // 屏幕高度，缓存到 DensityUtil 中
                int screenHeight = 0;
                if (context != null) {
                    if (DensityUtil.displayMetrics == null) {
                        DensityUtil.displayMetrics =
                            context.getApplicationContext().getResources().getDisplayMetrics();
                    }
                    screenHeight = DensityUtil.displayMetrics.heightPixels;
                }
                // On a 2000-pixel-tall screen, the button's top margin is 1000.
                buttonParams.topMargin = screenHeight / 2;
                break;
            case 1:// 文字在下，箭头在上，箭头指向镂空区域下方
                guideParams.topMargin = guideBottom + 20;
                guideParams.addRule(CENTER_HORIZONTAL);
                textParams.addRule(BELOW, guideImage.getId());
                textParams.addRule(CENTER_HORIZONTAL);
                // getHeight is 0 before the first layout pass. Once measured, with guideBottom
                // 500, a 120-pixel image and a 60-pixel caption, the margin is 720.
                buttonParams.topMargin = guideBottom + guideImage.getHeight() +
                    guideText.getHeight() + 40;
                break;
            case 2:// 上文下箭头，文字和按钮居中显示
                nextButton.setText("我知道啦");
                guideImage.setImageResource(R.drawable.guide2);
                guideParams.topMargin = 0;
                // The arrow's left edge sits at the hole's horizontal middle; a hole from 100 to
                // 300 gives 200.
                guideParams.leftMargin = guideLeft + (guideRight - guideLeft) / 2 + 0;
                guideParams.removeRule(CENTER_HORIZONTAL);
                guideParams.addRule(ALIGN_PARENT_BOTTOM);
                // Because the arrow is aligned to the parent bottom, this margin is the hole
                // height plus 20; a hole from 300 to 400 gives 120.
                guideParams.bottomMargin = guideBottom - guideTop + 20;
                textParams.removeRule(BELOW);
                textParams.addRule(CENTER_HORIZONTAL);
                textParams.addRule(ABOVE, guideImage.getId());
                // Case 2 also changes the button text and the arrow image. Values other than 0, 1
                // and 2 change nothing but still reapply the params.
                buttonParams.addRule(CENTER_IN_PARENT);
                break;
        }
        guideImage.setLayoutParams(guideParams);
        guideText.setLayoutParams(textParams);
        nextButton.setLayoutParams(buttonParams);
    }

    /**
     * 设置引导文字
     */
    public void setGuideText(String text) {
        guideText.setText(text);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 消耗事件，防止对底层页面的点击
        return true;
    }
}
