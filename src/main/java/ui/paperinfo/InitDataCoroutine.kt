/*
 * Loads the subject's config flow and fills the screen state. The question types come from the
 * first template of the selected scene, or of the first scene if none is selected, and the
 * difficulties come from the config, which is published last.
 */
package ui.paperinfo

import app.playback.JsonUtils
import com.google.gson.reflect.TypeToken
import com.callalio.paper.bean.ScenesQuesTypeBean
import kotlinx.coroutines.flow.catch

suspend fun PaperInfoHomeViewModel.initDataCoroutine() {
        repository.loadIxreRixConfig(subjectId.value.toString())
            .catch {
                // A failed load only records the message, which is empty when the exception has
                // none; the state lists keep their old contents.
                getState().dataError.value = it.message ?: ""
            }.collect {
                val data = it.data
                if (data != null) {
                    // The templates are round-tripped through JSON to get a typed map of scene id
                    // to templates, and a null result becomes an empty map.
                    val hashMap = JsonUtils.fromJson<HashMap<String, List<ScenesQuesTypeBean>>>(
                        JsonUtils.toJsonString(data.templates), object :
                            TypeToken<HashMap<String, List<ScenesQuesTypeBean>>>() {}.type
                    ) ?: HashMap()
                    data.templatesParse = hashMap
                    val selectedScenes = data.scenes.firstOrNull { s -> s.selected }
                        ?: data.scenes.firstOrNull()
                    val selectedFirstQuesList = data.templatesParse[selectedScenes?.id]
                    val selectedCốngVăn = selectedFirstQuesList?.firstOrNull()

                    getState().quesTypeList.clear()
                    getState().quesTypeList.addAll(
                        selectedCốngVăn?.quesConfig ?: ArrayList()
                    )

                    getState().hardList.clear()
                    getState().hardList.addAll(
                        data.paperDiffs
                    )
                    getState().config.value = data
                }
            }
    }
