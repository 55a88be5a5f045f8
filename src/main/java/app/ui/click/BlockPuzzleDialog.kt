/*
 * Shows a slider puzzle captcha in a dialog. init sizes the window; onCreate wires the refresh and
 * close controls, puts the mask into the DragImageView and fetches the first puzzle with
 * loadCaptcha. loadCaptcha switches the dialog to a loading state and sends the request
 * asynchronously, and if that throws it posts a DelayedScreenTask through runDelayed.
 * CaptchaCallback and CheckCaptchaTask call back into loadCaptcha, runDelayed and resultListener,
 * so the dialog holds the state that the whole check shares.
 */
package app.ui.click

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.DelayedScreenTask
import app.api.MainApi
import app.click.ClickDispatcher
import click.DialogClickListener
import com.callalio.common.view.DragImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import api.ApiClient

class BlockPuzzleDialog(mContext: Context) : Dialog(mContext, R.style.TipsDialog) {
    interface ResultListener {
        fun onResult(captchaVerification: String?)
    }

    @JvmField
    var resultListener: ResultListener? = null

   private var mainHandler: Handler? = null

    /**
     * captchaKey is the value a successful check passes to ResultListener.onResult.
     */
    var captchaKey: String? = ""
    var captchaSecret: String? = ""
    var captchaTag: String? = ""

    init {
        val window = getWindow()
        window!!.setGravity(Gravity.CENTER)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The cast needs the dialog to be built with an Activity context; any other Context throws
        // ClassCastException here.
        val d = (mContext as Activity).getWindowManager().getDefaultDisplay() //为获取屏幕宽、高
        val p = window.getAttributes() //获取对话框当前的参数值
        // For example, a 1080-pixel-wide display gives 1080 * 9 / 10 = 972 pixels, and the integer
        // division drops any fraction.
        p.width = d.width * 9 / 10 //宽度设置为屏幕的0.9
        window.setAttributes(p)
        setCanceledOnTouchOutside(true)
    }

    fun setResultListener(listener: ResultListener) {
        this.resultListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_block_puzzle)

        findViewById<TextView>(R.id.tv_refresh).setOnClickListener(DialogClickListener(this, 2))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(ClickDispatcher(this, 1))

        // decode the mask unscaled, at the resource's own density
        val context = getContext()
        val options = BitmapFactory.Options()
        val value = TypedValue()
        // The stream is opened only so that the TypedValue receives the resource's density, and it
        // is closed at once.
        context.getResources().openRawResource(R.drawable.captcha_mask, value).close()
        options.inTargetDensity = value.density
        options.inScaled = false
        val bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.captcha_mask, options)
        findViewById<DragImageView>(R.id.drag_image_view).setImages(bitmap, bitmap)
        findViewById<DragImageView>(R.id.drag_image_view).setSBUnMove(false)
        loadCaptcha()
    }

     fun loadCaptcha() {
        // GlobalScope ties this coroutine to no lifecycle, and Dispatchers.Main keeps the view
        // changes on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                findViewById<DragImageView>(R.id.drag_image_view).visibility = View.INVISIBLE
                findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE

                val captchaResponse = ApiClient.instance.create(MainApi::class.java)
                    .getCaptcha("blockPuzzle")
                // enqueue returns at once; LoadCaptchaCallback ends the loading state when the
                // response or its failure arrives.
                captchaResponse.enqueue(LoadCaptchaCallback(this@BlockPuzzleDialog))
            } catch (e: Exception) {
                e.printStackTrace()
                // If building or sending the request throws, DelayedScreenTask with code 5 is posted to run
                // after one second.
                runDelayed(DelayedScreenTask(this@BlockPuzzleDialog, 5), 1000)
            }
        }
    }

    /** A solved puzzle is spent: the next showing gets a new one. */
    fun onClosed() {
        loadCaptcha()
    }

    /**
     * The handler is created on first use and then reused, and it always posts to the main looper,
     * whatever thread calls this.
     */
    fun runDelayed(runnable: Runnable?, delay: Int) {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler!!.postDelayed(runnable, delay.toLong())
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
