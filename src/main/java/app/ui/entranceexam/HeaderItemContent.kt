/*
 * Draws a header block of a lazy list as three fixed-size shapes in a column: two empty texts and
 * a 200 dp tall box, each filled with the same colour read from a resource id through the context.
 */
package app.ui.entranceexam

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class HeaderItemContent(val context: Context) {

    /**
     * index is not used, so every header drawn looks the same.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Horizontal padding of 15 dp insets all three shapes from the list edges.
        Column(modifier = Modifier.padding(horizontal = 15.dp)) {
            Text(
                text = "", fontSize = 15.sp, color = AppColors.textColor,
                modifier = Modifier.padding(top = 15.dp).width(60.dp).height(22.dp)
                    .background(Color(context.getColor(2131099973)))
            )
            // This text's 7.5 dp bottom padding plus the box's 15 dp top padding gives a 22.5 dp
            // gap above the box.
            Text(
                text = "", fontSize = 12.sp, color = Color(0xFF9F9F9F),
                modifier = Modifier.padding(top = 15.dp, bottom = 7.5.dp).width(200.dp).height(16.dp)
                    .background(Color(context.getColor(2131099973)))
            )
            Box(
                modifier = Modifier.padding(top = 15.dp).fillMaxWidth().height(200.dp)
                    .background(Color(context.getColor(2131099973)))
            )
        }

    }

}
