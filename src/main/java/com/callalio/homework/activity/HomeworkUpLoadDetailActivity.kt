package com.callalio.homework.activity

import android.content.Context
import android.content.Intent
import com.callalio.common.camera.CameraToolActivity
import com.callalio.homework.bean.SheetDetailBean

/**
 * Uploads one student's answer sheets again: the scanning camera of the homework, with the
 * student's sheet bean (type 2, the sheets taken again) in its intent.
 */
class HomeworkUpLoadDetailActivity : CameraToolActivity() {
    companion object {
        fun actionStart(context: Context, homeworkId: String?, homeworkName: String?, sheetBean: SheetDetailBean) {
            val intent = Intent(context, HomeworkUpLoadDetailActivity::class.java)
            // The camera reads these two keys: the homework the sheets belong to and its title.
            intent.putExtra("homeworkId", homeworkId)
            intent.putExtra("homeworkName", homeworkName)
            intent.putExtra("sheetBean", sheetBean)
            context.startActivity(intent)
        }
    }
}
