/*
 * Builds the Compose UI for one question card. QuestionContent wraps everything in a Card and
 * stacks UseCountLabel, an AudioControllerBar (only when the question has audio), QuestionItem,
 * AnswerSection and QuestionFooterBar in one Column. Classic Android views (SeekBarAndText,
 * ZujuanWebView, TagFlowLayout, ImageView and the view made by UseCountViewFactory) are embedded
 * through AndroidView. Their factory lambdas run once per view instance, so only the update
 * lambdas react to later recompositions. User actions leave through callbacks: play and seek
 * changes, web view clicks, paper source taps and numbered footer actions, which QuestionContent
 * pairs with the question. renderBody shares an HTML template kept in HtmlTemplateCache and loads
 * it from KeyValueStore when the cache holds nothing usable.
 */
package app.question.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.player.PlayerUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.common.bean.KnowledgeBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.common.view.SeekBarAndText
import com.callalio.common.view.ZujuanWebView
import html.HtmlTemplateCache
import knowledge.KnowledgeTree
import storage.KeyValueStore
import theme.CardBackground
import theme.HintText
import theme.PrimaryText
import theme.SecondaryText
import utils.ImageLoader
import utils.noRippleClickable

/* ---------- 音频控制 ---------- */

/**
 * 音频播放控制栏 —— 播放/暂停 + 进度条 + 时长文本。
 *
 * 使用 AndroidView 桥接自定义 View [SeekBarAndText]。
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun AudioControllerBar(
    status: AudioControllerStatus,
    playClickListener: (Boolean) -> Unit,
    onSeekListener: (Int) -> Unit,
) {
    // The bar is a fixed-height Row with a light rounded background. The seek bar Box takes weight
    // 1f, so the play icon and the duration text keep their natural widths at the two ends.
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(2131166280))
            .fillMaxWidth()
            .height(dimensionResource(2131166502))
            .background(Color(0xFFF4FAFF), RoundedCornerShape(dimensionResource(2131165613)))
            .padding(start = dimensionResource(2131165612), end = dimensionResource(2131166169)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon follows status.playing, and a click reports the opposite state: playing true
        // sends false, and playing false sends true. The icon changes only after the caller feeds
        // back an updated status.
        Image(
            painter = painterResource(if (status.playing) 2131231039 else 2131231040),
            contentDescription = "pause/play",
            modifier = Modifier.clickable { playClickListener(!status.playing) },
        )
        Box(modifier = Modifier.wrapContentHeight().weight(1f)) {
            // The factory runs once per view. The listeners attached here capture the
            // onSeekListener from the first composition, while update re-reads status on every
            // recomposition to set the enabled state, max, progress and the progress text.
            AndroidView(
                factory = { ctx ->
                    SeekBarAndText(ctx, null).apply {
                        // Setting the minimum and maximum track height to the same value pins the
                        // seek track to one fixed height.
                        setSeekbarMaxHeight(2)
                        setSeekbarMinHeight(2)
                        // A fully transparent background lets the Row's rounded background show
                        // through the embedded view.
                        setBackgroundColor(android.graphics.Color.parseColor("#00000000"))
                        setThumb(ContextCompat.getDrawable(ctx, 2131231318))
                        setProgressDrawable(ContextCompat.getDrawable(ctx, 2131231317))
                        // The seek bar starts disabled. Update enables it only while
                        // status.playing is true, so dragging is possible only during playback.
                        isEnabled = false
                        // Seek bar changes reach onSeekListener through SeekListener, and the
                        // touch listener is built around this same view instance.
                        setOnSeekBarChangeListener(SeekListener(onSeekListener))
                        setOnTouchListener(TouchDisallowInterceptListener(this))
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                update = { sb ->
                    sb.isEnabled = status.playing
                    sb.setMax(status.duration)
                    sb.setProgress(status.progress)
                    sb.setText(PlayerUtils.formatTime(status.progress))
                },
            )
        }
        // The total duration is shown at the right. The current position is drawn by the seek
        // bar's own text through setText in update, and both values are formatted by
        // PlayerUtils.formatTime.
        Text(
            text = PlayerUtils.formatTime(status.duration),
            color = SecondaryText,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167487).toSp() },
        )
    }
}

/* ---------- 题目正文 ---------- */

