/*
 * Shows the user's identity, grade, subject and area settings and opens pickers to change them,
 * all driven by LiveData from ApiViewModel. initView wires each row to a click dispatcher,
 * initListener requests user info only when the LOGGED_IN pref is true, and initData registers the
 * observers. The user info observer fills the labels and the ids that the stage observer later
 * passes to SwitchStageGradeSubjectDialog, picked by identityType. The area list observer opens a
 * bottom dialog over areaFilterItems. The booleanLiveData10 observer updates prefs from the
 * pending fields, dismisses a dialog and reloads user info.
 */
package com.callalio.me.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.common.dialog.SwitchStageGradeSubjectDialog
import com.callalio.common.view.CommonToolbar
import com.callalio.me.R
import app.login.model.EmptyMarkerF
import app.login.model.EmptyMarkerL
import app.playback.showToast
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import app.ui.click2.ViewClickDispatcher
import app.ui.click2.ViewClickDispatcher2
import app.ui.listener.ClickDispatcher
import app.ui.listener.DispatchClickListener
import app.ui.listener.StageGradeSwitchListener
import app.ui.listener.StageGradeSwitchListenerAlt
import app.ui.listener.UserInfoClickListener
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

@Route(path = "/me/MyUserInfoActivity")
class MyUserInfoActivity : BaseActivity() {
    /**
     * Created on first access. ViewModelProviders returns the instance scoped to this activity, so
     * getViewModel and viewModel give the same object.
     */
    val viewModelLazy: ApiViewModel by lazy {
        ViewModelProviders.of(this@MyUserInfoActivity).get(ApiViewModel::class.java)
    }
    /**
     * These ids start at 0, and the user info observer treats 0 as not set by showing a prompt
     * instead of a name. stageId is also replaced by the subject lookup in the stage observer.
     */
    var stageId:Int? = 0
    var gradeId:Int? = 0
    var subjectId:Int? = 0
    var identityId:Int? = 0
    /** identityId, under the name the identity dialog reads. */
    val identity get() = identityId
    /**
     * The booleanLiveData10 observer writes these to prefs and then sets both back to null.
     */
    var areaId:String? = null
    var areaName:String? = null
    /**
     * When these are both 0 and pendingSubjectSwitch is 0, a success from booleanLiveData10 takes
     * the area branch. The third branch resets both to 0.
     */
    var pendingAreaId:Int? = 0
    var pendingSubjectId:Int? = 0
    /** The two above under the names the stage and grade switch (StageGradeSwitchListenerAlt) sets. */
    var updatedSubject by ::pendingSubjectId
    /**
     * This is a delegated property, so reads and writes go to pendingAreaId itself.
     */
    var updatedGrade by ::pendingAreaId
    @JvmField
    var pendingSubjectSwitch:Int = 0
    /**
     * The stage observer compares this with "grade" and "subject" to choose the list and listener.
     * Any other value shows no dialog. editType reads and writes this same field.
     */
    var identityType:String = ""
    var editType by this::identityType
    /**
     * Both lists hold deep copies of the same stage data, so the grade dialog and the subject
     * dialog share no objects with each other or with the LiveData result.
     */
    val gradeStages = ArrayList<StageBean>()
    val subjectStages = ArrayList<StageBean>()
    /**
     * Replaced in full on each successful area list result.
     */
    val areaFilterItems = ArrayList<FilterItemBean>()
    var areaDialog : BottomDialog? = null
    var subjectDialog : BottomDialog? = null
    var selectedFilterItems = ArrayList<FilterItemBean>()
    override fun getLayoutId2() : Int = R.layout.activity_my_user_info

   override fun initView() {
       findViewById<CommonToolbar>(R.id.toolbar).getBackImageView().setOnClickListener(ViewClickDispatcher(this,8))
       findViewById<LinearLayout>(R.id.ll_grade).setOnClickListener(UserInfoClickListener(this,0))
       findViewById<LinearLayout>(R.id.ll_subject).setOnClickListener(DispatchClickListener(this,3))
       findViewById<LinearLayout>(R.id.ll_area).setOnClickListener(ClickDispatcher(this,3))
       findViewById<LinearLayout>(R.id.ll_stage).setOnClickListener(ViewClickDispatcher2(this,12))

    }

    override fun initListener() {
        // User info is requested only when the pref says the user is logged in. Without that
        // request the labels keep their layout text.
        if (PrefsHelper.getBoolean2("LOGGED_IN",false)) {
            getViewModel().loadUserInfo()
        }
    }

