/*
 * Shows the question types in a dialog pinned to the bottom of the screen, where the user can add
 * a type, rename one in its row, or drag rows into a new order. onCreateView inflates the layout
 * and wires every listener. The main button flips between the list and an add form through
 * switchMode, and a confirmed name goes out through onEditFinishListener. The questions list is
 * the same object handed to the adapter and the drag callback, so all three see one order. onStart
 * sizes the window, and onDismiss reports the close through onDismissListener.
 */
package com.callalio.main.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callalio.common.bean.Question
import com.callalio.main.R

import dimen.dpToPx

import app.adapter2.QuestionDragCallback

import app.ui.click2.EditQuesTypeFocusListener
import app.ui.click2.LongPressGestureListener
import app.ui.click2.QuesTypeMoveAction
import app.ui.click2.RecyclerTouchForwarder

import android.view.GestureDetector

import app.util8.PrefsHelper

import app.ui3.VerticalImageSpan

/**
 * 编辑题型的弹窗，可添加、修改题型名称并拖动排序
 */
class EditQuesTypeDialog(
    val questions: List<Question> = ArrayList(),
    val onEditFinishListener: (position: Int, typeName: String) -> Unit = { position, typeName -> },
    val onDragListener: (fromPos: Int, toPos: Int) -> Unit = { fromPos, toPos -> },
    val onDismissListener: () -> Unit = {}
) : DialogFragment() {

    // Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
    lateinit var quesTypeEdit: AppCompatEditText

    /** The types and the field being edited, as the list's row taps name them. */
    val questionList get() = questions
    // Delegates to quesTypeEdit by property reference, so reads and writes go straight to that
    // field and share its lateinit rule.
    var editingView by ::quesTypeEdit
    /** onDragListener, under the name the row move hands the positions to. */
    val dragCallback get() = onDragListener

    // Built on first use, which happens in onCreateView, over the same questions list the dialog
    // holds.
    val adapter by lazy { QuesTypeAdapter(this, questions) }

    // Add mode shows the input, the divider and the back arrow and hides the add hint and the
    // list; list mode reverses this. The button text doubles as the mode flag, because the click
    // handler in onCreateView matches exactly these two strings. Leaving add mode also clears the
    // input, so the next add starts empty.
    fun switchMode(view: View, edit: Boolean) {
        if (edit) {
            view.findViewById<AppCompatEditText>(R.id.et_ques_type).visibility = View.VISIBLE
            view.findViewById<View>(R.id.divider).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_add).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.rv_ques_type).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.btn_client).text = "确定"
            view.findViewById<TextView>(R.id.tv_edit).text = "添加题型"
        } else {
            view.findViewById<AppCompatEditText>(R.id.et_ques_type).apply {
                visibility = View.GONE
                setText("")
            }
            view.findViewById<View>(R.id.divider).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_add).visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.rv_ques_type).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
            view.findViewById<Button>(R.id.btn_client).text = "添加题型"
            view.findViewById<TextView>(R.id.tv_edit).text = "编辑题型"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.dialog_question_type, null, false)
        quesTypeEdit = view.findViewById(R.id.et_ques_type)

        //保护模式背景色适配
        val protectMode = PrefsHelper.getBoolean("EYES_MODE", false)
        if (protectMode == true) {
            (view.findViewById(R.id.eyes_fl) as FrameLayout).setBackgroundColor(view.resources.getColor(R.color.translucent))
        } else {
            (view.findViewById(R.id.eyes_fl) as FrameLayout).setBackgroundColor(view.resources.getColor(R.color.white))
        }

        // Draws an icon over one character of the add hint; the hint text must be at least 18
        // characters long, or setSpan throws IndexOutOfBoundsException.
        val spanString = SpannableString(view.findViewById<TextView>(R.id.tv_add).text)
        val drawable = BitmapFactory.decodeResource(view.context.resources, R.drawable.ic_add_shadow)
        // 获取Drawable的尺寸
        val scale: Float = dpToPx(view.context, 15f) / drawable.width
        val width = drawable.width
        val height = drawable.height
        val matrix = Matrix()
        matrix.postScale(scale, scale)// 设置缩放系数
        val newDrawable = Bitmap.createBitmap(drawable, 0, 0, width, height, matrix, true)

        // 用ImageSpan替换指定位置的字符
        spanString.setSpan(
            VerticalImageSpan(view.context, newDrawable),
            17,
            18,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        drawable.recycle()
        view.findViewById<TextView>(R.id.tv_add).text = spanString

        view.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<RecyclerView>(R.id.rv_ques_type).adapter = adapter
        view.findViewById<RecyclerView>(R.id.rv_ques_type).layoutManager = LinearLayoutManager(view.context)
        view.findViewById<Button>(R.id.btn_client).setOnClickListener {
            // Branches on the text that switchMode last wrote to tell list mode from add mode.
            when ((it as Button).text.toString()) {
                "添加题型" -> {
                    switchMode(view, true)
                }
                "确定" -> {
                    val typeName = view.findViewById<AppCompatEditText>(R.id.et_ques_type).text.toString().trim()
                    // An empty or blank name is ignored and the form stays open.
                    if (typeName.isEmpty()) {
                        return@setOnClickListener
                    }

                    switchMode(view, false)

                    // Passes questions.size as the position, which is the index just past the last
                    // row, so the new type is reported as appended; the list itself is not changed
                    // here.
                    onEditFinishListener.invoke(questions.size, typeName)
                }
            }

        }

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            switchMode(view, false)

        }

        // Returns false for every event, which leaves scrolling, dragging and row clicks to the
        // list's own handling; only ACTION_DOWN does extra work.
        view.findViewById<RecyclerView>(R.id.rv_ques_type).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // 按下列表时收起键盘
                        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)

                        false
                    }
                    else -> false
                }
            }
        })

        // Tapping this area only hides the keyboard; its focus changes go to
        // EditQuesTypeFocusListener.
        view.findViewById<ConstraintLayout>(R.id.cl_btn_back).setOnClickListener {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        view.findViewById<ConstraintLayout>(R.id.cl_btn_back).onFocusChangeListener = EditQuesTypeFocusListener(this)
        // tv_type_name was registered as a clickable child in QuesTypeAdapter's init, and that
        // registration is what routes these clicks here.
        adapter.setOnItemChildClickListener { _, childView, position ->
            // 点击题型名称后切换为输入框进行修改
            if (childView.id == R.id.tv_type_name) {
                childView.visibility = View.GONE
                (childView.parent as View).findViewById<EditText>(R.id.et_ques_type_name).apply {
                    visibility = View.VISIBLE
                    setText(questions[position].name)
                    requestFocus()
                }
            }
        }
        val qts = questions
        val qtAdapter = adapter
        // The drag callback gets the same list and adapter as the dialog, plus a move action bound
        // to this dialog.
        val callback = QuestionDragCallback(qts, qtAdapter, QuesTypeMoveAction(this@EditQuesTypeDialog))
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(view.findViewById<RecyclerView>(R.id.rv_ques_type))
        //处理长按
        val gestureDetector = GestureDetector(
            view.context,
            LongPressGestureListener(view, itemTouchHelper)
        )
        view.findViewById<RecyclerView>(R.id.rv_ques_type).addOnItemTouchListener(RecyclerTouchForwarder(gestureDetector))
        return view
    }

    // super.onDismiss runs first, then the owner's listener.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener.invoke()
    }

    // The dialog and its window exist by onStart, so the window settings are applied here. The
    // transparent background leaves only the layout visible. On a 1080×2400 screen, the window is
    // 1080 wide and 1920 tall.
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val dm = DisplayMetrics()
            it.setGravity(Gravity.BOTTOM)

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setWindowAnimations(R.style.AddUnitDialogAnimation)
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels

            it.setLayout(width, (height * 0.8f).toInt())
        }
    }

    // Commits with commitAllowingStateLoss, so showing after the host has saved its state does not
    // throw; a dialog added this way is not kept in that saved state. Returns the commit id, as
    // the base show does.
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    companion object {
        /** The Compose compiler's stability flag of the class ($stable, 8: unstable), under the name Java readers give it. */
        const val STABLE = 8
    }
}