/**
 * 一道题的内容区：题干 WebView + 标题 + 近一年使用次数。
 *
 * 使用 AndroidView 桥接 [ZujuanWebView]。
 *
 * @param groupNumber 不为空时题干用 HTML 模板包装后加载
 * @param showTitle 为 false 时题干高度受限
 * @param onClickWebView 点击题干区域时的回调
 * @param showFooter 为 true 时标题可点击，打开第一个试卷来源
 * @param onSeekChange 打开试卷来源时的回调，参数为试卷 id；为空时跳转试卷详情页
 */
@Composable
fun QuestionItem(
    question: Question,
    groupNumber: Int? = null,
    showTitle: Boolean,
    onClickWebView: (Question) -> Unit,
    showFooter: Boolean = true,
    onSeekChange: ((Int) -> Unit)? = null,
) {
    // A non-null groupNumber only selects the rendering path. Its value never reaches the HTML,
    // because renderBody replaces the number placeholder with an empty string.
    val questionNumber = groupNumber
    // With showTitle false, the web view is capped at a maximum height taken from a dimension
    // resource. With showTitle true, it grows to fit its content.
    val webViewModifier = if (showTitle) {
        Modifier.fillMaxWidth().wrapContentHeight()
    } else {
        Modifier.fillMaxWidth().wrapContentHeight().heightIn(max = dimensionResource(2131165702))
    }
    Column {
        // 题干 WebView
        AndroidView(
            factory = { ctx ->
                ZujuanWebView(ctx, null).apply {
                    overScrollMode = View.OVER_SCROLL_NEVER
                    isVerticalScrollBarEnabled = false
                    // The tag holds the question id set when the view was created. Update compares
                    // it with the current question.id and reloads the body whenever they differ.
                    tag = question.id
                    // Without a group number, the raw body goes to loadBody. With one, the body is
                    // first wrapped by renderBody and then loaded through loadHtml.
                    if (questionNumber == null) {
                        loadBody(question.body)
                    } else {
                        loadHtml(renderBody(question.body))
                    }
                }
            },
            modifier = webViewModifier.padding(
                horizontal = dimensionResource(2131166057),
                vertical = dimensionResource(2131166169),
            ),
            update = { wv ->
                if (wv.tag != question.id) {
                    // This repeats the factory's choice of loader, so the view shows the current
                    // question rather than the one it was created with. The listeners are reset on
                    // every update, and the long-click listener returns true, which consumes long
                    // presses.
                    if (questionNumber == null) {
                        wv.loadBody(question.body)
                    } else {
                        wv.loadHtml(renderBody(question.body))
                    }
                }
                wv.setOnLongClickListener { true }
                wv.setOnClickListener { onClickWebView(question) }
            },
        )
        // The title area takes the remaining width through weight, leaving the use-count text at
        // its natural width on the right.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.wrapContentHeight().weight(1f)) {
                // 题目标题
                val title = question.title
                // A null or blank title draws nothing and leaves the weighted Box empty, but the
                // use-count text still keeps its place.
                if (!title.isNullOrBlank()) {
                    // With showFooter true, the title is a single-line, ellipsized chip that opens
                    // a paper source. Otherwise it is plain text with no line limit and no click.
                    if (showFooter) {
                        Row(
                            modifier = Modifier.align(Alignment.CenterStart),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = title,
                                modifier = Modifier
                                    .background(Color(0xFFF0F8FF), RoundedCornerShape(2.dp))
                                    .padding(
                                        start = dimensionResource(2131165834),
                                        top = dimensionResource(2131166390),
                                        end = dimensionResource(2131165834),
                                        bottom = dimensionResource(2131166390),
                                    )
                                    .clickable {
                                        // Only the first paper source is used. A null list, an
                                        // empty list, a source whose isValid() returns false, or a
                                        // null id all make the click do nothing.
                                        val bean = question.paperSources?.firstOrNull()
                                        if (bean != null && bean.isValid()) {
                                            val id = bean.id
                                            if (id != null) {
                                                // A supplied onSeekChange takes precedence. Without
                                                // one, ARouter opens the paper detail route and
                                                // passes the id as an Int under PAPER_ID.
                                                if (onSeekChange != null) {
                                                    onSeekChange(id.toInt())
                                                } else {
                                                    ARouter.getInstance().build("/paper/PaperDetailActivity")
                                                        .withInt("PAPER_ID", id.toInt()).navigation()
                                                }
                                            }
                                        }
                                    },
                                color = PrimaryText,
                                fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    } else {
                        Text(
                            text = title,
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = PrimaryText,
                            fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
                        )
                    }
                }
            }
            // 近一年被使用次数
            if (question.useCountBySelf > 0) {
                // This block appears only when useCountBySelf is positive, so a zero or negative
                // count hides both the spacer and the text.
                Spacer(Modifier.height(1.dp).width(5.dp))
                // The text is built as one annotated string. For example, useCountBySelf 12 gives
                // 最近一年使用：12次, with only 12 drawn in the highlight color.
                Text(
                    text = buildAnnotatedString {
                        append("最近一年使用：")
                        withStyle(SpanStyle(color = Color(0xFFFF4C3B))) {
                            append(question.useCountBySelf.toString())
                        }
                        append("次")
                    },
                    color = HintText,
                    fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
                )
            }
        }
        // A trailing gap sits below the title row, using the same dimension as the web view's
        // vertical padding.
        Spacer(Modifier.height(dimensionResource(2131166169)))
    }
}

