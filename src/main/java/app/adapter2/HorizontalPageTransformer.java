/*
 * Page transformer that only shifts each page sideways in proportion to its offset and resets
 * scale and alpha to 1.
 */
package app.adapter2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalPageTransformer implements ViewPager2.PageTransformer {
    public final int translationFactor;

    public HorizontalPageTransformer(int translationFactor) {
        this.translationFactor = translationFactor;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public final void transformPage(View page, float position) {
        int i = this.translationFactor;
        Intrinsics.checkNotNullParameter(page, "page");
        // Shift = factor × position; with a factor of 100, a page at position -0.5 moves 50 pixels
        // left. The resets below keep reused pages from carrying earlier scaling or fading.
        page.setTranslationX(((float) i) * position);
        page.setScaleY(1.0f);
        page.setScaleX(1.0f);
        page.setAlpha(1.0f);
    }
}
