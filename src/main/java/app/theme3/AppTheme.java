package app.theme3;

import androidx.compose.runtime.Composer;

import app.ui.theme.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The app's theme (AppThemeKt.ThemedContent) under the name the photo composition result screen calls it by. */
public final class AppTheme {
  public static void Theme(boolean isDark, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
    AppThemeKt.ThemedContent(isDark, content, composer, changed, defaults);
  }
}
