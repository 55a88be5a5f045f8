/*
 * Shows an entrance-exam card in Compose and, for the fire-test page type, a second fire-test card
 * after it. The page type is read once from the launching Intent. It decides which title, body
 * text and button label the entrance card shows. Both cards share the same outer shape: a padded
 * white Surface with a shadow, holding a centred Column that starts with a cropped banner image.
 * The listener and data setup hooks from the base activity are left empty here.
 */
package com.callalio.main.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.callalio.common.base.BaseComposeActivity
import com.callalio.main.R
import app.ui.theme.AppTheme

class EntranceExamActivity(): BaseComposeActivity() {
    /**
     * Page type values compared against pageType; its mapping produces only 0 and 1.
     */
    companion object {
        // 页面类型(根据传人的pageType选择type)
        /** 入学考试页  */
        const val TYPE_ENTRANCE = 0

        /** 火线测试页  */
        const val TYPE_FIRE = 1

    }

    /** 页面类型  */
    private val pageType: Int by lazy {
        // A missing extra defaults to 2. A value of 2, or no extra, gives TYPE_ENTRANCE (0); any
        // other value, 0 and 1 included, gives TYPE_FIRE (1), so passing page_type=0 opens the
        // fire-test layout. Being lazy, the Intent is read on first access, during the first
        // composition.
        val pageTypeFromSource = intent.getIntExtra("page_type", 2)
        if (pageTypeFromSource == 2) TYPE_ENTRANCE else TYPE_FIRE
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    /**
     * The entrance card is emitted in every case; the fire card is added after it only when
     * pageType is TYPE_FIRE, so the fire page shows both.
     */
    @Suppress("FunctionName")
    override fun getContent(): @Composable () -> Unit = {
        AppTheme {
            showEntranceExamView()
            if (pageType == TYPE_FIRE){
                showFireTestView()
            }
        }
    }

    /** 火线测试 */
    @Suppress("FunctionName")
    @Composable
    private fun showFireTestView(){
        // Modifiers apply in order: padding comes first, so the shadow and white background cover
        // only the inset area, not the side and top margins.
        Surface(
            Modifier
                .fillMaxWidth()
                .padding(start = l63, end = l63, top = l88)
                .wrapContentHeight()
                .shadow(l2, spotColor = MainThemeConfig().DIVIDER_BG)
                .background(Color.White),
            RectangleShape
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                Arrangement.Center,
                Alignment.CenterHorizontally
            ) {
                // Crop scaling fills the full width at a fixed height, trimming the image edges
                // rather than letterboxing.
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(l121),
                    painter = painterResource(R.drawable.landing_bg),
                    contentDescription = "火线实验班入学考",
                    contentScale = ContentScale.Crop
                )

                Text(
                    modifier = Modifier
                        .padding(top = l67, bottom = l55),
                    text = "温馨提示：",
                    fontSize = MainThemeConfig().sp33,
                    color = MainThemeConfig().COLOR_NORMAL,
                    fontWeight = FontWeight.Medium
                )

                // The fire-test notice is a fixed string here, not a resource, unlike the body
                // text of the entrance card.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = l55, end = l55),
                    text = "首次登录自动参加火线分班测试，完成后处于公开状态可参加讲座课（不打卡，不积分），测试高分虽无助于分班，但在平台老师眼里更有学习潜力。",
                    fontSize = MainThemeConfig().sp28,
                    color = MainThemeConfig().COLOR_GARY,
                    fontWeight = FontWeight.W400,
                    lineHeight = l40
                )

                // This bottom image uses the same padding values as the entrance card's button,
                // keeping the two cards' lower margins alike.
                Image(
                    modifier = Modifier
                        .padding(start = l62, top = l74, end = l62, bottom = l78),
                    painter = painterResource(R.mipmap.ic_menzxxk_paifire),
                    contentDescription = "火线实验班入学考"
                )



            }

        }
    }

    /** 入学考试 */
    @Suppress("FunctionName")
    @Composable
    private fun showEntranceExamView(){
        Surface(
            Modifier
                .fillMaxWidth()
                .padding(start = l63, end = l63, top = l88)
                .wrapContentHeight()
                .shadow(l2, spotColor = MainThemeConfig().DIVIDER_BG)
                .background(Color.White),
            RectangleShape
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                Arrangement.Center,
                Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(l121),
                    painter = painterResource(R.drawable.landing_bg),
                    contentDescription = "火线实验班入学考",
                    contentScale = ContentScale.Crop
                )

                // The title switches on pageType: entrance gives the tip heading, fire gives the
                // exam heading.
                Text(
                    modifier = Modifier
                        .padding(top = l67, bottom = l55),
                    text = if ( pageType == TYPE_ENTRANCE){
                        "温馨提示："
                    } else {
                        "入学考试："
                    },
                    fontSize = MainThemeConfig().sp33,
                    color = MainThemeConfig().COLOR_NORMAL,
                    fontWeight = FontWeight.Medium
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = l55, end = l55),
                text = if ( pageType == TYPE_ENTRANCE){
                    // getString reads from the activity's resources during composition, so this
                    // text follows the activity's current configuration.
                    getString(R.string.home_entranceTest)
                } else {
                    getString(R.string.home_entrance_text)
                },
                    fontSize = MainThemeConfig().sp28,
                    color = MainThemeConfig().COLOR_GARY,
                    fontWeight = FontWeight.W400,
                    lineHeight = l40
                )

                Button(
                    modifier = Modifier
                        .padding(start = l62, top = l74, end = l62, bottom = l78)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(MainThemeConfig().BTN_BLUE_BG)
                        .clip(RoundedCornerShape(l10)),
                    onClick = {
                    }
                ) {
                    // The label also depends on pageType: TYPE_ENTRANCE shows the member-test
                    // wording, and TYPE_FIRE shows the start-exam wording.
                    Text(
                        modifier = Modifier.padding(vertical = l55),
                        text = if ( pageType == TYPE_ENTRANCE){
                            "会员入学测试"
                        }else{
                          "开始入学考试"

                        } ,
                        color = MainThemeConfig().TEXT_1,
                        fontSize = MainThemeConfig().sp32
                    )
                }
            }
        }
    }

}
