/*
 * Fills the identity-selection bottom dialog. It shows the tick and button backgrounds for the
 * activity's current identity, which is 1, 2 or 3. Each of the three select icons gets its own
 * listener, and all of them are given the same views and the same identity holder. Submit gets a
 * listener that reads that holder, and cancel gets a dismiss listener.
 */
package app.ui.listener

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.click.EyesModeBindView
import app.ui.click.MultiClickListener3
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.me.R
import com.callalio.me.activity.MyUserInfoActivity
import kotlin.jvm.internal.Ref

class IdentityDialogBinder(private val activity: MyUserInfoActivity) : EyesModeBindView<BottomDialog>(R.layout.dialog_select_identity) {

    override fun onBind(identityDialog: BottomDialog, v: View) {
        val btnCancel = v.findViewById<View>(R.id.tv_cancel)
        val btnSubmit = v.findViewById<Button>(R.id.btn_submit)
        val ivSelectOne = v.findViewById<ImageView>(R.id.iv_select_one)
        val ivSelectTwo = v.findViewById<ImageView>(R.id.iv_select_two)
        val ivSelectThree = v.findViewById<ImageView>(R.id.iv_select_three)
        val ivSelectedOne = v.findViewById<ImageView>(R.id.iv_selected_one)
        val ivSelectedTwo = v.findViewById<ImageView>(R.id.iv_selected_two)
        val ivSelectedThree = v.findViewById<ImageView>(R.id.iv_selected_three)
        val btnOneView = v.findViewById<View>(R.id.btn_one)
        val btnTwoView = v.findViewById<View>(R.id.btn_two)
        val btnThreeView = v.findViewById<View>(R.id.btn_three)

        btnCancel.setOnClickListener(DialogDismissClickListener(identityDialog, 0))

        // Currently chosen identity, shared with and updated by the click listeners below
        val state = Ref.ObjectRef<Int?>()
        // The holder starts at the activity's identity; null or any other value stays in it until
        // a select icon's listener changes it.
        state.element = activity.identity

        // An identity other than 1, 2 or 3, including null, matches no branch, so the ticks and
        // backgrounds stay as the layout defines them.
        when (activity.identity) {
            // For identity 1 only the first tick shows. Button two gets the "one" background,
            // while buttons one and three get the "three" background.
            1 -> {
                ivSelectedOne.visibility = View.VISIBLE
                ivSelectedTwo.visibility = View.GONE
                ivSelectedThree.visibility = View.GONE
                btnTwoView.background = ContextCompat.getDrawable(activity, R.drawable.me_identity_student_one_bg)
                btnThreeView.background = ContextCompat.getDrawable(activity, R.drawable.me_identity_student_three_bg)
                btnOneView.background = ContextCompat.getDrawable(activity, R.drawable.me_identity_student_three_bg)
            }
            // For identity 3 only the third tick shows, and the "one" background moves to button
            // one.
            3 -> {
                ivSelectedOne.visibility = View.GONE
                ivSelectedTwo.visibility = View.GONE
                ivSelectedThree.visibility = View.VISIBLE
                btnTwoView.background = ContextCompat.getDrawable(activity, R.drawable.me_identity_student_three_bg)
                btnThreeView.background = ContextCompat.getDrawable(activity, R.drawable.me_identity_student_three_bg)
                btnOneView.background = ContextCompat.getDrawable(activity, R.drawable.me_identity_student_one_bg)
            }
            // For identity 2 only the second tick shows, and the "one" background goes to button
            // three.
            2 -> {
                ivSelectedOne.visibility = View.GONE
                ivSelectedTwo.visibility = View.VISIBLE
                ivSelectedThree.visibility = View.GONE
                btnTwoView.background = ContextCompat.getDrawable(activity, R.drawable.me_identity_student_three_bg)
                btnThreeView.background = ContextCompat.getDrawable(activity, R.drawable.me_identity_student_one_bg)
                btnOneView.background = ContextCompat.getDrawable(activity, R.drawable.me_identity_student_three_bg)
            }
        }

        // All three listeners take the same arguments in the same order, so they and the submit
        // listener all read and write one shared holder.
        ivSelectOne.setOnClickListener(
            IdentityOneClickListener(state, ivSelectedOne, ivSelectedTwo, ivSelectedThree, btnTwoView, activity, btnThreeView, btnOneView)
        )
        ivSelectTwo.setOnClickListener(
            IdentityTwoClickListener(state, ivSelectedOne, ivSelectedTwo, ivSelectedThree, btnTwoView, activity, btnThreeView, btnOneView)
        )
        ivSelectThree.setOnClickListener(
            IdentityThreeClickListener(state, ivSelectedOne, ivSelectedTwo, ivSelectedThree, btnTwoView, activity, btnThreeView, btnOneView)
        )
        // Submit reads the same holder, so it sees whatever identity was last stored there.
        btnSubmit.setOnClickListener(MultiClickListener3(state, activity, 6))
    }
}
