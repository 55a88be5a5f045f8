/*
 * Draws a white card with a bold 难度 heading and one row of two radio-style options, 整卷综合难度 and
 * 试题难度一致. The view model's tabState picks which option icon shows the selected drawable. Each icon
 * and label gets its own callable action object built around the same view model, so clicks never
 * change state here directly. The second icon calls RetryAction, which sets the step index to 1.
 */
package app.ixrerix

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.res.textSize

/**
 * 难度选择：整卷综合难度 / 试题难度一致
 */
@Composable
fun InspectionScopeContent(viewModel: PaperSettingViewModel) {
    // The padding before background leaves a transparent gap above the white area, while the
    // padding after it insets the content inside the white area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = 2131166058))
            .background(
                color = Color.White
            )
            .padding(
                start = dimensionResource(id = 2131166169),
                top = dimensionResource(id = 2131166280),
                end = dimensionResource(id = 2131166169),
                bottom = dimensionResource(id = 2131166002)
            )
    ) {
        Text(
            text = "难度",
            color = Color.Blue,
            fontSize = textSize(2131167503),
            fontWeight = FontWeight.Bold
        )
        //tabState：保存当前选中的Tab索引值
        val tabState = viewModel.getState().tabState.value
        Row(
            modifier = Modifier.padding(top = dimensionResource(id = 2131166113)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon uses DefaultTabIconAction but its label uses DefaultTabAction, so each
            // needs its own change if click handling is edited.
            Icon(
                painter = painterResource(id = if (tabState == 1) 2131231297 else 2131231298),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(id = 2131166169))
                    .clickable(onClick = DefaultTabIconAction(viewModel = viewModel)),
                tint = Color.Green
            )
            // The end padding is the only spacing between the first label and the second option's
            // icon.
            Text(
                text = "整卷综合难度",
                color = Color.Blue,
                fontSize = textSize(2131167500),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = 2131165834),
                        end = dimensionResource(id = 2131166502)
                    )
                    .clickable(onClick = DefaultTabAction(viewModel = viewModel))
            )
            // The click calls RetryAction, which calls setStepIndex(1), while the label beside it
            // calls TabAction.
            Icon(
                painter = painterResource(id = if (tabState == 2) 2131231297 else 2131231298),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(id = 2131166169))
                    .clickable(onClick = RetryAction(viewModel = viewModel)),
                tint = Color.Green
            )
            Text(
                text = "试题难度一致",
                color = Color.Blue,
                fontSize = textSize(2131167500),
                modifier = Modifier
                    .padding(start = dimensionResource(id = 2131165834))
                    .clickable(onClick = TabAction(viewModel = viewModel))
            )
        }
    }
}
