/*
 * Builds a result screen in Compose: on first composition it asks CameraZujuanResultViewModel to
 * load questions for the given key, then shows a placeholder list, the question rows or an empty
 * state with a re-search button. The shared MediaPlayer reports into the view model's audioStatus,
 * and its playing flag drives a polling loop that copies the playback position into progress. The
 * subject row's measured y position decides when a floating basket from BaseActivity appears, and
 * its badge follows basketSet size. Overlays at the end show one-shot messages from both view
 * models and the risk verification layer.
 */
@file:JvmName("CameraZujuanResultViewKt")

package paper.ui.photozujuan

import android.content.Context
import android.media.MediaPlayer
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.alibaba.android.arouter.launcher.ARouter
import app.component.TitleBar as CommonToolbarView
import app.playback.showToast
import app.viewmodel.RiskViewModel
import com.lzf.easyfloat.EasyFloat
import com.callalio.common.base.BaseActivity
import com.callalio.common.dialog.SwitchSubjectDialog
import com.callalio.paper.R
import com.callalio.paper.activity.CameraZujuanResultActivity
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

@Composable
fun CameraZujuanResultView(
    activity: CameraZujuanResultActivity,
    mediaPlayer: MediaPlayer,
    moreName: String?,
    key: String?,
    reSearchCallBack: () -> Unit
) {
    // Both view models are scoped to the hosting owner, so recompositions reuse the same instances
    // and their state survives.
    val viewModel = viewModel<CameraZujuanResultViewModel>()
    val riskViewModel = viewModel<RiskViewModel>()

    val detailList = viewModel.resultStatus.detailList
    viewModel.resultStatus.showDetailList
    // ✅ 我的试题篮里的题 id
    val basketSet = viewModel.resultStatus.basketSet

    val isLogin = viewModel.isLoggedIn()
    val context = LocalContext.current
    // 学科栏在窗口中的纵坐标，大于 0 后才显示悬浮试题篮
    var duration by remember { mutableStateOf(0) }

    // Keyed on Unit, so the load starts once when the screen enters composition. isLoading is
    // raised before the call so the placeholder list shows at once; with a null key nothing loads
    // and isLoading keeps its prior value.
    LaunchedEffect(Unit) {
        if (key != null) {
            viewModel.resultStatus.isLoading.value = true
            viewModel.loadQuesResult(key)
        }
    }

    Box {
        Column(modifier = Modifier.background(Color(0xFFF7F8F9))) {
            // This runs on every recomposition and re-registers all three listeners each time, so
            // the callbacks always write into the current audioStatus.
            mediaPlayer.setPlayerListeners(
                onPrepared = { mp ->
                    viewModel.audioStatus.value = viewModel.audioStatus.value.copy(
                        duration = mp.duration
                    )
                    // The new track starts unless its row was paused while it was preparing.
                    if (viewModel.audioStatus.value.playing) {
                        mp.start()
                    }
                },
                onCompletion = {
                    viewModel.audioStatus.value = viewModel.audioStatus.value.copy(
                        playing = false,
                        progress = 0
                    )
                }
            )

            // Keyed on the playing flag: setting it false cancels the loop, and setting it true
            // again starts a fresh one. Completion and errors both end polling, because they clear
            // playing through onCompletion.
            LaunchedEffect(viewModel.audioStatus.value.playing) {
                while (viewModel.audioStatus.value.playing) {
                    val currentPosition = mediaPlayer.currentPosition
                    viewModel.audioStatus.value = viewModel.audioStatus.value.copy(
                        progress = currentPosition
                    )
                    // 同步进度到界面
                    delay(200) // 每 200ms 更新一次，可根据需要调
                }
            }

            // The message is cleared right after the toast so a later recomposition does not show
            // it again.
            if (!viewModel.resultStatus.dataError.value.isBlank()) {
                (context as BaseActivity).showToast(viewModel.resultStatus.dataError.value)
                viewModel.resultStatus.dataError.value = ""
            }

            CommonToolbarView(title = "拍照组卷")

            Card(shape = RoundedCornerShape(5.dp)) {
                AsyncImage(
                    model = moreName ?: key,
                    contentDescription = "answer",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                        .background(Color.Gray)
                        .padding(15.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    contentScale = ContentScale.Fit
                )
            }

            // 当前学科，点击后弹出切换学科对话框
            Row(
                modifier = Modifier.clickable {
                    val dialog = SwitchSubjectDialog.newInstance(viewModel.subjectData)
                    // The listener gets the same key as the initial load.
                    dialog.onSubjectSwitch = SubjectSwitchListener(viewModel, key)
                    dialog.show(activity.supportFragmentManager.beginTransaction(), null)
                }
            ) {
                Text(
                    text = "当前学科：" + viewModel.getStudyLevel() + viewModel.getSubject(),
                    modifier = Modifier
                        .padding(15.dp, 15.dp, 5.dp, 15.dp)
                        .onGloballyPositioned { coordinates ->
                            duration = coordinates.positionInRoot().y.roundToInt()
                        },
                    color = AppColor.subjectText,
                    fontSize = 14.sp
                )
                Image(
                    painter = painterResource(2131231347),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 22.dp)
                )
            }

            // 结果列表内容区
            if (viewModel.resultStatus.isLoading.value) {
                // Loading wins over the results; once loading ends, an empty quesList, including
                // after a failed load, falls through to the empty state.
                LazyColumn(content = LoadingPlaceholderList)
            } else if (viewModel.resultStatus.quesList.isNotEmpty()) {
                LazyColumn {
                    items(viewModel.resultStatus.quesList) { question ->
                        QuestionItemView(
                            question = question,
                            viewModel = viewModel,
                            detailList = detailList,
                            basketIds = basketSet,
                            enabled = isLogin,
                            mediaPlayer = mediaPlayer,
                            riskViewModel = riskViewModel,
                            context = context,
                            activity = activity,
                        )
                    }
                }
            } else {
                // 没有搜索结果时显示空消息
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 70.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The drawable is referenced by its raw resource id rather than an R constant.
                    Image(painter = painterResource(2131231254), contentDescription = "")
                    Text(
                        text = "暂无搜索结果，请尝试更换照片",
                        modifier = Modifier.padding(top = 10.dp),
                        color = AppColor.emptyText,
                        fontSize = 16.sp
                    )
                    Button(
                        onClick = { reSearchCallBack() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColor.buttonBackground)
                            .padding(30.dp, 15.dp, 30.dp, 20.dp)
                            .height(44.dp),
                        shape = RoundedCornerShape(27.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppColor.buttonColor)
                    ) {
                        Text(text = "重新搜索")
                    }
                }
            }

            // 悬浮试题篮
            if (duration > 0) {
                // Width and height come from two lookups of the same window service and default
                // display metrics, in pixels.
                val widthManager = LocalContext.current.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val widthMetrics = DisplayMetrics()
                widthManager.defaultDisplay.getMetrics(widthMetrics)
                val widthPixels = widthMetrics.widthPixels
                val heightManager = LocalContext.current.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val heightMetrics = DisplayMetrics()
                heightManager.defaultDisplay.getMetrics(heightMetrics)
                val heightPixels = heightMetrics.heightPixels

                // weight(1f) gives this box whatever vertical space the Column has left.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .weight(1f)
                ) {
                    // If the context is not a BaseActivity, the cast yields null and no floating
                    // basket is shown.
                    val baseActivity = LocalContext.current as? BaseActivity
                    val size = basketSet.size
                    if (baseActivity != null) {
                        // The first two coordinates are fractions of the screen: on a 1080 x 2340
                        // display, 1080 * 0.85 gives 918 and 2340 * 0.9 gives 2106, followed by 0
                        // and the subject row's y.
                        baseActivity.showBasketFloatView(
                            LocalContext.current,
                            size,
                            (widthPixels * 0.85).toInt(),
                            (heightPixels * 0.9).toInt(),
                            0,
                            duration,
                            widthPixels,
                            heightPixels
                        ) {
                            // Opening the cart passes the view model's current subject id, so a
                            // subject switch changes where the cart opens.
                            ARouter.getInstance().build("/main/QuesCartActivity")
                                .withInt("subject_id", viewModel.getSubjectId())
                                .navigation()
                        }
                    }
                }
            }
        }

        // 数量角标
        val dataSize = basketSet.size
        // When no float view exists under this tag the call yields null and the badge update is
        // skipped; it runs again on the next recomposition.
        EasyFloat.getFloatView("camera_zujuan_float")?.let { view ->
            val tvCount = view.findViewById<TextView>(R.id.tv_badge_count)
            if (dataSize <= 0) {
                tvCount.visibility = View.GONE
            } else {
                tvCount.visibility = View.VISIBLE
                // Counts above 99 are capped in text, so 120 shows "99+" while 99 shows "99"; zero
                // or fewer hides the badge entirely.
                tvCount.text = if (dataSize > 99) "99+" else dataSize.toString()
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Risk errors follow the same rule: show once, then clear.
            if (!riskViewModel.errorMessage.isBlank()) {
                (context as BaseActivity).showToast(riskViewModel.errorMessage)
                riskViewModel.errorMessage = ""
            }
            // A successful verification is passed back to riskViewModel through onVerified.
            RiskVerifyLayout(riskViewModel) { _ ->
                riskViewModel.onVerified()
            }
            if (!viewModel.resultStatus.successToastWithIcon.value.isBlank()) {
                // The callback clears the message, so the next recomposition drops this overlay.
                ToastUtil2Layout(viewModel.resultStatus.successToastWithIcon.value, 2131231140) {
                    viewModel.resultStatus.successToastWithIcon.value = ""
                }
            }
        }
    }
}

// 扩展函数：设置 MediaPlayer 监听器
fun MediaPlayer.setPlayerListeners(onPrepared: (MediaPlayer) -> Unit, onCompletion: () -> Unit): MediaPlayer {
    try {
        // The lambda parameters are ignored; onCompletion takes no arguments, and onPrepared gets
        // the prepared player.
        setOnCompletionListener { mediaPlayer ->  onCompletion() }
        setOnPreparedListener { mediaPlayer ->  onPrepared(mediaPlayer) }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener; onCompletion is invoked here instead, which resets playing and
        // progress.
        setOnErrorListener { mp, what, extra ->
            onCompletion()
            true // 处理音频播放错误
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The same player is returned so calls can be chained.
    return this
}
