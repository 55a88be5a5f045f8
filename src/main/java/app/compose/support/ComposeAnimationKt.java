/*
 * Compose helpers: a padding modifier builder that also opens a replaceable group, and string
 * joining around two ints.
 */
package app.compose.support;

import androidx.compose.runtime.Composer;

import app.builder.Modifier;

import androidx.activity.PaddingAndDimens;

public final class ComposeAnimationKt {
   /**
    * Opens a replaceable group keyed by groupKey after building the modifier, so the caller must
    * close it with endReplaceableGroup.
    */
   public static Modifier createAnimationState(int resId, Composer composer, Modifier.FillMaxWidthPadding modifier, float first, float second, float third, int flags, int groupKey) {
      Modifier result = PaddingAndDimens.paddingSidesWithDefaults(modifier, first, PaddingAndDimens.dimensionDp(resId, composer), second, third, flags);
      composer.startReplaceableGroup(groupKey);
      return result;
   }

   public static String concat(String prefix, int first, String middle, int second, String suffix) {
      return prefix + first + middle + second + suffix;
   }
}