/**
 * 用缓存的 HTML 模板包装题干；没有模板时直接返回题干。
 * 模板中的题号占位符被替换为空串。
 */
private fun renderBody(body: String): String {
    // The cache is read first. A null or blank cached value triggers a KeyValueStore lookup, and
    // the result is written back, so later calls skip the store once it has supplied a non-blank
    // template.
    var template = HtmlTemplateCache.htmlTemplate
    if (template == null || template.isBlank()) {
        template = KeyValueStore.getString("HTML_TEMPLATE")
        HtmlTemplateCache.htmlTemplate = template
    }
    // Only a null template falls back to returning the body unchanged. Any non-null template goes
    // through both replacements.
    return if (template != null) {
        // The number placeholder is cleared before the body is inserted, and replace scans only
        // the template text. As a result, placeholder text that appears inside the body itself is
        // left untouched.
        template.replace("{QUES_NO}", "").replace("{QUES_BODY}", body)
    } else {
        body
    }
}

/* ---------- 答案区 ---------- */

/**
 * 答案与解析区：知识点标签流 + 答案图片 + 解析图片。
 * 仅当 [showAnswer] 为 true 时展示。
 */
@Composable
fun AnswerSection(
    showAnswer: Boolean,
    detail: QuestionDetail?,
    showKnowledge: Boolean,
    onLoginClick: () -> Unit,
) {
    // Nothing is composed while showAnswer is false, including the knowledge tags and both images.
    if (showAnswer) {
        Column {
            val knowledges = detail?.knowledges
            // key(knowledges) recreates the tag view when the list changes. This is needed because
            // the factory below computes the leaf tags once and update is empty.
            if (knowledges != null) key(knowledges) {
                // The header label appears only for a non-empty list. The tag view below is still
                // created for an empty one.
                if (knowledges.isNotEmpty()) {
                    Row(modifier = Modifier.padding(bottom = dimensionResource(2131166058))) {
                        Text(
                            text = stringResource(2131820714),
                            color = SecondaryText,
                            fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() },
                        )
                    }
                }
                // The composition's context is captured for the inflater and the tag click
                // listener, separately from the ctx that factory receives.
                val localContext = LocalContext.current
                // 知识点标签流 —— 桥接外部库 TagFlowLayout，只展示叶子知识点
                AndroidView(
                    factory = { ctx ->
                        TagFlowLayout(ctx, null).apply {
                            val inflater = LayoutInflater.from(localContext)
                            // An entry counts as a leaf when no entry in the list names it as pid.
                            // For example, ids 1, 2 and 3, where 2 and 3 have pid 1, give leaves 2
                            // and 3 in list order. The leaf test scans the whole list for each
                            // entry, so its cost grows with the square of the list size.
                            val leafKnowledges = kotlin.collections.ArrayList<KnowledgeBean>()
                                .apply {
                                    // This maps each id to its knowledge. When ids repeat, the
                                    // later entry overwrites the earlier one, and attachParents
                                    // receives this map for every leaf.
                                    val map = mutableMapOf<Int, KnowledgeBean>()
                                    for (k in knowledges) {
                                        map[k.id] = k
                                    }
                                    for (k in knowledges) {
                                        if (knowledges.none { it.pid == k.id }) {
                                            KnowledgeTree.attachParents(k, map)
                                            add(k)
                                        }
                                    }
                                }
                            // The adapter and the click listener receive the same leaf list, so
                            // both see the tags in the same order.
                            setAdapter(KnowledgeTagsAdapter(leafKnowledges, inflater))
                            setOnTagClickListener(KnowledgeTagClickListener(localContext, leafKnowledges))
                        }
                    },
                    update = {},
                )
            }

            // Keying on both image URLs recreates the ImageViews when either URL changes, because
            // loading happens only in factory and update is empty.
            if (detail != null) key(detail.answerImg, detail.parseImg) {
                // 答案图
                AndroidView(
                    factory = { ctx ->
                        ImageView(ctx).apply {
                            // Full width, wrap-content height and adjustViewBounds let each
                            // image's height follow its aspect ratio.
                            layoutParams = android.view.ViewGroup.LayoutParams(
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                            adjustViewBounds = true
                            // An empty answerImg skips loading and leaves an empty ImageView in
                            // the column.
                            if (detail.answerImg.isNotEmpty()) {
                                ImageLoader.load(ctx, detail.answerImg, this)
                            }
                        }
                    },
                    update = {},
                )
                // 解析图
                AndroidView(
                    factory = { ctx ->
                        ImageView(ctx).apply {
                            layoutParams = android.view.ViewGroup.LayoutParams(
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                            adjustViewBounds = true
                            // The parse image follows the same rule as the answer image: an empty
                            // parseImg skips loading.
                            if (detail.parseImg.isNotEmpty()) {
                                ImageLoader.load(ctx, detail.parseImg, this)
                            }
                        }
                    },
                    update = {},
                )
            }
        }
    }
}

/* ---------- 底部工具栏 ---------- */

/**
 * 详情、加入错题、分享、视频、换题、收藏、下载、加入组卷篮等操作栏。
 * 每个按钮以各自的动作编号回调 [onFooterClick]。
 */
@Composable
fun QuestionFooterBar(
    showCollect: Boolean,
    showShare: Boolean,
    showDownload: Boolean = false,
    showVideo: Boolean = false,
    showChange: Boolean = true,
    showBasket: Boolean = false,
    onFooterClick: (actionType: Int) -> Unit,
) {
    // Numbers passed to onFooterClick are 0 for the left text, then 7, 6, 5, 1, 2, 3 and 4 for the
    // icons from left to right. The caller decides what each number does.
    Row(
        modifier = Modifier.padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "详情",
            modifier = Modifier.clickable { onFooterClick(0) },
            color = SecondaryText,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() },
        )
        // The weighted spacer pushes every icon to the right end of the row.
        Spacer(Modifier.weight(1f))
        // Each optional icon brings its own trailing spacer, so a hidden icon leaves no gap
        // behind.
        if (showBasket) {
            Image(
                painter = painterResource(2131231191),
                contentDescription = "加入错题",
                modifier = Modifier.size(18.dp).clickable { onFooterClick(7) },
            )
            Spacer(Modifier.width(32.dp))
        }
        // This icon is always shown and reports 6.
        Image(
            painter = painterResource(2131231227),
            contentDescription = "share",
            modifier = Modifier.size(dimensionResource(2131166235)).clickable { onFooterClick(6) },
        )
        Spacer(Modifier.width(dimensionResource(2131166546)))
        // showCollect controls whether the icon that reports 5 is shown.
        if (showCollect) {
            Image(
                painter = painterResource(2131231361),
                contentDescription = "videoPlay",
                modifier = Modifier.size(dimensionResource(2131166235)).clickable { onFooterClick(5) },
            )
            Spacer(Modifier.width(dimensionResource(2131166546)))
        }
        // showVideo controls whether the icon that reports 1 is shown.
        if (showVideo) {
            Image(
                painter = painterResource(2131231102),
                contentDescription = "changeQuestion",
                modifier = Modifier.size(dimensionResource(2131166235)).clickable { onFooterClick(1) },
            )
            Spacer(Modifier.width(dimensionResource(2131166546)))
        }
        // This icon is always shown. showDownload only picks between two drawables, and the click
        // reports 2 either way.
        Image(
            painter = painterResource(if (showDownload) 2131231127 else 2131231126),
            contentDescription = "collect",
            modifier = Modifier.size(dimensionResource(2131166235)).clickable { onFooterClick(2) },
        )
        Spacer(Modifier.width(dimensionResource(2131166546)))
        // showChange controls whether the icon that reports 3 is shown.
        if (showChange) {
            Image(
                painter = painterResource(2131231153),
                contentDescription = "download",
                modifier = Modifier.size(dimensionResource(2131166235)).clickable { onFooterClick(3) },
            )
            Spacer(Modifier.width(dimensionResource(2131166546)))
        }
        // The last icon is always shown, with no trailing spacer. showShare picks its drawable,
        // and the click reports 4.
        Image(
            painter = painterResource(if (showShare) 2131231288 else 2131231292),
            contentDescription = "addToBasket",
            modifier = Modifier.size(dimensionResource(2131166235)).clickable { onFooterClick(4) },
        )
    }
}

