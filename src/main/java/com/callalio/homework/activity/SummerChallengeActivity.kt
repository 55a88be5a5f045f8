/*
 * Runs the summer challenge screen: it shows how many challenge chances remain, lets the user earn
 * one by sharing, and starts challenge rounds. Chance counts arrive through chancesLiveData and
 * set the states of the challenge and obtain buttons. Child screens report back through one
 * launcher. Result code 1000 fetches questions, which are serialized to a cache file and opened in
 * OnlineTestAnswerActivity. Result code 1001 refreshes the chances. A share event from EventBus
 * calls the share API, and a successful share refreshes the chances. The click handlers rely on
 * initData having already set userId and the launcher.
 */
package com.callalio.homework.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.PublishOnlineTestRequestBean
import com.callalio.common.bean.QuesScoreQO
import com.callalio.common.bean.SubQuesScore
import com.callalio.homework.R
import com.callalio.util.BaseUtil
import dialog.LoadingDialogUtil
import event.SummerChallengeShareEvent
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import network.launchRequest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import preference.getInt
import preference.getString
import viewmodel.SummerChallengeViewModel

@Route(path = "/homework/activity/SummerChallengeActivity")
class SummerChallengeActivity : BaseActivity() {

    /**
     * Created lazily on first access, so the ViewModel is looked up only after the activity
     * exists.
     */
    private val viewModel: SummerChallengeViewModel by lazy { ViewModelProviders.of(this).get(SummerChallengeViewModel::class.java) }

    private var subjectId: Int = 0
    /**
     * Kept in step with the server count and with the "remainder_chances" extra returned by child
     * screens.
     */
    private var remainingChances: Int = 0
    private var userId: String = ""

    /**
     * Assigned in initData. AndroidX requires registerForActivityResult to run before the activity
     * is started, and the challenge click uses this field.
     */
    private lateinit var challengeAgainResult: ActivityResultLauncher<Intent>


    override fun initListeners() {
        // getDecorView() installs the decor view if it is not there yet
        window.decorView

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // 点击“去获取”
        findViewById<AppCompatTextView>(R.id.obtain_text_view).setOnClickListener {
            viewModel.shareSummerChallengeGetInfo(userId)
        }

        // 点击“问号提示”图标时，弹出悬浮提示框
        findViewById<AppCompatImageView>(R.id.question_image_view).setOnClickListener { view ->
            val popupMenu = PopupMenu(this, view)
            popupMenu.menuInflater.inflate(R.menu.noon_sup_sun_rule, popupMenu.menu)
            popupMenu.show()
        }

        // 点击奖励规则图标，跳转到一个新的奖励规则页面
        findViewById<AppCompatImageView>(R.id.iv_prize_rule).setOnClickListener {
            val intent = Intent(this, SummerProgressActivity::class.java)
            startActivity(intent)
        }

        // 点击“去挑战”
        findViewById<AppCompatTextView>(R.id.challenge_text_view).setOnClickListener {
            challengeAgainResult.launch(Intent(this, WorkChooseActivity::class.java))
        }
    }

    /**
     * Shows loading and asks for the chance count again. The chancesLiveData observer dismisses
     * the dialog when the answer arrives.
     */
    override fun refreshData() {
        showLoading(true)
        viewModel.requestChances(userId)
    }

    override fun initData() {
        val topSpaceView: View = findViewById(R.id.common_toolbar_top_space_view)
        topSpaceView.visibility = View.VISIBLE
        val layoutParams = topSpaceView.layoutParams
        val resources = topSpaceView.context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Sizes the spacer to the status bar height. If the platform dimen is not found,
        // getIdentifier returns 0 and the spacer collapses to 0.
        layoutParams.height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        topSpaceView.layoutParams = layoutParams

        // The stored user id is decrypted before use. It is later converted with toInt, so it must
        // hold digits.
        userId = BaseUtil.strDecrypt(getString("USER_ID_STRING"))
        subjectId = getInt("SUBJECT_ID")

        challengeAgainResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1000) { // 更新剩余次数并重新获取题目
                remainingChances = result.data?.getIntExtra("remainder_chances", remainingChances) ?: remainingChances
                viewModel.requestQuestions(userId, subjectId.toString())
            } else if (result.resultCode == 1001) {
                viewModel.requestChances(userId)
            }
        }

        viewModel.chancesLiveData.observe(this) {
            LoadingDialogUtil.dismiss()
            if (it.isSuccess) {
                it.data?.data?.let { data ->
                    remainingChances = data.totalChances
                    findViewById<AppCompatTextView>(R.id.challenge_text_view).apply {
                        // For example, totalChances 2 gives an enabled "去挑战（2）", and 0 gives a
                        // disabled "明日再来".
                        isEnabled = remainingChances > 0
                        text = if (remainingChances > 0) {
                            "去挑战（${data.totalChances}）"
                        } else {
                            "明日再来"
                        }
                    }
                    // The obtain button is disabled once today's share has been counted, and
                    // enabled otherwise.
                    if (data.sharedToday) {
                        findViewById<AppCompatTextView>(R.id.obtain_text_view).apply {
                            isEnabled = false
                            text = "已获取"
                        }
                    } else {
                        findViewById<AppCompatTextView>(R.id.obtain_text_view).apply {
                            isEnabled = true
                            text = "去获取"
                        }
                    }
                }
            } else {
                showToast(it.data?.msg ?: getString(R.string.common_data_error))
            }
        }

        viewModel.shareLiveData.observe(this) {
            if (it?.isSuccess == true) {
                // A successful share changes the chance count, so it is fetched again.
                viewModel.requestChances(userId)
            } else {
                showToast(it?.data?.msg ?: getString(R.string.common_data_error))
            }
        }

        viewModel.questionIdsLiveData.observe(this) {
            LoadingDialogUtil.dismiss()
            if (it?.isSuccess == true) {
                it.data?.data?.let { data ->
                    val questionIdList = data.mapTo(ArrayList()) { id -> QuesScoreQO(id, childQuesScoreList = arrayListOf(SubQuesScore(score = 1))) }
                    val bean = PublishOnlineTestRequestBean(
                        "",
                        subjectId,
                        "APP",
                        userId.toInt(),
                        3,
                        questionIdList,
                        6
                    )
                    try {
                        // The bean is written to a fixed cache file, overwritten each round, so
                        // only its path travels in the Intent.
                        val tempFile = File(cacheDir, "online_test_data.cache")
                        ObjectOutputStream(FileOutputStream(tempFile)).use { out -> out.writeObject(bean) }

                        val intent = Intent(this, OnlineTestAnswerActivity::class.java)
                        intent.putExtra("online_test_cache_path", tempFile.absolutePath)
                        // Passes the count minus one, for example 3 becomes 2. The launcher
                        // callback reads the same key when the answer screen returns.
                        intent.putExtra("remainder_chances", remainingChances - 1)
                        challengeAgainResult.launch(intent)
                    } catch (e: Exception) {
                        CrashReport.postCatchedException(e)
                        showToast("数据处理失败，请稍后重试")
                    }
                }
            } else {
                showToast(it?.data?.msg ?: getString(R.string.common_data_error))
            }
        }
    }

    /**
     * Receives share events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SummerChallengeShareEvent) {
        val repository = viewModel.repository
        if (repository != null) {
            val liveData = viewModel.shareLiveData
            // If the repository or its api is null, nothing happens. Otherwise the call and
            // shareLiveData go to launchRequest, and the shareLiveData observer in initData
            // handles the outcome.
            repository.api?.shareSummerChallenge(userId)?.let { call -> launchRequest(liveData, call) }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_summer_challenge
}
