/*
 * Updates four value and key pairs while reuse is switched off on the first composer, then wraps
 * the last composer in a ComposableLambda.
 */
package pipeline;

import app.compose.support.ComposeUtilsKt;

import app.text.Composer;

import androidx.compose.ui.unit.Density;
import ui.layout.unit.LayoutDirection;

import layout.TextStyleRef;

import reedsolomon.LayoutTextKey;
import reedsolomon.LayoutColorKey;
import reedsolomon.LayoutTextStyleKey;
import reedsolomon.LayoutSizeKey;

import app.text.ComposableLambda;

import androidx.compose.ui.platform.ViewConfiguration;

public final class PipelineFactory {
    public static ComposableLambda createPipeline(Composer composer, Composer composer2, TextStyleRef textStyleRef,
            LayoutSizeKey layoutSizeKey, Composer composer3, Density densityLocal, LayoutColorKey layoutColorKey,
            Composer composer4, LayoutDirection layoutDirection, LayoutTextStyleKey layoutTextStyleKey, Composer composer5,
            ViewConfiguration viewConfigurationLocal, LayoutTextKey layoutTextKey, Composer composer6) {
        // Reuse stays off for all four updateIfChanged calls and is switched back on before
        // returning; if an update throws, enableReusing is not reached.
        composer.disableReusing();
        // Each call gets its own composer and pairs one value with one key: text style with size
        // key, density with color key, layout direction with text style key, view configuration
        // with text key.
        ComposeUtilsKt.updateIfChanged(composer2, textStyleRef, layoutSizeKey);
        ComposeUtilsKt.updateIfChanged(composer3, densityLocal, layoutColorKey);
        ComposeUtilsKt.updateIfChanged(composer4, layoutDirection, layoutTextStyleKey);
        ComposeUtilsKt.updateIfChanged(composer5, viewConfigurationLocal, layoutTextKey);
        composer.enableReusing();
        // composer6 is only wrapped here and used in no other way.
        return new ComposableLambda(composer6);
    }
}
