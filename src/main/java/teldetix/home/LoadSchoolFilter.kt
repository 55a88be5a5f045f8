/*
 * Loads the school filter options for one subject and stage from the repository and turns the
 * response into view-model state. load builds the request flow, swallows its errors and passes
 * each emitted response to a private FlowCollector. That collector rebuilds resultTrigger from
 * deep copies of the application's stage list and marks which stages and subjects are shown and
 * which one is selected. It then fills the schoolFilterStatus lists and values, splitting the
 * filters into normal and "more" groups and putting a built stage-plus-subject filter first in the
 * normal list.
 */
package teldetix.home

import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.FilterItemBean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class LoadSchoolFilter(
    private val viewModel: TeldeTixHomeViewModel2,

    private val subjectId: Int,
    private val stageId: Int,
    private val selectedIds: Map<String, Int>?
) {

    /**
     * Only delegates to load; both suspend until the flow completes.
     */
    suspend fun run() = load()

    suspend fun load() {
        // Ids are sent as strings. Because the catch body is empty, a failed request ends the flow
        // without emitting, so no schoolFilterStatus field changes, isLoading included.
        val flow = viewModel.repository.getSchoolFilter(subjectId.toString(), stageId.toString())
            //忽略请求异常
            .catch { }
        val flowCollector = SchoolFilterCallback(viewModel, selectedIds, subjectId)
        flow.collect(flowCollector)
    }

    private class SchoolFilterCallback(
        private val viewModel: TeldeTixHomeViewModel2,
        private val selectedIds: Map<String, Int>?,
        private val subjectId: Int,
    ) : FlowCollector<RetrofitBaseBean<List<FilterBean>>> {
        override suspend fun emit(value: RetrofitBaseBean<List<FilterBean>>) {
            // A response with null data leaves all view-model state untouched.
            if (value.data != null) {
                //获取学段科目列表
                viewModel.resultTrigger.clear()
                BaseApplication.getInstance().stageList.forEach {
                    val stage = it
                    //通过序列化深拷贝学段
                    val bos = ByteArrayOutputStream()
                    val oos = ObjectOutputStream(bos)
                    oos.writeObject(stage)
                    oos.flush()
                    val copiedBytes = bos.toByteArray()
                    val copiedBis = ByteArrayInputStream(copiedBytes)
                    val copiedOis = ObjectInputStream(copiedBis)
                    val copiedStage = copiedOis.readObject() as StageBean
                    // Writing the flags below on copies leaves the StageBean objects held by
                    // BaseApplication unchanged. writeObject throws if a stage or anything it
                    // holds is not Serializable.
                    viewModel.resultTrigger.add(copiedStage)
                }
                // These stay empty when no stage contains subjectId, which gives an empty label
                // and query name below.
                var currentStageName = ""
                var currentSubjectName = ""
                viewModel.resultTrigger.listIterator().run {
                    var currentStage: StageBean? = null

                    while (hasNext()) {
                        currentStage = next()
                        if (currentStage.subjects != null) {
                            currentStage.subjects!!.forEach {
                                val subject = it
                                // A subject is shown when selectedIds has any entry under its id,
                                // and showing one subject also shows its stage. These flags are
                                // only ever set to true here.
                                if (selectedIds?.get(subject.id) != null) {
                                    subject.showSubject = true
                                    if (!currentStage.showStage) {
                                        currentStage.showStage = true
                                    }
                                }

                                // Every subject whose id is not subjectId is deselected, in every
                                // stage.
                                if (subject.id != subjectId.toString()) {
                                    subject.selected = false
                                }
                            }
                        }

                        // Ids are compared as strings, so subjectId 12 matches "12". If several
                        // stages hold that subject, each match is marked selected, but the last
                        // matching stage sets the names and the selected stage and subject values.
                        currentStage!!.subjects?.find { it.id == subjectId.toString() }?.let { subject ->
                            currentStageName = currentStage.stageName
                            currentSubjectName = subject.name
                            subject.selected = true
                            currentStage.selected = true
                            viewModel.schoolFilterStatus.selectedStage.value = currentStage
                            viewModel.schoolFilterStatus.selectedSubject.value = subject
                        }
                    }

                }
                viewModel.schoolFilterStatus.subjectsList.clear()
                viewModel.schoolFilterStatus.subjectsList.addAll(viewModel.resultTrigger)
                val list = mutableListOf<FilterItemBean>()
                // The label joins the two names with no separator, e.g. "Junior" and "Math" give
                // "JuniorMath".
                val subjectFilter = FilterBean(
                    id = "subject_id",
                    label = currentStageName + currentSubjectName,
                    filterType = 2,
                    showAll = false,
                    inMore = false,
                    query_name = currentStageName + currentSubjectName,
                    items = list,
                    queryName = null
                )
                viewModel.schoolFilterStatus.selectedStageAndSubject.value =
                    currentStageName + currentSubjectName
                // isLoading is cleared only here, after a response that has data.
                viewModel.schoolFilterStatus.isLoading.value = false
                val moreFilterList = value.data!!.filter { it.inMore }
                // Filters flagged inMore go to moreFilterList. All others go to the normal list
                // except the one with id "2".
                val normaFilterList = value.data!!.filter { !it.inMore && it.id != "2" }
                viewModel.schoolFilterStatus.normalFilterList.clear()
                viewModel.schoolFilterStatus.normalFilterList.add(subjectFilter)
                viewModel.schoolFilterStatus.normalFilterList.addAll(normaFilterList)
                viewModel.schoolFilterStatus.moreFilterList.clear()
                viewModel.schoolFilterStatus.moreFilterList.addAll(moreFilterList)

                // Each selected value is the first item flagged selected in the filter with that
                // id, or null when the filter or such an item is missing.
                viewModel.schoolFilterStatus.selectedTime.value =
                    viewModel.schoolFilterStatus.normalFilterList.find { it.id == "1" }?.items?.find { it.selected }

                // Reads typeGroupList, which this method does not refill, so the result depends on
                // what that list already holds.
                viewModel.schoolFilterStatus.selectedTypeGroup.value =
                    viewModel.schoolFilterStatus.typeGroupList.find { it.id == "8" }?.items?.find { it.selected }

                viewModel.schoolFilterStatus.selectedGrade.value =
                    viewModel.schoolFilterStatus.normalFilterList.find { it.id == "6" }?.items?.find { it.selected }


                viewModel.schoolFilterStatus.selectedOrderBy.value = viewModel.schoolFilterStatus.normalFilterList.find { it.id == "5" }?.items?.find { it.selected }

                // Query names are looked up by the key ids held on the view model. Each is null
                // when no normal filter has that id.
                viewModel.schoolFilterStatus.orderByQueryName.value = viewModel.schoolFilterStatus.normalFilterList.find { it.id == viewModel.sortKeyId }?.queryName

                viewModel.schoolFilterStatus.gradesQueryName.value = viewModel.schoolFilterStatus.normalFilterList.find { it.id == viewModel.gradeKeyId }?.queryName

                viewModel.schoolFilterStatus.timeQueryName.value = viewModel.schoolFilterStatus.normalFilterList.find { it.id == viewModel.timeKeyId }?.queryName

                viewModel.schoolFilterStatus.typesQueryName.value = viewModel.schoolFilterStatus.normalFilterList.find { it.id == viewModel.typeKeyId }?.queryName
            }
        }
    }
}
