/*
 * Lets the user fill in chapters and knowledge points one question at a time, with one page per
 * question. When the question way id is 1 each page is a knowledge-point page; otherwise each page
 * is a chapter page. The sticky DiffCountState handler supplies the start index and the
 * DiffAndCountBean that initData reads to build the pages. PaperViewModel results reach the pages
 * as EventBus posts (KnowledgeNodeList, TextbookBundle). Page choices come back as
 * ChapterSelection or KnowledgeNodeIndex events, which rewrite the bean. Pressing back, the
 * toolbar back icon, or 完成 on the last page posts the bean as DiffCountHolder and closes the
 * activity.
 */
package com.callalio.paper.activity.paperinfozujuan

import app.ui.adapter.FragmentTabAdapter
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.DiffAndCountBean
import com.callalio.common.bean.GradeItem
import com.callalio.common.bean.QuesCategory
import com.callalio.common.bean.QuestionType
import com.callalio.common.bean.QuestionWayContent
import com.callalio.common.view.CommonToolbar
import com.callalio.paper.R
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.bean.TextbookVersionResponse
import com.callalio.paper.fragment.SetChapterFragment
import com.callalio.paper.fragment.SetKpointFragment
import app.bean.ChapterSelection
import app.bean.DiffCountHolder
import app.bean.DiffCountState
import app.bean.KnowledgeNodeIndex
import app.bean.KnowledgeNodeList
import app.bean.TextbookBundle
import kotlinx.android.synthetic.main.activity_set_chapter_or_kpoint.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util8.PrefsHelper
import app.paper.viewmodel.PaperViewModel

/** 填写章节（章节模式下填章节+知识点，知识点模式下仅填知识点）Activity */
class SetChapterOrKpointActivity : BaseActivity() {
    companion object {}

	/**
	 * Index of the shown page. It starts from the sticky event's count and is then updated by
	 * onPageSelected.
	 */
	private var currentPosition = 0
	/**
	 * Taken from the bean's bankId, or the saved SUBJECT_ID preference, or 0.
	 */
	private var subjectId = 0
	var diffAndCountBean: DiffAndCountBean? = null

	@JvmField
	val fragments: MutableList<Fragment> = ArrayList()
	private val chapterVersions: MutableList<TextbookVersionResponse> = ArrayList()
	private val textbooks: MutableList<TextbookResponse> = ArrayList()
	/**
	 * Knowledge points from the latest knowledge-node load. onKnowledgeSelectedEvent stores this
	 * same list object as the question way content, so a later load that refills it also changes
	 * that content.
	 */
	private val selectedKnowledge: MutableList<QuestionWayContent> = ArrayList()
	private val viewModel by lazy { ViewModelProvider(this)[PaperViewModel::class.java] }

	override fun getLayoutId2() = R.layout.activity_set_chapter_or_kpoint

