/*
 * Robolectric tests of MainActivity's first-run guide, a GuideLayout overlay whose ShadeView dims
 * the screen except for a rectangular hole. The tests launch the main screen and compare the
 * hole's fields with the on-screen bounds of the view the guide points at. They tap through real
 * touch dispatch to check that the overlay takes the taps until the guide is dismissed. They also
 * draw the shade onto a canvas and inspect the rectangles Robolectric records.
 */
package com.callalio.zujuan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.view.GuideLayout;
import com.callalio.main.view.MainBottomTabView;
import com.callalio.main.view.ShadeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** On the first run a guide points at the subject switch, then at the basket tab, until the user has read it. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest extends AppTest {

    private static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted layout and guide setup, so positions and the hole are
        // final before a test reads them.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The rectangle is in screen coordinates: a view at (100, 1800) that is 200 by 120 gives
        // Rect(100, 1800, 300, 1920).
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static void tap(MainActivity main, Rect where) {
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same instant and at the rectangle's centre go through normal
        // dispatch. Views drawn on top, such as the guide, therefore get the tap first, which
        // performClick would bypass.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, where.centerX(), where.centerY(), 0));
        }
        // Idling after the tap runs any click handling the touch posted.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFirstRunGuideCoversTheBarUntilItIsRead() {
        MainActivity main = launch();
        GuideLayout guide = main.findViewById(R.id.guide_layout);
        MainBottomTabView basketTab = main.findViewById(R.id.tab_ques_cart);
        Rect basket = onScreen(basketTab);
        assertTrue(guide.isShown());
        // In the first step the hole matches the screen bounds of ll_guide_anchor exactly.
        assertEquals(onScreen(main.findViewById(R.id.ll_guide_anchor)), hole(guide));
        assertNotNull(withText(guide, "点击这里切换学科哦"));
        withText(guide, "下一步").performClick();
        assertTrue(guide.isShown());
        assertNotNull(withText(guide, main.getString(R.string.rotation_question_btn_str)));
        tap(main, basket);
        // The tap lands on the basket tab's position, but with the guide on top the tab's lavMain
        // stays hidden.
        assertFalse("the guide takes the tap", basketTab.lavMain.isShown());

        withText(guide, "我知道啦").performClick();
        assertFalse(guide.isShown());
        tap(main, basket);
        assertTrue("then the tab answers it", basketTab.lavMain.isShown());
        // A second launch in the same test finds the guide already read, so the guide stays
        // hidden.
        assertFalse("the guide shows once", launch().findViewById(R.id.guide_layout).isShown());
    }

    @Test
    public void theMaskDimsAllButTheBasketTab() {
        MainActivity main = launch();
        Rect basket = onScreen(main.findViewById(R.id.tab_ques_cart));
        GuideLayout guide = main.findViewById(R.id.guide_layout);
        withText(guide, "下一步").performClick();
        ShadeView shade = guide.shadeView;
        assertEquals(basket, hole(guide));
        // Drawing into a bitmap-backed canvas lets ShadowCanvas record the rectangles the shade
        // paints.
        Canvas canvas = new Canvas(Bitmap.createBitmap(shade.getWidth(), shade.getHeight(), Bitmap.Config.ARGB_8888));
        shade.draw(canvas);
        assertFalse(dimmed(canvas, basket.centerX(), basket.centerY()));
        // Rect.contains excludes the right and bottom edges. So left - 1, right and top - 1 are
        // the first points outside the hole, and each of them must be covered.
        assertTrue(dimmed(canvas, basket.left - 1, basket.centerY()));
        assertTrue(dimmed(canvas, basket.right, basket.centerY()));
        assertTrue(dimmed(canvas, basket.centerX(), basket.top - 1));
    }

    private static Rect hole(GuideLayout guide) {
        ShadeView shade = guide.shadeView;
        return new Rect(shade.holeLeft, shade.holeTop, shade.holeRight, shade.holeBottom);
    }

    /**
     * A point counts as dimmed when any rectangle the shade drew contains it. The hole's interior
     * must therefore fall outside every drawn rectangle.
     */
    private static boolean dimmed(Canvas canvas, int x, int y) {
        ShadowCanvas drawn = Shadows.shadowOf(canvas);
        for (int i = 0; i < drawn.getRectPaintHistoryCount(); i++) {
            if (drawn.getDrawnRect(i).rect.contains(x, y)) return true;
        }
        return false;
    }
}