/* ---------- 完整题目内容区 ---------- */

/**
 * 以卡片组合 [UseCountLabel] + [AudioControllerBar] + [QuestionItem] + [AnswerSection] + [QuestionFooterBar]
 * 为一道完整题目的展示。
 */
@Composable
fun QuestionContent(
    question: Question,
    groupNumber: Int? = null,
    detail: QuestionDetail?,
    status: AudioControllerStatus,
    playClickListener: (Boolean) -> Unit,
    seekChange: (Int) -> Unit,
    showAnswer: Boolean,
    showKnowledge: Boolean,
    showTitle: Boolean = false,
    showFooter: Boolean,
    showCollect: Boolean = false,
    showShare: Boolean = true,
    showDownload: Boolean = true,
    showBasket: Boolean = false,
    onSeekChange: ((Int) -> Unit)? = null,
    footerClickListener: (Int, Question) -> Unit,
    onClickWebView: (Question) -> Unit,
    onLoginClick: () -> Unit,
) {
    // Padding, corner radius and elevation come from dimension resources, and the
    // noRippleClickable lambda on the card is empty.
    Card(
        modifier = Modifier
            .padding(horizontal = dimensionResource(2131166169), vertical = dimensionResource(2131165612))
            .noRippleClickable {},
        shape = RoundedCornerShape(dimensionResource(2131166058)),
        backgroundColor = CardBackground,
        elevation = dimensionResource(2131166279),
    ) {
        // Children stack in a fixed order. Flags are forwarded under different names: QuestionItem
        // gets showAnswer as showTitle and showDownload as showFooter, and AnswerSection gets
        // showFooter as showKnowledge. The footer bar receives the presence of a video,
        // showKnowledge, showTitle, showCollect and showShare as its showCollect, showShare,
        // showDownload, showVideo and showChange.
        Column(modifier = Modifier.padding(dimensionResource(2131166169))) {
            // 使用次数
            UseCountLabel(question)
            // 音频控制
            if (!question.audio.isNullOrEmpty()) {
                // The bar is shown only when question.audio is non-null and non-empty. A new seek
                // lambda is passed on each recomposition, but the seek bar keeps the one from its
                // first composition.
                AudioControllerBar(
                    status = status,
                    playClickListener = playClickListener,
                    onSeekListener = { seekChange(it) },
                )
            }
            // 题干
            QuestionItem(
                question = question,
                groupNumber = groupNumber,
                showTitle = showAnswer,
                onClickWebView = onClickWebView,
                showFooter = showDownload,
                onSeekChange = onSeekChange,
            )
            // 答案与解析
            AnswerSection(
                showAnswer = showAnswer,
                detail = detail,
                showKnowledge = showFooter,
                onLoginClick = onLoginClick,
            )
            // 底部工具栏
            QuestionFooterBar(
                showCollect = !question.video.isNullOrEmpty(),
                showShare = showKnowledge,
                showDownload = showTitle,
                showVideo = showCollect,
                showChange = showShare,
                showBasket = showBasket,
                onFooterClick = { footerClickListener(it, question) },
            )
        }
    }
}

/* ---------- 使用次数标签 ---------- */

/**
 * 使用次数标签，次数超过 999 时显示 "999+"。
 */
@Composable
fun UseCountLabel(
    question: Question,
) {
    // Counts above 999 become the text 999+, and anything else stays the raw number, which is why
    // the type is Any. For example, 1500 gives 999+ and 999 stays 999.
    val displayCount: Any = if (question.useCount > 999) "999+" else question.useCount
    // LocalTextStyle is provided around the AndroidView with the primary color and a size from a
    // dimension resource converted to sp.
    CompositionLocalProvider(
        LocalTextStyle provides TextStyle(
            color = PrimaryText,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
        ),
    ) {
        // No update lambda is passed, so the embedded view keeps the question and count it was
        // created with.
        AndroidView(
            factory = UseCountViewFactory(question, displayCount),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
