/*
 * Shows a bottom-sheet picker over copies of the given textbook versions, textbooks and chapters.
 * The init block takes the current version and textbook from the passed-in lists and copies all
 * three lists. It then finds its views in rootView and wires two three-column grids and a linear
 * chapter list to their adapters. Chapter taps reach ChapterClickListener, which calls
 * refreshSiblings, collapseChapter on each entry of currentChapterList, and expandParents. It then
 * calls onChapterSelected and dismisses the dialog. Version and textbook taps go to
 * SelectionClickListener and SelectionClickListener2, and each of them is handed this object.
 */
package app.ui.click

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ItemClickListener
import app.ui.adapter.TextChoiceAdapter
import app.ui.adapter.TypedQuestionAdapter
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean

class ChapterSelectDialog(
    val dialog: BottomDialog,
    val rootView: View,
    textbookVersionList: List<TextBookVersionBean>,
    textbookList: List<TextBookBean>,
    val chapterList: List<ChapterBean>,
    //选择版本回调
    @JvmField
    var onVersionSelected: ((selectedVersion: TextBookVersionBean) -> Unit)?,
    //选择课本回调
    var onTextBookSelected: ((selectedTextBook: TextBookBean) -> Unit)?,
    //选择章节回调
    var onChapterSelected: ((selectedChapter: ChapterBean, chapterId: String, chapterName: String, version: TextBookVersionBean, textBookList: List<TextBookBean>, chapterList: List<ChapterBean>) -> Unit)?
) {
    var versionList = arrayListOf<TextBookVersionBean>()
    /**
     * Holds the same ArrayList object that versionList held at construction; if versionList is
     * reassigned later, this field keeps the old list.
     */
    @JvmField
    val currentTextbookVersionList = versionList
    var textBookList = arrayListOf<TextBookBean>()
    /**
     * Holds the chapter copies given to chapterAdapter; ChapterClickListener collapses every entry
     * here before it marks the tapped chapter selected.
     */
    var currentChapterList = arrayListOf<ChapterBean>()

    /**
     * Taken in init from the constructor's version list rather than from versionList.
     */
    var currentVersion: TextBookVersionBean
    var currentTextBook: TextBookBean?
    /** Cleared when another version is picked. */
    @JvmField
    var selectedChapter: ChapterBean? = null
    /**
     * Kept as a field, unlike the version adapter; initPopupLists binds it to textBookList and to
     * SelectionClickListener2.
     */
    val textBookAdapter =
        TextChoiceAdapter<TextBookBean>(TextBookNameFunction, TextBookSelectedFunction)

    val chapterAdapter = TypedQuestionAdapter()

    /** The chapter list, as a field the version row's taps read; the dialog's own code calls it rvChapter. */
    lateinit var chapterRecyclerView: RecyclerView
    /**
     * Delegates to chapterRecyclerView, so assigning rvChapter in init fills the lateinit field;
     * reading either one before that assignment throws UninitializedPropertyAccessException.
     */
    private var rvChapter by ::chapterRecyclerView
    private var tvTitle: TextView
    /** tvTitle under the name the textbook tap uses. */
    val titleView get() = tvTitle
    @JvmField
    var versionLayout: View

    /**
     * Passed, together with the next object, to the version TextChoiceAdapter in initPopupLists as
     * its name and selected lookups.
     */
    object TextBookVersionNameFunction : (TextBookVersionBean) -> String {
        override fun invoke(it: TextBookVersionBean): String = it.name
    }

    object TextBookVersionSelectedFunction : (TextBookVersionBean) -> Boolean {
        override fun invoke(it: TextBookVersionBean): Boolean = it.selected
    }

    init {
        // Picks the first entry marked selected, or else the first entry; first() throws
        // NoSuchElementException when the list is empty, so both lists need at least one item.
        currentVersion = textbookVersionList.firstOrNull { it.selected } ?: textbookVersionList.first()
        currentTextBook = textbookList.firstOrNull { it.selected } ?: textbookList.first()
        //拷贝各项,避免修改影响上一次选中状态
        currentChapterList.addAll(chapterList.map {
            it.copy()
        })
        textBookList.addAll(textbookList.map {
            it.copy()
        })

        versionList.addAll(textbookVersionList.map {
            it.copy()
        })
        //--------------初始化--------------
        rvChapter = rootView.findViewById(R.id.rv_chapter)
        val headerView = rootView.findViewById<View>(R.id.ll_chapter_header)
        tvTitle = rootView.findViewById(R.id.tv_textbook)
        versionLayout = rootView.findViewById(R.id.cl_tb_version)
        // The picker opens with the version panel hidden and the chapter list visible; header taps
        // go to ItemClickListener with code 1, which receives this dialog, the arrow image and
        // rootView.
        versionLayout.visibility = View.GONE
        rvChapter.visibility = View.VISIBLE
        val triangleImage = rootView.findViewById<ImageView>(R.id.triangle_image)
        headerView.setOnClickListener(ItemClickListener(this, triangleImage, rootView, 1))
        // The two names are joined with no separator, so version "V1" and textbook "Book" give the
        // title "V1Book".
        val titleText = currentVersion.name + currentTextBook?.name
        tvTitle.text = titleText

        initPopupLists(rootView)
        //-----------------初始化章节相关-----------------
        rvChapter.layoutManager = LinearLayoutManager(rootView.context)
        // Child-view clicks in the chapter list go to ClickDispatcher with code 0; whole-row
        // selection is handled separately on the next line.
        chapterAdapter.childClickListener = ClickDispatcher(this, 0)
        // ChapterClickListener calls onChapterSelected with !!, so that callback must be non-null
        // by the time a chapter is tapped.
        chapterAdapter.itemSelectListener = ChapterClickListener(this)
        rvChapter.adapter = chapterAdapter
        chapterAdapter.setData(currentChapterList)
    }

    /**
     * Walks up through parentNode and sets expanded on the bean and on each ancestor; it stops at
     * the first bean whose parentNode is null.
     */
    fun expandParents(bean: ChapterBean) {
        bean.expanded = true
        bean.parentNode?.let {
            expandParents(it)
        }
    }

    /**
     * Same as refreshSiblings.
     */
    fun toggleExpand(bean: ChapterBean, position: Int) = refreshSiblings(bean, position)

    /**
     * Expands the tapped row, then collapses every other child of the same parent, found through
     * chapterAdapter.getPosition. A bean with no parentNode has no siblings collapsed, and a
     * sibling with the same id as the bean stays open. Each child is cast to ChapterBean, so a
     * child of any other type throws ClassCastException.
     */
    fun refreshSiblings(bean: ChapterBean, position: Int) {
        chapterAdapter.expandNode(position, 110)
        bean.parentNode?.childNode?.forEach {
            val category = it as ChapterBean
            if (category.id != bean.id) {
                val pos: Int = chapterAdapter.getPosition(it)
                chapterAdapter.collapseNode(pos, 110)
            }
        }
    }

    /**
     * Binds the version grid to versionList and the textbook grid to textBookList; both grids use
     * three columns and selection code 0.
     */
    fun initPopupLists(view: View) {
        val versionRecyclerView = view.findViewById<RecyclerView>(R.id.rv_version)
        versionRecyclerView.layoutManager = GridLayoutManager(view.context, 3)
        //课本版本适配器
        val textBookVersionAdapter =
            TextChoiceAdapter<TextBookVersionBean>(
                TextBookVersionNameFunction,
                TextBookVersionSelectedFunction
            )
        // The version adapter is a local variable, so after this method the only reference to it
        // is the one held by this listener.
        textBookVersionAdapter.itemSelectListener = SelectionClickListener(this, textBookVersionAdapter, 0)
        versionRecyclerView.adapter = textBookVersionAdapter
        textBookVersionAdapter.setData(versionList)

        //课本适配器
        val textBookRecyclerView =
            view.findViewById<RecyclerView>(R.id.rv_text_book)
        textBookRecyclerView.layoutManager = GridLayoutManager(view.context, 3)
        textBookRecyclerView.adapter = textBookAdapter
        textBookAdapter.itemSelectListener = SelectionClickListener2(this, 0)
        textBookAdapter.setData(textBookList)

    }

    /**
     * Clears expanded and selected on the bean and, recursively, on every descendant. The
     * recursion ends at a bean whose childNode is null or empty.
     */
    fun collapseChapter(bean: ChapterBean) {
        bean.expanded = false
        bean.selected = false
        if (bean.childNode != null && bean.childNode!!.isNotEmpty()) {
            bean.childNode!!.forEach {
               collapseChapter(it as ChapterBean)
            }
        }
    }

}
