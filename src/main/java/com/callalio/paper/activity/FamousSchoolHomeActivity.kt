/*
 * Opens a themed Compose screen for one school, identified by an id and a name passed as intent
 * extras. The companion's start and launch build that intent. createContent reads the extras back
 * into schoolName and schoolId, then returns the lambda that FamousSchoolPaperLauncher renders.
 */
package com.callalio.paper.activity

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import app.ui.theme.ThemedContent
import com.callalio.common.base.BaseComposeActivity

class FamousSchoolHomeActivity : BaseComposeActivity() {

    /**
     * 学校名称.
     */
    var schoolName: String? = null

    /**
     * 学校id.
     */
    var schoolId: Int = 0

    override fun createContent(): @Composable () -> Unit {
        // Missing extras become an empty name and id 0. They are re-read on every call, since
        // getContent delegates here.
        schoolName = intent.getStringExtra("school_name") ?: ""
        schoolId = intent.getIntExtra("school_id", 0)
        return {
            ThemedContent {
                FamousSchoolPaperLauncher(this@FamousSchoolHomeActivity)()
            }
        }
    }

    override fun getContent() = createContent()

    override fun initListener() {}

    override fun initData() {}

    override fun onStop() {
        super.onStop()
    }

    companion object {

        /**
         * 跳转到名校主页面.
         */
        fun start(context: Context, schoolId: Int, eliteSchoolName: String) = launch(context, schoolId, eliteSchoolName)

        fun launch(context: Context, schoolId: Int, eliteSchoolName: String) {
            val intent = Intent(context, FamousSchoolHomeActivity::class.java)
            intent.putExtra("school_id", schoolId)
            intent.putExtra("school_name", eliteSchoolName)
            context.startActivity(intent)
        }
    }
}
