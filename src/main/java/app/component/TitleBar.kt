/*
 * Draws a 48 dp white bar holding two texts: "返回" at the start, whose tap finishes the hosting
 * activity, and the title centred in the bar.
 */
package app.component

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ext.click
import app.theme.ColorText

/** Screen title with a back control that closes the hosting activity. */
@Composable
fun TitleBar(title: String) {
    // The context is read during composition because the click lambda cannot read composition
    // locals; when it is not an Activity, the as? cast yields null and the tap does nothing.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White)
    ) {
        // The click comes after the padding, so the 15 dp start inset is outside the tap area.
        Text(
            text = "返回",
            color = ColorText,
            fontSize = 15.sp,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 15.dp)
                .click { (context as? Activity)?.finish() }
        )
        // The title is centred on the full bar width, not on the space left beside the back text.
        Text(text = title, color = ColorText, fontSize = 18.sp, modifier = Modifier.align(Alignment.Center))
    }
}
