package app.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/** A toast with an icon before its [text]; [onDismiss] runs when it has been shown for two seconds. */
@Composable
fun IconToast(text: String, iconRes: Int, onDismiss: () -> Unit) {
    Row(
        Modifier.background(Color(0xCC000000), RoundedCornerShape(8.dp)).padding(16.dp, 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(iconRes), null, Modifier.padding(end = 8.dp))
        Text(text, color = Color.White)
    }
    LaunchedEffect(text) {
        delay(2000)
        onDismiss()
    }
}
