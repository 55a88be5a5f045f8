/*
 * Draws the inside of a difficulty badge: the statistic's difficulty name followed by a small
 * icon, centred in whatever box the parent gives it. The caller's modifier is applied only to the
 * text, while the row and the icon build their own.
 */
package ui.paperinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.playback.measureFloat
import theme.IconTint
import theme.TextColor

@Composable
fun QuesStatisticContent(
    state: StatisticEntry,
    modifier: Modifier
) {
    // fillMaxSize makes the row cover the whole parent box, so centring puts the name and icon in
    // the middle of the badge.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            state.statistic.diff.name,
            modifier = modifier
                .wrapContentWidth()
                .padding(end = measureFloat(id = R.dimen.text_size_normal_dp).dp),
            color = TextColor
        )
        // The icon's height reuses the normal text-size dimension so that it lines up with the
        // name.
        Icon(
            painter = painterResource(id = R.drawable.icon_hard_type),
            contentDescription = "",
            modifier = Modifier
                .width(measureFloat(R.dimen.margin_short_dp).dp)
                .height(measureFloat(R.dimen.text_size_normal_dp).dp),
            tint = IconTint
        )
    }
}
