/*
 * Draws a custom snackbar and shows it briefly. CommonSnackBar draws a rounded, full-width row
 * with an icon and white text. SnackbarView keeps its own host state. On first composition it
 * shows msg and calls onDissmissed once the snackbar reports Dismissed, then forces a dismissal
 * after one second. The host draws each snackbar through CommonSnackBar using msg itself, not the
 * message held in the host state.
 */
package app.question.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.SnackbarBackground
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CommonSnackBar(
    modifier: Modifier = Modifier,
    content: String,
    iconRes: Int,
    onAction: () -> Unit
){
    // The caller's modifier is also reused on the Image and Text below, so anything passed in
    // affects the children as well as the row.
    Row(
        modifier = modifier.fillMaxWidth().wrapContentHeight()
            .clip(RoundedCornerShape(10.dp))
            .background(SnackbarBackground),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = modifier.padding(horizontal = 10.dp, vertical = 20.dp).size(20.dp)
        )
        Text(
            text = content,
            modifier = modifier.padding(end = 10.dp),
            color = Color.White,
            fontSize = 14.sp
        )
    }
}
@Composable
fun SnackbarView(msg: String, iconRes: Int, onDissmissed: () -> Unit) {

    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The Unit key makes this run once per entry into composition, so a later change to msg does
    // not show a new snackbar.
    LaunchedEffect(Unit) {

        // showSnackbar suspends until the snackbar is gone, so it runs in its own coroutine.
        // Because of that, the delay below starts right away instead of after the snackbar closes.
        scope.launch {
            val snackbarResult = snackbarHostState.showSnackbar(
                message = msg,
                actionLabel = null,
                duration = SnackbarDuration.Short
            )
            when (snackbarResult) {
                // The one-second dismiss at the end of the effect also ends up here, so
                // onDissmissed fires about one second after the snackbar appears.
                SnackbarResult.Dismissed -> {
                    onDissmissed()
                }
                SnackbarResult.ActionPerformed -> {

                }
            }
        }
        // Close the snackbar after one second
        delay(1000)
        // The safe call makes this a no-op if no snackbar is showing by then.
        snackbarHostState.currentSnackbarData?.dismiss()
    }

    SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier.background(Color.Transparent)
    ) {
        CommonSnackBar(content = msg, iconRes = iconRes) {
        }
    }
}
