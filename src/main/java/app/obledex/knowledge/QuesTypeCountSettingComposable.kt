package app.obledex.knowledge

import androidx.compose.runtime.MutableState

import Oooo0O0.oo000o_2
import Oooo0O0.*
import OoooOO0.o00OOO00_2
import OoooOO0.o0oOO_2
import OoooOoO.oO0O0O0o
import androidx.compose.ui.platform.o00_2

fun QuesTypeCountSettingComposable(
    index: Int,
    loading: MutableState<Boolean>,
    questionCount: MutableState<Int>,
    composer: oo000o_2,
    changed: Int
) {
    // 11 is binary 1011, so the mask keeps bits 0, 1 and 3. Only a masked value of exactly 2,
    // together with the composer check, skips the body.
    if ((changed and 11) == 2 && composer.OooOo0()) {
        composer.OooOoo()
    } else {
        // Uses the theme color only when not loading and the stored count differs from this row's
        // index. Otherwise it uses the fixed literal color.
        val isChanged = !loading.value && questionCount.value != index
        val color = if (isChanged) {
            app.ui.theme.OooO00o_2.OooO0o0
        } else {
            oO0O0O0o.OooO0OO(4293717228L)
        }
        val horizontalArrangement = OooOo.OooO0o_2.OooO0o
        val verticalAlignment = o00OOO00_2.OooO00o_2.OooOO0o
        val modifier = OooO0o0.OooOOO_2.OooO0oO(
            OooOo.o00O000o_2.OooO0oO(o0oOO_2.OooO00o_2.OooOO0),
            color
        )
        // Row layout: measure policy, layout node and its content
        composer.OooO0o0(693286680)
        val measurePolicy = OooOo.o000O_2.OooO00o(horizontalArrangement, verticalAlignment, composer)
        composer.OooO0o0(-1323940314)
        val density = composer.OooOo0O(o00_2.OooO0o0)
        val layoutDirection = composer.OooOo0O(o00_2.OooOO0O_3)
        val viewConfiguration = composer.OooOo0O(o00_2.OooOOOo)
        val constructor = o00Ooo.o00O0O_2.OooO00o_2.OooO0O0_4
        val skippableContent = o00O0O.o00Ooo_2.OooO00o(modifier)
        if (composer.OooOoO0() !is Oooo0O0.o000oOoO_2<*>) {
            o00oOoo0.oo0o0Oo_2.OooOOOo()
        }
        composer.OooOo00()
        // The first branch builds the node from the constructor. The second branch reuses the
        // existing node.
        if (composer.OooOOO()) {
            composer.OooO0o(constructor)
        } else {
            composer.Oooo0()
        }
        composer.OooOo0o()
        // Measure policy, density and layout direction are written to the node before its content
        // is invoked.
        OooO0o0.OooOOO_2.OooOo(composer, measurePolicy, o00Ooo.o00O0O_2.OooO00o_2.OooO0o0)
        OooO0o0.OooOOO_2.OooOo(composer, density, o00Ooo.o00O0O_2.OooO00o_2.OooO0Oo)
        OooO0o0.OooOOO_2.OooOo(composer, layoutDirection, o00Ooo.o00O0O_2.OooO00o_2.OooO0o_4)
        val updater = OooO.OooO0OO_2.OooO00o(
            composer,
            viewConfiguration,
            o00Ooo.o00O0O_2.OooO00o_2.OooO0oO,
            composer
        )
        // Content receives the updater produced by the view-configuration write, with 0 as its
        // flags.
        skippableContent(updater, composer, 0)
        composer.OooO0o0(2058660585)
        Oooo00o.o0O000O_2.OooO00o(
            oo000o.OooO0o_2.OooO00o(2131231282, composer),
            "",
            null,
            app.ui.theme.OooO00o_2.OooO,
            composer,
            56,
            4
        )
        Oooo00o.o00O00OO_2.OooO00o(composer)
    }
}
