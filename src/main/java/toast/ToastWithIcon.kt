/*
 * Draws a Compose toast row and ends it with a timed callback: an icon and white text sit on a
 * translucent dark rounded box, and a launched effect waits two seconds, then calls onDismiss.
 */
package toast

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/** A dark toast with an icon before [showTips]; [onDismiss] runs once it has shown for two seconds. */
@Composable
fun ToastWithIcon(showTips: String, @DrawableRes iconRes: Int, onDismiss: () -> Unit) {
    Row(
        modifier = Modifier.background(Color(0xCC000000), RoundedCornerShape(8.dp)).padding(16.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no content description, accessibility services read only the text beside it.
        Image(painter = painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
        Text(text = showTips, modifier = Modifier.padding(start = 8.dp), color = Color.White, fontSize = 14.sp)
    }
    // Keyed on the text: a new message cancels the running wait and starts a fresh two seconds,
    // while recompositions with the same text keep the current timer.
    LaunchedEffect(showTips) {
        delay(2000)
        onDismiss()
    }
}
