/*
 * Loads the smart paper config for the id in smartConfig and copies it into state. Templates are
 * turned into a map of scene id to question type lists. The selected scene, or else the first
 * scene, picks a list whose first entry gives quesConfigs. Failures only set errorMessage, and
 * null data changes nothing.
 */
package app.ixrerix

import app.paper.repository.LoadSmartConfigCoroutine
import app.playback.JsonUtils
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.ScenesQuesTypeBean
import com.callalio.paper.bean.IxreRixConfigBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import java.util.HashMap

/**
 * 拉取智能组卷配置，解析 templates 中的题型配置（按选中的 scene 取第一项），
 * 并初始化 quesConfigs、formerYears、paperDiffs 等 UI 状态字段。
 */
suspend fun PaperSettingViewModel.initData() {
    // The Number cast runs before catch can apply, so a non-numeric value throws to the caller; a
    // value of 3.0 becomes "3".
    flow(LoadSmartConfigCoroutine(paperService, (smartConfig.value as Number).toInt().toString()))
        .catch { e ->
            state.errorMessage.value = e.message ?: ""
        }
        .collect { resp ->
            val data = (resp as RetrofitBaseBean<IxreRixConfigBean>).data
            if (data != null) {
                // The JSON round trip yields typed lists, and a null parse result becomes an empty
                // map.
                val tplJson = JsonUtils.toJsonString(data.templates)
                val tplType = object : com.google.gson.reflect.TypeToken<HashMap<String, MutableList<ScenesQuesTypeBean>>>() {}.type
                data.templatesParse = JsonUtils.fromJson(tplJson, tplType) ?: HashMap()

                val scene = data.scenes.firstOrNull { it.selected }
                    ?: data.scenes.firstOrNull()

                val quesList = data.templatesParse[scene?.id]
                val firstScene = quesList?.firstOrNull()
                val quesConfigs = firstScene?.quesConfig ?: ArrayList()

                state.quesConfigs.clear()
                state.quesConfigs.addAll(quesConfigs)
                state.formerYears.clear()
                state.formerYears.addAll(data.formerYears)
                state.paperDiffs.clear()
                state.paperDiffs.addAll(data.paperDiffs)
                state.ixreRixConfig.value = data
            }
        }
}
