package app.adapter4

import adapter.BaseMultiItemAdapter
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.homework.listeners.RouteClickListener
import app.playback.GlideImageLoader
import app.ui.click2.ViewClickDispatcher
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.ZujuanWebView
import com.callalio.paper.bean.aidoctor.AiChatTagBean
import com.callalio.paper.bean.aidoctor.DialogueRecordingBean
import com.callalio.paper.bean.aidoctor.KnowledgeData
import java.text.SimpleDateFormat

class ChatDialogueAdapter(
    dialogueList: MutableList<DialogueRecordingBean>,
    @JvmField
    val activity: BaseActivity,
    @JvmField
    var callback: ((index: Int, value: String, knowledge: KnowledgeData?) -> Unit)?
) : BaseMultiItemAdapter<DialogueRecordingBean, BaseViewHolder>(dialogueList) {
    fun getCallback() = callback
    /** The callback under the name the dispatchers call it by. */
    val listener get() = callback
    var displayMode = 1

    object BaseViewHolderType {
        const val HELLO = 0
        const val USER = 1
        const val AI = 2
        const val ERROR = 3
    }

    /** A tapped option is sent on as action 101 with its text. */
    fun clickBanner(text: String) {
        callback?.invoke(101, text, null)
    }

    init {
        addItemType(BaseViewHolderType.HELLO, R.layout.item_dialoguerecording0)
        addItemType(BaseViewHolderType.USER, R.layout.item_dialoguerecording1)
        addItemType(BaseViewHolderType.AI, R.layout.item_dialoguerecording2)
        addItemType(BaseViewHolderType.ERROR, R.layout.item_dialoguerecording3)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: DialogueRecordingBean
    ) {
        //当前时间戳
        val currentTimeMillis = System.currentTimeMillis()

        // 使用SimpleDateFormat格式化时间
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.format(currentTimeMillis)
        val view = holder.itemView
        view.run {
            when (holder.itemViewType) {
                BaseViewHolderType.HELLO -> {
                    findViewById<AppCompatTextView>(R.id.tvUserContent).text = item.dialogue
                }
                BaseViewHolderType.USER -> {
                    findViewById<LinearLayoutCompat>(R.id.llPic).setOnClickListener {
                        callback?.invoke(0, "", null)
                    }
                    findViewById<LinearLayoutCompat>(R.id.llUserText).setOnClickListener {
                        callback?.invoke(1, "", null)
                    }
                }
                BaseViewHolderType.AI -> {
                    findViewById<AppCompatTextView>(R.id.tvAiContent).text = item.dialogue
                }
                BaseViewHolderType.ERROR -> {
                    if (!item.isLoading) {
                        findViewById<LinearLayoutCompat>(R.id.loadingLayout).visibility = View.GONE
                        findViewById<LinearLayoutCompat>(R.id.llLayout).visibility = View.VISIBLE

                        //设置HTML加载
                        findViewById<ZujuanWebView>(R.id.math_view).apply {
                            initHtmlContent(item.dialogue!!)
                        }

                        if (item.response?.tool_call_data?.action.isNullOrEmpty()) {
                            findViewById<View>(R.id.tvRecmRecommendTips).visibility = View.GONE
                            findViewById<LinearLayoutCompat>(R.id.llRecCount).visibility = View.GONE
                            findViewById<TagFlowLayout>(R.id.tagfl).visibility = View.GONE
                            findViewById<LinearLayoutCompat>(R.id.llPoint).visibility = View.GONE
                            findViewById<AppCompatTextView>(R.id.tvRecCount).visibility = View.GONE
                        } else {
                            findViewById<View>(R.id.tvRecmRecommendTips).visibility = View.VISIBLE
                            val toolCallData = item.response?.tool_call_data
                            if (toolCallData != null) {
                                when (toolCallData.action) {
                                    "knowledgeInfo" -> {
                                        findViewById<TagFlowLayout>(R.id.tagfl).visibility = View.GONE
                                        findViewById<LinearLayoutCompat>(R.id.llRecCount).visibility = View.GONE
                                        val tvRecCount = findViewById<AppCompatTextView>(R.id.tvRecCount)
                                        tvRecCount.visibility = View.VISIBLE
                                        val common = toolCallData.data
                                        if (common != null) {
                                          if(common.knowledgeExplain.isNullOrEmpty()){
                                                // 隐藏知识点解析容器
                                                findViewById<LinearLayoutCompat>(R.id.llPoint).visibility = View.GONE
                                            }else{
                                                // 显示知识点解析容器
                                                findViewById<LinearLayoutCompat>(R.id.llPoint).visibility =View.VISIBLE
                                            }
                                            when (displayMode) {
                                                1 -> {
                                                    findViewById<ShadowLayout>(R.id.llKnowledgePoints).visibility = View.GONE
                                                    findViewById<ShadowLayout>(R.id.llSameKnowledgePointsBtn).visibility = View.VISIBLE
                                                    findViewById<ShadowLayout>(R.id.slSameKnowledgePoints)
                                                        .setOnClickListener(RouteClickListener.MEMBER)
                                                }
                                                else -> {
                                                    findViewById<ShadowLayout>(R.id.llKnowledgePoints).visibility = View.VISIBLE
                                                    findViewById<ShadowLayout>(R.id.llSameKnowledgePointsBtn).visibility = View.GONE
                                                    val ivQuesParse = findViewById<AppCompatImageView>(R.id.iv_ques_parse)
                                                    GlideImageLoader.requestManager(context)?.clear(ivQuesParse)
                                                    ivQuesParse.setImageDrawable(null)
                                                    ivQuesParse.setOnClickListener(null)
                                                    // 从knowledgeExplain中提取图片URL并加载
                                                    common.knowledgeExplain?.let { content ->
                                                        val regex = "src=\"(http[s]?://.*?\\.(?:png|jpg|jpeg|gif))\""
                                                        val pattern = regex.toRegex()
                                                        val match = pattern.find(content)
                                                        match?.groupValues?.get(1)?.let { imgUrl ->
                                                            // 加载图片
                                                            GlideImageLoader.loadImage(
                                                                context,
                                                                imgUrl,
                                                                findViewById<AppCompatImageView>(R.id.iv_ques_parse)
                                                            )

                                                            // 点击查看大图
                                                            findViewById<AppCompatImageView>(R.id.iv_ques_parse).setOnClickListener {
                                                                callback?.invoke(holder.layoutPosition, imgUrl, null)
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            tvRecCount.setOnClickListener(ViewClickDispatcher(common, 21))
                                        }

                                    }
                                    "paperdetail" -> {
                                        findViewById<LinearLayoutCompat>(R.id.llPoint).visibility = View.GONE
                                        findViewById<TagFlowLayout>(R.id.tagfl).visibility = View.GONE
                                        findViewById<LinearLayoutCompat>(R.id.llRecCount).visibility = View.VISIBLE
                                        findViewById<AppCompatTextView>(R.id.tvRecCount).visibility = View.GONE

                                        findViewById<AppCompatTextView>(R.id.tvKnowledgePoints).setOnClickListener {
                                            callback?.invoke(2, "", toolCallData.data)
                                        }

                                        findViewById<AppCompatTextView>(R.id.tvNumber).setOnClickListener {
                                            callback?.invoke(3, "", null)
                                        }
                                    }
                                    "options" -> {
                                        findViewById<LinearLayoutCompat>(R.id.llPoint).visibility = View.GONE
                                        findViewById<TagFlowLayout>(R.id.tagfl).visibility = View.VISIBLE
                                        findViewById<LinearLayoutCompat>(R.id.llRecCount).visibility = View.GONE
                                        findViewById<AppCompatTextView>(R.id.tvRecCount).visibility = View.GONE
                                        val common = toolCallData.data
                                        if (common != null) {
                                                //选项数据
                                                val optionsList = arrayListOf<String>()

                                                common.v?.let { optionsList.addAll(it) }
                                                val aiChatTagBean = AiChatTagBean(optionsList, common.k)
                                                findViewById<TagFlowLayout>(R.id.tagfl).adapter = OptionBannerAdapter(this, this@ChatDialogueAdapter, aiChatTagBean.v ?: emptyList())
                                        }

                                    }
                                    else -> {
                                        findViewById<View>(R.id.tvRecmRecommendTips).visibility = View.GONE
                                        findViewById<LinearLayoutCompat>(R.id.llRecCount).visibility = View.GONE
                                        findViewById<TagFlowLayout>(R.id.tagfl).visibility = View.GONE
                                        findViewById<LinearLayoutCompat>(R.id.llPoint).visibility = View.GONE
                                    }
                                }
                            }
                        }
                    } else {
                        findViewById<LinearLayoutCompat>(R.id.loadingLayout).visibility = View.VISIBLE
                        //使用Glide加载GIF
                        GlideImageLoader.requestManager(holder.itemView.context)
                            ?.asGif()
                            ?.load(R.drawable.chatgpt_loading)
                            ?.into(findViewById<AppCompatImageView>(R.id.loading))
                        findViewById<LinearLayoutCompat>(R.id.llLayout).visibility = View.GONE
                    }
                }
            }
        }
    }
}

private fun WebView.initHtmlContent(content: String) {
    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        cacheMode = WebSettings.LOAD_DEFAULT
    }
    // 将 markdown 链接替换为链接文字
    val processedContent = Regex("\\[(.*?)\\]\\(https://.*?\\)").replace(content) { it.groupValues[1] }
        .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    loadDataWithBaseURL(
        "file:///android_asset/",
        """
                <!DOCTYPE html>
                <html>
                <head>
                    <meta charset="UTF-8">
                    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
                    
                    <link rel="stylesheet" href="file:///android_asset/katex/katex.min.css">
                    <link rel="stylesheet" href="file:///android_asset/katex/github-markdown-light.min.css">
                    <style>
                        html, body {
                            margin: 0;
                            padding: 0;
                            min-height: 0;
                        }
                        body {
                            padding: 12px;
                            font-size: 16px;
                            line-height: 1.5;
                        }
                        #content {
                            white-space: normal;
                            word-wrap: break-word;
                            margin: 0;
                        }
                        .katex {
                            text-align: left;
                            padding: 0;
                            font-size: 1em;
                        }
                        .katex .overrightarrow {
                            font-size: 1em;
                            position: relative;
                            padding-top: 0.1em;
                        }
                        .katex-display {
                            margin: 0.5em 0;
                            padding: 0;
                            overflow-x: auto;
                            overflow-y: hidden;
                            font-size: 1.1em;
                        }
                        .katex-html {
                            font-size: inherit;
                        }
                        strong {
                            font-weight: bold;
                        }
                        h1, h2, h3 {
                            margin: 0.5em 0;
                        }
                        p {
                            margin: 0.5em 0;
                        }
                        ol {
                            margin: 0.5em 0;
                            padding-left: 1.5em;
                        }
                        li {
                            margin: 0.3em 0;
                        }
                        .katex-display > .katex {
                            display: inline-block;
                            text-align: left;
                            max-width: 100%;
                        }
                        .katex-display > .katex > .katex-html {
                            display: block;
                            position: relative;
                            overflow-x: auto;
                            overflow-y: hidden;
                        }
                    </style>
                </head>
                <body>
                    <div id="content" class="markdown-body">$processedContent</div>
                    
                    <script src="file:///android_asset/katex/markdown-it.min.js"></script>
                    <script src="file:///android_asset/katex/katex.min.js"></script>
                    <script src="file:///android_asset/katex/auto-render.min.js"></script>
                    <script>
                        function initContent() {
                            try {
                                const contentDiv = document.getElementById('content');
                                if (!contentDiv) return;
                                
                                let markdownText = contentDiv.innerHTML;
                                const mathExpressions = [];
                                
                                markdownText = markdownText.replace(/\\\\?\[([^]*?)\\\\?\]/g, function(match, formula) {
                                    mathExpressions.push('\\[' + formula + '\\]');
                                    return 'MATH_BLOCK_' + (mathExpressions.length - 1);
                                });
                                
                                markdownText = markdownText.replace(/\\\\?\((.*?)\\\\?\)/g, function(match, formula) {
                                    mathExpressions.push('\\(' + formula + '\\)');
                                    return 'MATH_INLINE_' + (mathExpressions.length - 1);
                                });
                                
                                markdownText = markdownText.replace(/\\n/g, '\n');
                                
                                const md = window.markdownit({
                                    html: true,
                                    breaks: true,
                                    linkify: true
                                });
                                
                                let html = md.render(markdownText);
                                
                                mathExpressions.forEach(function(expr, index) {
                                    html = html.replace(
                                        new RegExp('MATH_BLOCK_' + index + '|MATH_INLINE_' + index),
                                        expr
                                    );
                                });
                                
                                contentDiv.innerHTML = html;
                                
                                if (typeof renderMathInElement === 'function') {
                                    setTimeout(function() {
                                        // 渲染KaTeX
                                renderMathInElement(contentDiv, {
                                     delimiters: [
                                            {left: "$$", right: "$$", display: true},
                                            {left: "$", right: "$", display: false},
                                            {left: "\\[", right: "\\]", display: true},
                                            {left: "\\(", right: "\\)", display: false}
                                        ],
                                        throwOnError: false,
                                         output: 'html'
                                        });
                                    }, 100);
                                }
                            } catch (e) {
                                console.error('Content initialization failed:', e);
                                const errorDiv = document.getElementById('content');
                                if (errorDiv) errorDiv.textContent = '内容解析失败：' + e.message;
                            }
                        }
                        
                        window.addEventListener('load', function() {
                            setTimeout(initContent, 100);
                        });
                    </script>
                </body>
                </html>
            """.trimIndent(),
        "text/html",
        "UTF-8",
        null
    )
}

// The adapter's callback, called by the dispatchers under these names.
fun ((Int, String, KnowledgeData?) -> Unit)?.sendMessage(index: Int, value: String, knowledge: KnowledgeData?) { this?.invoke(index, value, knowledge) }
fun ((Int, String, KnowledgeData?) -> Unit)?.onAction(index: Int, value: String, knowledge: KnowledgeData?) { this?.invoke(index, value, knowledge) }
