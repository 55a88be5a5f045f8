/*
 * Draws a full-screen white column, centred both ways, with the error icon above a grey message.
 * The whole area is clickable, so a tap anywhere on it calls errorClick.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A page's load error over its content: the icon and the message; a tap calls [errorClick]. */
@Composable
fun ErrorLayout(errorContent: String, errorIcon: Int, errorClick: () -> Unit) {
    // Background comes before clickable in the chain, so the opaque white hides the page beneath
    // and the tap ripple draws over it.
    Column(
        Modifier.fillMaxSize().background(Color.White).clickable(onClick = errorClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // errorIcon must be a drawable resource id that painterResource can load; the empty
        // description gives accessibility services no label.
        Image(painterResource(errorIcon), "", Modifier.size(120.dp))
        // A 12 dp gap separates the message from the 120 dp icon.
        Text(errorContent, Modifier.padding(top = 12.dp), color = Color(0xFF999999), fontSize = 14.sp)
    }
}