    // Deep copy through Java serialization
    fun <T : Serializable> deepCopy(obj: T): T {
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(obj)
        oos.flush()
        val bais = ByteArrayInputStream(baos.toByteArray())
        val ois = ObjectInputStream(bais)
        @Suppress("UNCHECKED_CAST")
        return ois.readObject() as T
    }

    @Suppress("DEPRECATION")
    override fun initData() {
        getViewModel().stagesLiveData.observe(this, Observer {
            if (it.isSuccess) {
                if(it.data!=null) {
                    subjectStages.clear()
                    gradeStages.clear()
                    // Each stage is copied twice, once for each list.
                    for (e in it.data!!) {
                        val copiedStage = deepCopy(e)
                        val originalStage = deepCopy(e)
                        gradeStages.add(originalStage)
                        subjectStages.add(copiedStage)
                    }
                }
                // When a subject is set, stageId becomes the id of the stage whose subjects
                // include it, compared as strings. For example, subjectId 5 matches f.id "5". The
                // last match wins. Both lists hold copies of the same data, so the loop over
                // gradeStages gives the same result as the first.
                if(subjectId!!>0) {
                    for (e in subjectStages) {
                        if (e.subjects != null) {
                            for (f in e.subjects!!) {
                                if (f.id == subjectId.toString()) {
                                    stageId = e.id.toInt()
                                }
                            }
                        }
                    }
                    for (e in gradeStages) {
                        if (e.subjects != null) {
                            for (f in e.subjects!!) {
                                if (f.id == subjectId.toString()) {
                                    stageId = e.id.toInt()
                                }
                            }
                        }
                    }
                }
                // The dialog is built only when its list is non-empty. It receives the current
                // stage, grade, subject and identity ids.
                if(identityType == "grade"){
                    if(gradeStages.isNotEmpty()){
                        val gradeSelectDialog = SwitchStageGradeSubjectDialog.newInstance(gradeStages,stageId,gradeId,subjectId,identityId)
                        gradeSelectDialog.listener = StageGradeSwitchListenerAlt(this)
                        gradeSelectDialog.show(supportFragmentManager.beginTransaction(),"grade")
                    }
                }else if (identityType == "subject"){
                    if(subjectStages.isNotEmpty()){
                        val subjectSelectDialog = SwitchStageGradeSubjectDialog.newInstance(subjectStages,stageId,gradeId,subjectId,identityId)
                        subjectSelectDialog.listener = StageGradeSwitchListener(this)
                        subjectSelectDialog.show(supportFragmentManager.beginTransaction(),"subject")
                    }
                }
            }
        })

        getViewModel().userInfoLiveData.observe(this, Observer {
            if (it.isSuccess){
                if(it.data!=null) {

                    // Each block runs only when that setting is present, so a missing setting
                    // keeps the earlier id and label.
                    if (it.data!!.setting?.identity != null) {
                        identityId = it.data!!.setting?.identity?.id
                        findViewById<TextView>(R.id.tv_identity).text =
                            if (identityId == 0) "去设置" else it.data!!.setting?.identity?.name
                    }
                    if (it.data!!.setting?.grade != null) {
                        gradeId = it.data!!.setting?.grade?.id
                        findViewById<TextView>(R.id.tv_grade).text =
                            if (gradeId == 0) "去设置" else it.data!!.setting?.grade?.name
                    }
                    if (it.data!!.setting?.subject != null) {
                        subjectId = it.data!!.setting?.subject?.id
                        // A subject id of 0 from the server falls back to the SUBJECT_ID pref.
                        if(subjectId==0){
                            subjectId = PrefsHelper.getInt2("SUBJECT_ID")
                        }
                        // identityId is the value set above in this same pass, or the earlier one.
                        // A value of 0 shows a prompt, 1 shows the subject name with the
                        // description visible, and any other value shows a fixed label. A null or
                        // empty name falls back to the placeholder.
                        val subjectText = if(identityId == 0) {
                            findViewById<TextView>(R.id.tv_subject_desc).visibility = View.GONE
                                "请先设置身份"
                        }else if(identityId == 1){
                            findViewById<TextView>(R.id.tv_subject_desc).visibility = View.VISIBLE
                            it.data!!.setting?.subject?.name
                        }else {
                            findViewById<TextView>(R.id.tv_subject_desc).visibility = View.GONE
                                "全学科"
                        }
                        findViewById<TextView>(R.id.tv_subject).text = if(subjectText.isNullOrEmpty()) "去设置" else subjectText
                    }
                    if (it.data!!.setting?.defaultArea != null) {
                        it.data!!.setting?.defaultArea?.id
                        findViewById<TextView>(R.id.tv_area).text =
                            it.data!!.setting?.defaultArea?.name
                    }
                    // The stage observer overrides this when the subject lookup finds a match.
                    if(it.data!!.setting?.stage!=null){
                        stageId = it.data!!.setting?.stage?.id
                    }
                }
            }
        })

        getViewModel().filterItemsLiveData.observe(this, Observer {
            if (it.isSuccess){
                if(it.data!=null) {
                    // When an item is selected and the AREA_ID pref parses to a number above 0,
                    // tv_area shows the stored AREA_NAME instead of the server name.
                    val selectedItem = it.data!!.firstOrNull { item ->
                        item.selected
                    }
                    if (selectedItem != null) {
                        val spAreaId = PrefsHelper.getString2("AREA_ID")
                        if (!spAreaId.isNullOrEmpty()) {
                            if (spAreaId.toInt()>0)
                                findViewById<TextView>(R.id.tv_area).text = PrefsHelper.getString2("AREA_NAME")

                        }
                        selectedItem.id
                    }
                    // Each successful result opens a new BottomDialog over the refreshed list.
                    // Touch interception is turned off on that dialog.
                    areaFilterItems.clear()
                    areaFilterItems.addAll(it.data!!)
                    areaDialog = BottomDialog.show(FilterDialogBinder(this))
                    areaDialog?.setAllowInterceptTouch(false)
                }
            }else{
                // The server message is used when present, with a fixed text as the fallback.
                createDialogType3(it.msg ?: "获取地区失败，请稍后重试")
            }
        })

        getViewModel().booleanLiveData10.observe(this, Observer {
            if (it.isSuccess){
                if(it.data!=null) {
                    // Exactly one branch runs. The area branch needs all three pending values at
                    // 0, the subject switch branch needs pendingSubjectSwitch above 0, and every
                    // other case resets the pending ids.
                    if(pendingAreaId == 0 && pendingSubjectId == 0 && pendingSubjectSwitch == 0){

                        // An areaId of "0" removes the stored area, and any other value stores the
                        // id and name.
                        if(areaId == "0"){
                            PrefsHelper.removePref("AREA_ID")
                            PrefsHelper.removePref("AREA_NAME")
                        }else{
                            PrefsHelper.putString2("AREA_ID",areaId)
                            PrefsHelper.putString2("AREA_NAME",areaName)
                        }
                        // The area fields are cleared after the event is posted, so the next save
                        // starts with no area.
                        EventBus.getDefault().post(EmptyMarkerF())
                        areaId = null
                        areaName = null
                        areaDialog?.dismiss()
                    }else if (pendingSubjectSwitch > 0){
                        // Fixed values are written regardless of what was picked in the dialog.
                        PrefsHelper.putInt2("SUBJECT_ID",11)
                        PrefsHelper.putString2("SUBJECT","数学")
                        PrefsHelper.putString2("SUBJECT_ABBREVIATION","数学")
                        PrefsHelper.putInt2("STUDY_LEVEL_ID",3)
                        PrefsHelper.putString2("STUDY_LEVEL","高中")
                        pendingSubjectSwitch = 0
                        subjectDialog?.dismiss()
                    }else{
                        pendingAreaId = 0
                        pendingSubjectId = 0
                        areaDialog?.dismiss()

                    }
                    showToast(this,"设置成功")
                }
                // User info is reloaded after every success, even when data is null, so the labels
                // show the saved settings.
                if (PrefsHelper.getBoolean2("LOGGED_IN",false)) {
                    getViewModel().loadUserInfo()
                }
            }else{
                createDialogType3(it.msg ?: "设置地区失败，请稍后重试")
            }
        })
    }

    override fun onBackPressed() {
        // Posts EmptyMarkerL and finishes without calling the superclass, so this event goes out
        // on every back press.
        EventBus.getDefault().post(EmptyMarkerL())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object{
        const val DEFAULT_VALUE9 = 0

    }

    fun getViewModel(): ApiViewModel = viewModelLazy

    /** viewModelLazy, as the user info taps read it. */
    @get:JvmName("viewModelProperty")
    val viewModel: ApiViewModel get() = viewModelLazy
}
