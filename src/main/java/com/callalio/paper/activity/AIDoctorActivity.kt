package com.callalio.paper.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapter4.ChatDialogueAdapter
import app.network2.BaseApiCallback
import app.paper.api.PaperApiService
import app.paper.ui.AiDoctorLongClickListener
import app.paper.ui.AiDoctorTouchListener
import app.paper.ui.AiDoctorViewModel
import app.paper.ui.QuesViewModel
import app.playback.GlideImageLoader
import app.ui.click2.OnClickDispatcher
import app.ui.listener.ClickDispatcher
import app.util8.PrefsHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.bean.aidoctor.AiChatMessageBean
import com.callalio.paper.bean.aidoctor.DialogueRecordingBean
import com.callalio.paper.bean.aidoctor.HistoryDetailBean
import com.callalio.paper.bean.aidoctor.KnowledgeData
import com.callalio.paper.bean.aidoctor.MessageBean
import com.callalio.paper.bean.aidoctor.SessionBean
import com.callalio.paper.bean.aidoctor.UpdateHistorySessionBody
import com.callalio.paper.dialog.AiDoctorSpeechDialog
import toast.ToastUtil2

/**
 * AI 助教 (AI doctor): a chat with the AI assistant.
 *
 * A new chat opens a session on the server with the first question (createHistorySession); a
 * chat reopened from the history list (extras "dialogue_id", "dialogue_name") loads its messages
 * and goes on in the same session. Questions are typed, or spoken (long press on the hold-to-talk
 * bar; the recognised text lands in the speech dialog, where it can be edited and sent).
 * Asking needs a logged-in user.
 *
 * Rows of the chat (ChatDialogueAdapter item types): 0 a question of the user, 1 the
 * photo/text entry card, 2 a plain assistant line (greeting, failures), 3 an assistant answer
 * (rendered html, with recommendations; loading while the answer is awaited).
 */
@Route(path = "/paper/AIDoctorActivity")
class AIDoctorActivity : BaseActivity() {
    fun getCachedView(id: Int): View? = findViewById(id)


    companion object {
        const val DEFAULT_CODE = 0
        const val DEFAULT_FLAG = 0

        /** Read by the listeners only to make sure the class is initialised. */
        @JvmField
        val staticInit = 0

        private const val REQUEST_RECORD_AUDIO = 4301

        /** Topic length given to a session named after its first question. */
        private const val TOPIC_LENGTH = 20

        // Row types of ChatDialogueAdapter (its HELLO, USER, AI and ERROR layouts).
        private const val ROW_QUESTION = 0
        private const val ROW_ENTRY = 1
        private const val ROW_LINE = 2
        private const val ROW_ANSWER = 3
    }

    /** Text recognised by the current voice input. */
    @JvmField
    var voiceText: String = ""

    /** Speech recognition of the hold-to-talk bar. */
    @JvmField
    val voiceHelper = VoiceHelper()

    /** Typed text, also handed to the speech dialog by NewCoroutineTask. */
    var inputText: String = ""

    /** True while the text field (not the hold-to-talk bar) is the input. */
    var isTextInputMode = false

    /** False while an answer is awaited: nothing else can be sent meanwhile. */
    var canSend = true

    /** The speech dialog, where recognised text is edited and sent; a new one for each input. */
    var recordingDialog = AiDoctorSpeechDialog { sendMessage(it) }

    private val aiViewModel by lazy { ViewModelProviders.of(this).get(AiDoctorViewModel::class.java) }

    /** Activity-scoped, shared with the speech dialog (recognised text goes through queryLiveData). */
    val questionViewModel: QuesViewModel by lazy { ViewModelProviders.of(this).get(QuesViewModel::class.java) }

    private val api by lazy { ApiClient.instance.create(PaperApiService::class.java) }

    private lateinit var chatAdapter: ChatDialogueAdapter
    private lateinit var rvChat: RecyclerView
    private lateinit var etInput: AppCompatEditText
    private lateinit var tvTalk: AppCompatTextView
    private lateinit var btnMode: AppCompatImageView
    private lateinit var btnSend: AppCompatImageView