	override fun initView() {
		// The branch order matters when there is only one page: position 0 matches first, so the
		// button shows 完成 with no previous button.
		when (currentPosition) {
			0 -> {
				btn_pre.visibility = View.GONE
				btn_next.text = if (fragments.size - 1 == 0) "完成" else "下一题"
			}
			fragments.size - 1 -> {
				btn_pre.visibility = View.VISIBLE
				btn_next.text = "完成"
			}
			else -> {
				btn_pre.visibility = View.VISIBLE
				btn_next.text = "下一题"
			}
		}
		toolbar.backImageView.setOnClickListener { submitAndFinish() }
		btn_pre.setOnClickListener {
			//上一题
			vp.setCurrentItem(currentPosition - 1, false)
		}
		btn_next.setOnClickListener {
			// On the last page this button finishes instead of paging.
			if (currentPosition == fragments.size - 1) {
				submitAndFinish()
				return@setOnClickListener
			}
			//下一题
			vp.setCurrentItem(currentPosition + 1, false)
		}

		vp.addOnPageChangeListener(object :
			ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {

			}

			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) {

			}

			// Recomputes both buttons and the title for every selected page.
			override fun onPageSelected(position: Int) {
				currentPosition = position
				updateTitle()
				btn_pre.visibility = if (position == 0) View.GONE else View.VISIBLE
				btn_next.text = "下一题"
				if (position == fragments.size - 1) {
					//展示完成
					btn_next.text = "完成"
				} else {
					//展示下一题
					btn_next.text = "下一题"
				}
			}
		})
	}

	override fun initListener() {
		// Question way id 1 selects knowledge-point mode; any other value, including a missing
		// bean, loads textbook versions.
		val isType1 = diffAndCountBean?.content?.questionWay?.id == 1
		if (isType1) {
			viewModel.loadKnowledgeNodes(subjectId, 0)
		} else {
			viewModel.loadTextbookVersions(subjectId.toString())
		}
	}

	/**
	 * Textbook version picker of a chapter page: the chosen version becomes the checked one and its
	 * textbooks are loaded (textbookLiveData then posts a new TextbookBundle to the pages).
	 */
	fun showTextbookVersions(versions: List<TextbookVersionResponse>) {
		if (versions.isEmpty()) return
		val names = versions.map { it.name ?: "" }.toTypedArray()
		// This is -1 when no version is checked, so the dialog opens with nothing preselected.
		val checked = versions.indexOfFirst { it.isChecked == true }
		AlertDialog.Builder(this)
			.setSingleChoiceItems(names, checked) { dialog, which ->
				chapterVersions.forEach { it.isChecked = it.id == versions[which].id }
				viewModel.loadTextbooks(versions[which].id.toString())
				dialog.dismiss()
			}
			.show()
	}

	fun submitAndFinish() {
		//给上一页面提交填写的数据 刷新界面
		diffAndCountBean?.let { EventBus.getDefault().post(DiffCountHolder(it)) }
		//关闭当前页面
		finish()
	}

	override fun initData() {
		subjectId = diffAndCountBean?.bankId ?: PrefsHelper.getIntOrDefault("SUBJECT_ID", 0)

		/*
		* 绑定fragment
		* */
		var totalCount = 0
		diffAndCountBean?.content?.quesTypeList?.forEach { quesType ->
			if (!quesType.quesList.isNullOrEmpty()) {
				quesType.quesList?.forEachIndexed { index, questionInfo ->
					val nodePosition = questionInfo.quesNum?.minus(1) ?: (totalCount + index)

					if (diffAndCountBean?.content?.questionWay?.id == 1) {
						val fragment = SetKpointFragment()
						val bundle = Bundle()
						bundle.putInt("SUBJECT_ID", subjectId)
						bundle.putInt("POSITION", nodePosition)
						fragment.arguments = bundle
						fragments.add(fragment)
					} else {
						val fragment = SetChapterFragment()
						val bundle = Bundle()
						bundle.putInt("SUBJECT_ID", subjectId)
						bundle.putInt("POSITION", nodePosition)
						// This is the index within the question's own type, not the global page
						// index.
						bundle.putInt("FRAGMENT_POSITION", index)
						fragment.arguments = bundle
						fragments.add(fragment)
					}
				}
				totalCount += quesType.quesList?.size ?: 0
			}
		}
		val adapter = FragmentTabAdapter(supportFragmentManager, fragments, null)
		vp.adapter = adapter
		// Asks the ViewPager to keep every page besides the current one alive.
		vp.offscreenPageLimit = fragments.size - 1

		vp.currentItem = currentPosition
		updateTitle()

		// On success, replaces selectedKnowledge with the loaded nodes and sends them to the
		// pages. On failure, shows the error message.
		viewModel.knowledgeNodeLiveData.observe(this) {
			if (it.isSuccess) {
				it.data?.data?.let { data ->
					if (selectedKnowledge.isNotEmpty()) {
						selectedKnowledge.clear()
					}
					for (node in data) {
						val content = QuestionWayContent(node.id.toString(), node.name)
						selectedKnowledge.add(content)
					}
					EventBus.getDefault().post(KnowledgeNodeList(data))
				}
			} else {
				createDialogType3(it.msg ?: getString(R.string.common_data_error))
			}
		}

		viewModel.textbookVersionLiveData.observe(this) {
			if (it.isSuccess) {
				it.data?.data?.let { data ->
					if (chapterVersions.isNotEmpty()) {
						chapterVersions.clear()
					}
					chapterVersions.addAll(data)
					if (chapterVersions.size > 0) {
						// A saved selection is restored from the first content entry's textBookID.
						// That id is loaded even when no version matches it, and only an empty
						// content list falls back to the first version.
						val wayContents = diffAndCountBean?.content?.questionWay?.content
						if (wayContents != null && wayContents.size > 0) {
							val content = wayContents.firstOrNull()
							val targetTextbook =
							chapterVersions.firstOrNull { version -> version.id.toString() == content?.textBookID }
							targetTextbook?.isChecked = true
							viewModel.loadTextbooks(
								content?.textBookID ?: chapterVersions.first().id.toString()
							)
							return@let
						}
						// 未保存过教材时默认选中第一个版本
						chapterVersions.first().isChecked = true
						viewModel.loadTextbooks(chapterVersions.first().id.toString())
					}
				}
			} else {
				createDialogType3(it.msg ?: getString(R.string.common_data_error))
			}
		}

		viewModel.textbookLiveData.observe(this) {
			if (it.isSuccess) {
				it.data?.data?.let { data ->
					if (textbooks.isNotEmpty()) {
						textbooks.clear()
					}
					textbooks.addAll(data)
					if (textbooks.size > 0) {
						// The first textbook is always marked checked before both lists are sent
						// to the pages.
						textbooks.first().isChecked = true
						EventBus.getDefault().post(TextbookBundle(chapterVersions, textbooks))
					}
				}
			} else {
				createDialogType3(it.msg ?: getString(R.string.common_data_error))
			}
		}
	}

	/**
	 * Finds the question type that holds currentPosition by summing each type's quesNum. For
	 * example, with types A (3) and B (2) and position 4: the running total reaches 3 after A,
	 * then 5 after B, so B is chosen and the title is "B 2/2". Positions beyond the total leave
	 * the title unchanged.
	 */
	private fun updateTitle() {
		val quesType = diffAndCountBean?.content?.quesTypeList
		val t = quesType ?: return
		var countAccumulate = 0 //题型之前的累计题数
		var quesTypeTemp: QuestionType? = null
		for (q in t) {
			val sum = countAccumulate + (q.quesNum ?: 0)
			if (currentPosition < sum) {
				quesTypeTemp = q
				break
			} else {
				countAccumulate = sum
			}
		}
		val temp = quesTypeTemp ?: return
		val position = currentPosition - countAccumulate + 1
		toolbar.setTitle(temp.name + " " + position + "/" + temp.quesNum)
	}

	/**
	 * 更换章节时，知识点列表进行更新
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onChapterSelectedEvent(chapterSelection: ChapterSelection) {
		// Rebuilds the question way content as one entry holding the chosen version and every
		// chapter. It then sets the selected chapters as knowledge categories on the matching
		// question.
		val chapterNodes = chapterSelection.chapters

		val newChapters = mutableListOf<QuestionWayContent>()
		val chaptersCopy = mutableListOf<GradeItem>()
		if (chapterSelection.allChapters.isNotEmpty()) {
			for (node in chapterSelection.allChapters) {
				chaptersCopy.add(GradeItem(node.id.toString(), node.name))
			}
		}
		val content = QuestionWayContent(
			textBookID = chapterSelection.version?.id?.toString(),
			textBookName = chapterSelection.version?.name,
			gradeList = chaptersCopy
		)
		newChapters.add(content)

		//更新章节信息
		diffAndCountBean?.content?.let {
			// The type and question lists are replaced with copies before the category writes
			// below. Those writes therefore land on new question objects and do not change objects
			// reachable through the old lists.
			val quesTypeListCopy = it.quesTypeList?.map { type ->
				val quesListCopy = type.quesList?.map { question -> question.copy() }
				type.copy(quesList = quesListCopy?.toMutableList())
			}?.toMutableList()
			it.quesTypeList = quesTypeListCopy
			it.questionWay?.content = newChapters
		}

		// With no chapter chosen, the categories of every question are emptied.
		if (chapterNodes.isNullOrEmpty()) {
			//未选章节时清空所有题目的知识点
			diffAndCountBean?.content?.quesTypeList?.forEach {
				it.quesList?.forEach { question ->
					question.category = mutableListOf()
				}
			}
		} else {
			val index = chapterSelection.selectedIndex
			diffAndCountBean?.content?.quesTypeList?.forEach {
				// selectedIndex is zero-based while quesNum is one-based. Types are searched in
				// order and only the first matching question is updated.
				it.quesList?.firstOrNull { it.quesNum == index + 1 }?.let {
					val newKnowledge = mutableListOf<QuesCategory>()
					chapterNodes.forEach { node ->
						newKnowledge.add(QuesCategory(node.id.toString(), node.name))
					}
					it.category = newKnowledge.toMutableList()
					// Returns from the whole handler after the first match, so later types are not
					// searched.
					return
				}
			}
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onEvent(diffCount: DiffCountState) {
		// This is the only place that sets the start page and the bean that initData and the
		// submit step depend on.
		currentPosition = diffCount.count
		diffAndCountBean = diffCount.diffAndCount
	}

	/**
	 * 更换知识点时，章节信息保持不变，更新知识点信息
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onKnowledgeSelectedEvent(knowledgeNodeIndex: KnowledgeNodeIndex) {
		val index = knowledgeNodeIndex.index
		val nodes = knowledgeNodeIndex.nodes

		//更新章节信息（知识点模式）
		diffAndCountBean?.content?.let {
			// Copies the lists just as the chapter handler does, keeping existing chapter data and
			// only replacing the question way content.
			val quesTypeListCopy = it.quesTypeList?.map { type ->
				val quesListCopy = type.quesList?.map { question -> question.copy() }
				type.copy(quesList = quesListCopy?.toMutableList())
			}?.toMutableList()
			it.quesTypeList = quesTypeListCopy
			it.questionWay?.content = selectedKnowledge
		}

		diffAndCountBean?.content?.quesTypeList?.forEach {
			// The index is zero-based against one-based quesNum. The first matching question gets
			// exactly the chosen nodes as its categories.
			it.quesList?.firstOrNull { it.quesNum == index + 1 }?.let {
				val newKnowledge = mutableListOf<QuesCategory>()
				nodes.forEach { node ->
					newKnowledge.add(QuesCategory(node.id.toString(), node.name))
				}
				it.category = newKnowledge.toMutableList()
				return
			}
		}
	}

	/**
	 * Going back also submits the edited bean before finishing.
	 */
	override fun onBackPressed() {
		submitAndFinish()
	}
}
