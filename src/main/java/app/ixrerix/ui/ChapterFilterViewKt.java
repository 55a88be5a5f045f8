package app.ixrerix.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Hands on to app.ixrerix.ChapterFilterViewKt (InspectionScopeViewKt.kt), under the package the chapter scope page imports. */
public final class ChapterFilterViewKt {
    public static void InspectionScopePage(Function0<Unit> onSelectComplete, Composer composer, int changed) {
        app.ixrerix.ChapterFilterViewKt.InspectionScopePage(onSelectComplete, composer, changed);
    }
}