    /** Server session of this chat; null until the first question of a new chat. */
    private var sessionId: String? = null

    /** Session topic; null while the session has none. */
    private var topic: String? = null

    private val eventHandler by lazy { AIDoctorEventHandler(this) }

    fun getViewModel(): AiDoctorViewModel = aiViewModel

    override fun getLayoutId(): Int = R.layout.activity_ai_doctor

    override fun initData() {
        val dialogueId = intent.getStringExtra("dialogue_id")
        if (!dialogueId.isNullOrEmpty()) {
            sessionId = dialogueId
            topic = intent.getStringExtra("dialogue_name")
        }
    }

    override fun initListener() {
        val id = sessionId
        if (id == null) showWelcome() else loadHistoryMessages(id)
    }

    override fun initView() {
        findViewById<View>(R.id.tv_ai_back).setOnClickListener(OnClickDispatcher(this, 15))
        // The menu popup: new chat, history, feedback.
        findViewById<View>(R.id.tv_ai_more).setOnClickListener(ClickDispatcher(this, 5))
        findViewById<TextView>(R.id.tv_ai_title).text =
            if (topic.isNullOrEmpty()) getString(R.string.p5_ai_title) else topic

        rvChat = findViewById(R.id.rv_chat)
        rvChat.layoutManager = LinearLayoutManager(this)
        chatAdapter = ChatDialogueAdapter(ArrayList(), this) { code, value, knowledge ->
            onChatAction(code, value, knowledge)
        }
        rvChat.adapter = chatAdapter

        etInput = findViewById(R.id.et_input_message)
        tvTalk = findViewById(R.id.tv_input_bar_tips)
        btnMode = findViewById(R.id.btn_input_voice)
        btnSend = findViewById(R.id.btn_send)

        btnMode.setOnClickListener { if (isTextInputMode) showVoiceInput() else showTextInput() }
        btnSend.setOnClickListener { sendMessage(etInput.text?.toString() ?: "") }
        etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage(etInput.text?.toString() ?: "")
                true
            } else false
        }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                inputText = s?.toString() ?: ""
            }
        })
        tvTalk.setOnLongClickListener(AiDoctorLongClickListener(this))
        tvTalk.setOnTouchListener(AiDoctorTouchListener(this))

        // The words on the icon buttons follow the buttons' visibility.
        val modeLabel = findViewById<TextView>(R.id.tv_input_mode_label)
        val sendLabel = findViewById<TextView>(R.id.tv_send_label)
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            if (modeLabel.visibility != btnMode.visibility) modeLabel.visibility = btnMode.visibility
            if (sendLabel.visibility != btnSend.visibility) sendLabel.visibility = btnSend.visibility
        })
        showVoiceInput()
    }

    /** Switches the input bar to the text field and opens the keyboard. */
    fun showTextInput() {
        isTextInputMode = true
        btnMode.visibility = View.VISIBLE
        btnSend.visibility = View.VISIBLE
        tvTalk.visibility = View.GONE
        etInput.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_input_mode_label).setText(R.string.p5_ai_voice)
        etInput.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Switches the input bar to hold-to-talk. */
    private fun showVoiceInput() {
        isTextInputMode = false
        btnMode.visibility = View.VISIBLE
        btnSend.visibility = View.GONE
        etInput.visibility = View.GONE
        tvTalk.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_input_mode_label).setText(R.string.p5_ai_keyboard)
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(etInput.windowToken, 0)
    }

    /** Runs action for a logged-in user; otherwise opens the login. */
    fun performAction(action: () -> Unit) {
        if (PrefsHelper.getBoolean("LOGGED_IN", false)) action() else toLoginPage()
    }

    fun toLoginPage() {
        startVerifyLogin(this)
    }

    /** Before a voice input: the keyboard goes away and a fresh speech dialog is made. */
    fun prepareVoiceInput() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(etInput.windowToken, 0)
        if (!recordingDialog.isAdded) {
            recordingDialog = AiDoctorSpeechDialog { sendMessage(it) }
            questionViewModel.queryLiveData.value = null
        }
    }

    /**
     * Starts listening (the microphone permission is asked first when missing). Each recognised
     * text goes to callback, and the speech dialog opens to show it.
     */
    fun startVoiceInput(callback: (String) -> Unit) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
            return
        }
        voiceHelper.start { text ->
            if (!recordingDialog.isAdded) recordingDialog.show(supportFragmentManager, "dialog")
            callback(text)
        }
    }

    /** Sends a question (logged-in users only, one at a time). */
    fun sendMessage(text: String) {
        val message = text.trim()
        if (message.isEmpty()) {
            ToastUtil2.show(getString(R.string.p5_ai_input_hint))
            return
        }
        if (!canSend) return
        performAction { ask(message) }
    }

    private fun ask(message: String) {
        canSend = false
        etInput.setText("")
        chatAdapter.addData(DialogueRecordingBean(message, itemType = ROW_QUESTION))
        chatAdapter.addData(
            DialogueRecordingBean(getString(R.string.p5_ai_thinking), isLoading = true, itemType = ROW_ANSWER)
        )
        val answerIndex = chatAdapter.data.size - 1
        scrollToBottom()
        val id = sessionId
        if (id != null) {
            requestAnswer(id, message, answerIndex)
            return
        }
        api.createHistorySession().enqueue(object : BaseApiCallback() {
            override fun onSuccess(body: Any?) {
                @Suppress("UNCHECKED_CAST")
                val newId = ((body as RetrofitBaseBean<SessionBean>).data)?.id
                if (newId.isNullOrEmpty()) {
                    answerFailed(answerIndex, body.msg)
                } else {
                    sessionId = newId
                    requestAnswer(newId, message, answerIndex)
                }
            }

            override fun showToast(message: String?) = answerFailed(answerIndex, message)
        })
    }

    private fun requestAnswer(id: String, message: String, answerIndex: Int) {
        api.sendAiChatMessage(MessageBean(id, message)).enqueue(object : BaseApiCallback() {
            override fun onSuccess(body: Any?) {
                if (isFinishing || isDestroyed) return
                @Suppress("UNCHECKED_CAST")
                val answer = (body as RetrofitBaseBean<AiChatMessageBean>).data
                val text = answer?.msg ?: answer?.tool_call_data?.msg
                if (text.isNullOrEmpty()) {
                    answerFailed(answerIndex, body.msg)
                    return
                }
                replaceAnswer(answerIndex, DialogueRecordingBean(text, false, answer, ROW_ANSWER))
                canSend = true
                updateSession(id, message)
            }

            override fun showToast(message: String?) = answerFailed(answerIndex, message)
        })
    }

    /** The session keeps its latest question; a session without a topic is named after it. */
    private fun updateSession(id: String, message: String) {
        val name = topic ?: message.take(TOPIC_LENGTH)
        topic = name
        findViewById<TextView>(R.id.tv_ai_title).text = name
        api.updateHistorySession(UpdateHistorySessionBody(id, message, name)).enqueue(object : BaseApiCallback() {
            override fun onSuccess(body: Any?) {}
            override fun showToast(message: String?) {}
        })
    }

    private fun answerFailed(answerIndex: Int, message: String?) {
        if (isFinishing || isDestroyed) return
        canSend = true
        val text = if (message.isNullOrEmpty()) getString(R.string.p5_ai_error) else message
        replaceAnswer(answerIndex, DialogueRecordingBean(text, itemType = ROW_LINE))
    }

    private fun replaceAnswer(index: Int, item: DialogueRecordingBean) {
        if (index < chatAdapter.data.size) chatAdapter.setData(index, item) else chatAdapter.addData(item)
        scrollToBottom()
    }

    private fun scrollToBottom() {
        val count = chatAdapter.itemCount
        if (count > 0) rvChat.scrollToPosition(count - 1)
    }

    private fun showWelcome() {
        chatAdapter.addData(DialogueRecordingBean(getString(R.string.p5_ai_welcome), itemType = ROW_LINE))
        chatAdapter.addData(DialogueRecordingBean("", itemType = ROW_ENTRY))
    }

    /** A reopened chat: its messages in order, the user's as questions, the rest as answers. */
    private fun loadHistoryMessages(id: String) {
        showLoading()
        api.getHistoryMessages(id).enqueue(object : BaseApiCallback() {
            override fun onSuccess(body: Any?) {
                if (isFinishing || isDestroyed) return
                hideLoading()
                @Suppress("UNCHECKED_CAST")
                val list = (body as RetrofitBaseBean<List<HistoryDetailBean>>).data ?: emptyList()
                val rows = ArrayList<DialogueRecordingBean>()
                for (message in list) {
                    val content = message.content ?: continue
                    val from = message.from ?: ""
                    if (from.equals("user", true) || from.equals("human", true)) {
                        rows.add(DialogueRecordingBean(content, itemType = ROW_QUESTION))
                    } else {
                        rows.add(
                            DialogueRecordingBean(
                                content, false, AiChatMessageBean(content, message.actionDataObj),
                                ROW_ANSWER
                            )
                        )
                    }
                }
                if (rows.isEmpty()) showWelcome() else chatAdapter.addData(rows)
                scrollToBottom()
            }

            override fun showToast(message: String?) {
                if (isFinishing || isDestroyed) return
                hideLoading()
                ToastUtil2.show(message ?: getString(R.string.p5_ai_error))
                showWelcome()
            }
        })
    }

    /**
     * Actions of the chat rows: 0 photo entry (photo question search), 1 text entry, 2 view the
     * recommended paper, 101 a suggested option (sent as a question); a link of a knowledge
     * picture opens the picture.
     */
    private fun onChatAction(code: Int, value: String, knowledge: KnowledgeData?) {
        when {
            value.startsWith("http") -> showPicture(value)
            code == 0 -> ARouter.getInstance().build("/paper/CameraZujuanActivity").navigation()
            code == 1 -> showTextInput()
            code == 2 -> eventHandler.invoke(105, "", knowledge)
            code == 101 -> eventHandler.invoke(100, value, null)
        }
    }

    private fun showPicture(url: String) {
        val dialog = Dialog(this)
        val image = ImageView(this)
        image.adjustViewBounds = true
        dialog.setContentView(image)
        image.setOnClickListener { dialog.dismiss() }
        GlideImageLoader.loadImage(this, url, image)
        dialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_RECORD_AUDIO) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtil2.show(getString(R.string.p5_ai_hold_again))
            } else {
                ToastUtil2.show(getString(R.string.p5_ai_need_mic))
            }
        }
    }

    override fun onDestroy() {
        voiceHelper.release()
        super.onDestroy()
    }

    /**
     * Speech recognition with the system recogniser: start listens, stopDialog ends listening
     * (the final text still arrives), release frees the recogniser.
     */
    inner class VoiceHelper {
        private var recognizer: SpeechRecognizer? = null
        private var onText: ((String) -> Unit)? = null

        fun start(callback: (String) -> Unit) {
            if (!SpeechRecognizer.isRecognitionAvailable(this@AIDoctorActivity)) {
                ToastUtil2.show(getString(R.string.p5_ai_no_recognizer))
                return
            }
            onText = callback
            val current = recognizer ?: SpeechRecognizer.createSpeechRecognizer(this@AIDoctorActivity).also {
                it.setRecognitionListener(listener)
                recognizer = it
            }
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
            current.startListening(intent)
            tvTalk.setText(R.string.p5_ai_listening)
        }

        /** Ends listening; the text heard so far is still delivered. */
        fun stopDialog() {
            recognizer?.stopListening()
            tvTalk.setText(R.string.p5_ai_hold_to_talk)
        }

        fun release() {
            recognizer?.destroy()
            recognizer = null
        }

        private val listener = object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {
                tvTalk.setText(R.string.p5_ai_hold_to_talk)
            }

            override fun onError(error: Int) {
                tvTalk.setText(R.string.p5_ai_hold_to_talk)
                if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                    ToastUtil2.show(getString(R.string.p5_ai_not_heard))
                }
            }

            override fun onResults(results: Bundle?) {
                val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                if (!text.isNullOrBlank()) onText?.invoke(text)
            }

            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        }
    }
}
