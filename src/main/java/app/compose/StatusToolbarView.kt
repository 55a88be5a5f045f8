package app.compose

import android.app.Activity
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A page's toolbar with a status place at its end (the famous schools' home: the area picked,
 * whose tap opens the area sheet): the back icon [toolBarIcon] closes the page, [statusContent]
 * shows once [status] holds and a tap on it calls [statusIconAction]; [contentColor] is the bar's
 * colour resource.
 */
@Composable
fun CommonToolbarView(
    title: String,
    statusIconAction: View.OnClickListener,
    toolBarIcon: Int,
    status: Boolean,
    statusContent: String,
    contentColor: Int,
) {
    val context = LocalContext.current
    val view = LocalView.current
    Box(Modifier.fillMaxWidth().height(48.dp).background(colorResource(contentColor))) {
        Image(
            painterResource(toolBarIcon),
            "返回",
            Modifier.align(Alignment.CenterStart).padding(start = 15.dp).size(20.dp).clickable { (context as? Activity)?.finish() }
        )
        Text(title, Modifier.align(Alignment.Center), color = Color(0xFF333333), fontSize = 18.sp)
        if (status) {
            Text(
                statusContent,
                Modifier.align(Alignment.CenterEnd).clickable { statusIconAction.onClick(view) }.padding(horizontal = 15.dp),
                color = Color(0xFF2877FF),
                fontSize = 14.sp
            )
        }
    }
}
