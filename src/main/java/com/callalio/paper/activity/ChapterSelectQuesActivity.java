/*
 * Shows a paged list of questions for one subject, narrowed by a chapter and by the filter and
 * sort choices the user makes. initData reads the login flag and subject id from preferences and,
 * when opened with a web URI, copies its query parameters into string fields. initViews either
 * shows an offline empty view or requests textbook versions and filters, whose callbacks fill the
 * lists held here. loadQuestions turns the selected chapter, filter items and sort items into a
 * request map: page 1 replaces the questions list and later pages append to it. basketIds is the
 * application-wide set of basket question ids, and the event-bus handlers keep it, the
 * per-question basket flags and the cart badge in step.
 */
package com.callalio.paper.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.callalio.common.bean.QuesResponse;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.kt.ChapterBean;
import com.callalio.common.http.bean.ResponseBase;
import com.callalio.common.view.CommonToolbar;
import com.callalio.paper.R;
import com.callalio.paper.bean.ChapterNode;
import com.callalio.paper.bean.FilterBean;
import com.callalio.paper.bean.TextbookResponse;
import com.callalio.paper.bean.TextbookVersionResponse;

import app.paper.callback.BasketSetHelper;
import app.paper.callback.ChapterSelectListener;
import app.paper.callback.ChapterSelectQuesClickListener;
import app.paper.callback.ChapterSelectVersionCallback;
import app.paper.callback.FilterItemIterators;
import app.paper.callback.FilterResponseCallback;
import app.paper.callback.QuestionSetHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.adapter3.AudioQuestionAdapter;
import app.adapter3.FilterHeaderAdapter;
import app.api.QuestionBankApi;
import helper.QuestionStateHelper;
import common.NetworkHelper;
import app.dialog.ItemChildClickListener;
import app.elite.EliteViewModel;
import app.filter.ClickHandler;
import app.main.BaseActivity;
import app.main.MainApplication;
import app.model4.BooleanValue;
import app.model4.FlagHolder;
import app.model4.IntValue;
import app.support.PrefsHelper;
import app.ui.RouterHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import net.garrobex.ApiClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.loading.LoadingDialogs;

import response.ResponseCallback;
import loadmore.LoadMoreHelper;

@Route(path = "/paper/ChapterSelectQuesActivity")
public final class ChapterSelectQuesActivity extends BaseActivity {

    /**
     * Page numbers are 1-based, so DEFAULT_INDEX + 1 marks the first page; every "is this a fresh
     * load" check compares pageIndex with it.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Built at the end of initListeners; resetAndReload and finishRefresh call checkNotNull on it,
     * so they must not run before initListeners.
     */
    public LoadMoreHelper pager;
    /**
     * Sent as pageIndex. While it equals 1, a response replaces the questions list and
     * finishRefresh also calls pager.a().
     */
    public int pageIndex = 1;
    public int tabIndex;
    public int subjectId;
    /**
     * Index into questions that onEvent(BooleanValue) updates; it must be a valid index when that
     * event arrives.
     */
    public int selectedPosition;
    /**
     * Sent as QUESTION_ID when onEvent(FlagHolder) handles pendingAction 5.
     */
    public int questionId;
    public boolean isFromMWeb;
    public boolean loggedIn;
    /**
     * Read by onEvent(FlagHolder): 1 opens the cart, 5 opens feedback, and any other value
     * refreshes the list. It is reset to 0 after each event and in onResume.
     */
    public int pendingAction;

    public Uri mWebUri;
    /**
     * These strings come from the query parameters of mWebUri and stay null when there is no URI
     * or the parameter is absent.
     */
    public String areas;
    /**
     * Matched against each chapter id rendered as text in buildChapterTree to preselect a chapter;
     * for example, "12" selects the node whose id is 12.
     */
    public String chapters;
    public String diffs;
    public String grades;
    public String orderBy;
    public String sources;
    public String types;
    public String years;
    public String textVersion;
    public String subTextVersion;
    public String levels;

    public int tabCount;
    public int itemCount;
    /**
     * Sent as the chapters parameter; it stays 0 until buildChapterTree or other code sets it. The
     * smart-select entry appears only while it differs from noChapterId.
     */
    public int selectedChapterId;
    public int noChapterId;
    public int flag;

    public ChapterNode chapter;
    public List<FilterBean> filterGroups = new ArrayList<>();
    public List<FilterBean> sortGroups = new ArrayList<>();
    /**
     * Field initializers run in declaration order, so the adapter receives the list instance
     * already stored in filterGroups.
     */
    public final FilterHeaderAdapter filterAdapter = new FilterHeaderAdapter(filterGroups);

    /**
     * Unlinked chapter nodes; buildChapterTree scans this list for children by pid.
     */
    public List<ChapterNode> flatChapters = new ArrayList<>();

    public final List<TextbookVersionResponse.DataBean> textbookVersions = new ArrayList<>();
    public final List<TextbookResponse.DataBean> textbooks = new ArrayList<>();
    public List<ChapterNode> rootChapters = new ArrayList<>();

    /**
     * Same set object as the application's stageIds, so adding or removing ids here changes what
     * other screens holding that set see.
     */
    public final HashSet<Integer> basketIds = MainApplication.Companion.getInstance().stageIds;
    /**
     * questionAdapter is built over this list instance, so it is only mutated in place (clear,
     * addAll) and then followed by a notify call.
     */
    public List<Question> questions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_select_ques;
    }

    @Override
    public void initViews() {
        // With no network, the refresh is stopped and an empty view whose button uses listener
        // code 3 is handed to the adapter; nothing is requested.
        if (!NetworkHelper.isNetworkAvailable()) {
            finishRefresh();
            t6.j_2 questionSet = questionAdapter;
            // Passing rv_question as parent with attachToRoot false gives the view RecyclerView
            // layout params without adding it to the list.
            View emptyViewQuestion = getLayoutInflater().inflate(R.layout.layout_ques_empty_view,
                    (ViewGroup) findViewById(R.id.rv_question),
                    false);

            emptyViewQuestion.<Button>findViewById(R.id.btn_empty_ques)
                    .setOnClickListener(new ChapterSelectQuesClickListener(this, 3));
            questionSet.u(emptyViewQuestion);
        } else {
            // The two requests run independently, and either callback may finish first. The
            // filters call passes 2 as its second argument.
            ApiClient.INSTANCE.createService(QuestionBankApi.class)
                    .getTextbookVersions(subjectId)
                    .b(new ChapterSelectVersionCallback(this));
            ApiClient.INSTANCE.createService(QuestionBankApi.class)
                    .getFilters(subjectId, 2)
                    .b(new FilterResponseCallback(this));
        }
    }

    @Override
    public void initData() {
        // Defaults to logged out when the preference is missing.
        loggedIn = PrefsHelper.getBoolean("LOGGED_IN", false);
        subjectId = PrefsHelper.getInt("SUBJECT_ID");

        isFromMWeb = getIntent().getBooleanExtra("IS_FROM_M_WEB", false);
        if (isFromMWeb) {
            ((CommonToolbar) findViewById(R.id.ctb_common_toolbar))
                    .setIsFromMWeb(isFromMWeb);
        }
        // A missing or empty extra leaves mWebUri null, so the block below is skipped and all
        // filter strings stay null.
        String mUrl = getIntent().getStringExtra("M_WEB_URI");
        if (mUrl != null && mUrl.length() != 0) {
            mWebUri = Uri.parse(mUrl);
        }

        Uri uri = mWebUri;
        if (uri != null) {
            areas = uri.getQueryParameter("areas");
            chapters = uri.getQueryParameter("chapters");
            diffs = uri.getQueryParameter("diffs");
            grades = uri.getQueryParameter("grades");
            orderBy = uri.getQueryParameter("orderBy");
            sources = uri.getQueryParameter("sources");
            types = uri.getQueryParameter("types");
            years = uri.getQueryParameter("years");
            textVersion = uri.getQueryParameter("text_version");
            subTextVersion = uri.getQueryParameter("sub_text_version");
            levels = uri.getQueryParameter("levels");
        }

        ((EliteViewModel) viewModel.getValue())
                .collectLiveData
                .d(this, new ChapterSelectListener(this, 1));
    }

    @Override
    public void initListeners() {
        ((LinearLayout) findViewById(R.id.ll_basket))
                .setOnClickListener(new ChapterSelectQuesClickListener(this, 0));
        ((RecyclerView) findViewById(R.id.rv_filter_title))
                .setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        // The click handler is set before the adapter is attached, so the first filter header
        // click already reaches the activity.
        filterAdapter.clickHandler = new ClickHandler(this);
        ((RecyclerView) findViewById(R.id.rv_filter_title)).setAdapter(filterAdapter);

        ((SmartRefreshLayout) findViewById(R.id.srf_refresh))
                .y(new ChapterSelectListener(this, 0));
        ((TextView) findViewById(R.id.tv_filter))
                .setOnClickListener(new ChapterSelectQuesClickListener(this, 1));

        RecyclerView questionList = findViewById(R.id.rv_question);
        questionList.setLayoutManager(new LinearLayoutManager(this));
        // Child clicks inside question items are routed to ItemChildClickListener, which holds
        // this activity.
        questionAdapter.h_4 = (new ItemChildClickListener(this));
        questionList.setAdapter(questionAdapter);
        // The builder wraps questionList and is given the adapter, the page_loading layout and a
        // transparent color before b() builds the helper kept in pager.
        LoadMoreHelper.LoadMoreBuilder builder = new LoadMoreHelper.LoadMoreBuilder(questionList);
        builder.a = questionAdapter;
        builder.d = R.layout.page_loading;
        builder.a(R.color.colorTransparent);
        builder.c = false;
        pager = builder.b();

        ((ImageButton) findViewById(R.id.ib_quick_reading))
                .setOnClickListener(new ChapterSelectQuesClickListener(this, 2));
        // Shows the basket count that already exists in the shared set when the screen opens.
        updateBasketBadge();
    }

    /**
     * Static entry point to restart paging: it sets pageIndex back to 1, calls pager.b(), then
     * loads. Because the page is 1, the response replaces the current questions.
     */
    public static final void resetAndReload(ChapterSelectQuesActivity activity) {
        activity.pageIndex = DEFAULT_INDEX + 1;
        LoadMoreHelper loadService = activity.pager;
        Intrinsics.checkNotNull(loadService);
        loadService.b();
        activity.loadQuestions();
    }

    /**
     * Builds the query from page, fixed page size 10, the chapter and the selected filter and sort
     * items, then requests one page. The callback either replaces or appends results and shows an
     * empty view or a message dialog.
     */
    public final void loadQuestions() {
        Map<String, Object> filterParams = new HashMap<>();
        filterParams.put("pageIndex", pageIndex);
        filterParams.put("pageSize", 10);
        filterParams.put("chapters", selectedChapterId);
        // Each group writes under its own queryName, so when several items or children in one
        // group are selected, the last one visited wins. For example, selected items with ids 2
        // then 5 in a "diffs" group leave diffs=5.
        Iterator groupIterator = filterGroups.iterator();
        while (groupIterator.hasNext()) {
            FilterBean it = (FilterBean) groupIterator.next();
            Iterator itemIterator = FilterItemIterators.itemIterator(it, "it.items");
            while (itemIterator.hasNext()) {
                FilterBean.ItemsBean item = (FilterBean.ItemsBean) itemIterator.next();
                if (item.isSelected()) {
                    // A selected item with a non-empty children list contributes only its selected
                    // children's ids, and continue skips adding the item's own id. An item with
                    // null or empty children contributes its own id.
                    if (item.getChildren() != null) {
                        Collection children = item.getChildren();
                        Intrinsics.checkNotNullExpressionValue(children, "item.children");
                        if (!children.isEmpty()) {
                            Iterator childIterator = item.getChildren().iterator();
                            while (childIterator.hasNext()) {
                                FilterBean.ItemsBean c = (FilterBean.ItemsBean) childIterator.next();
                                if (c.isSelected()) {
                                    Map map = filterParams;
                                    String queryName = it.getQueryName();
                                    Intrinsics.checkNotNullExpressionValue(queryName, "it.queryName");
                                    map.put(queryName, c.getId());
                                }
                            }
                            continue;
                        }
                    }
                    filterParams.put(it.getQueryName(), item.getId());
                }
            }
        }

        // Sort groups are read one level deep only; children of sort items are ignored.
        Iterator sortIterator = sortGroups.iterator();
        while (sortIterator.hasNext()) {
            FilterBean it = (FilterBean) sortIterator.next();
            Iterator itemIterator = FilterItemIterators.itemIterator(it, "it.items");
            while (itemIterator.hasNext()) {
                FilterBean.ItemsBean item = (FilterBean.ItemsBean) itemIterator.next();
                if (item.isSelected()) {
                    Map map = filterParams;
                    String queryName = it.getQueryName();
                    Intrinsics.checkNotNullExpressionValue(queryName, "it.queryName");
                    map.put(queryName, item.getId());
                }
            }
        }

        ApiClient.INSTANCE.createService(QuestionBankApi.class)
                .getQuestionList(subjectId, filterParams)
                .b(new ResponseCallback() {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        QuesResponse quesResponse = (QuesResponse) data;

                        // The refresh indicator is stopped before the data is checked, so it also
                        // stops when the response has no list.
                        finishRefresh();
                        if (quesResponse != null && quesResponse.getData() != null
                                && quesResponse.getData().getList() != null) {
                            // On page 1 the old results are cleared here, not when the request is
                            // sent, so the list keeps showing until new data arrives.
                            if (pageIndex == DEFAULT_INDEX + 1) {
                                questions.clear();
                            }

                            Collection list = quesResponse.getData().getList();
                            Intrinsics.checkNotNullExpressionValue(list, "quesResponse.data.list");
                            Iterator questionIterator = list.iterator();
                            while (questionIterator.hasNext()) {
                                Question it = (Question) questionIterator.next();
                                // Basket flags on incoming questions are synced with basketIds
                                // before they are shown.
                                QuestionStateHelper.syncState(it, basketIds);
                            }

                            List quesList = questions;
                            List dataList = quesResponse.getData().getList();
                            Intrinsics.checkNotNullExpressionValue(dataList, "quesResponse.data.list");
                            quesList.addAll(dataList);
                            // The list is empty only when nothing was loaded on any page so far,
                            // which typically means page 1 returned an empty list.
                            if (questions.isEmpty()) {
                                t6.j_2 questionSet = questionAdapter;
                                View emptyViewQu = getLayoutInflater().inflate(R.layout.layout_empty_view,
                                        (ViewGroup) findViewById(R.id.rv_question),
                                        false);
                                emptyViewQu.<ImageView>findViewById(R.id.iv_empty_view)
                                        .setImageResource(R.drawable.img_empty_view_2);
                                emptyViewQu.<TextView>findViewById(R.id.tv_empty_view)
                                        .setText(R.string.hint_empty_view);
                                questionSet.u(emptyViewQu);
                            } else {
                                questionAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A null response, data or list leaves questions unchanged and only
                            // shows the failure text.
                            createSuccessDialog(getString(R.string.str_get_data_failed));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Unlike onSuccess, this path also dismisses the loading dialog before
                        // showing the error message.
                        LoadingDialogs.dismiss();
                        finishRefresh();
                        createSuccessDialog(message);
                    }
                });
    }

    /**
     * Depth-first linking. For each node in flatChapters whose pid equals chapter's id, it sets
     * level to the parent's level plus 1, links the parent, collapses the node, appends it to the
     * children and recurses. Every call scans the whole flat list. The caller must set the root's
     * level and give it a non-null children list.
     */
    public final void buildChapterTree(ChapterNode chapter) {
        for (ChapterNode node : flatChapters) {
            if (node.getPid() == chapter.getId()) {
                node.setLevel(chapter.getLevel() + 1);
                node.setParentNode(chapter);
                node.setExpanded(false);
                // The id is compared as text with the chapters query value; a match becomes the
                // selected chapter, and its name is shown in tv_chapter.
                if (Intrinsics.areEqual(String.valueOf(node.getId()), chapters)) {
                    selectedChapterId = node.getId();
                    ((TextView) findViewById(R.id.tv_chapter)).setText(node.getName());
                    node.setClickChecked(true);
                    node.setChecked(true);
                }
                chapter.getChildren().add(node);
                buildChapterTree(node);
            }
        }
    }

    public final void finishRefresh() {
        ((SmartRefreshLayout) findViewById(R.id.srf_refresh)).h();
        // pager.a() is called only for a first-page load; later pages only stop the refresh
        // layout.
        if (pageIndex == DEFAULT_INDEX + 1) {
            LoadMoreHelper loadService = pager;
            Intrinsics.checkNotNull(loadService);
            loadService.a();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any action left from before, so a FlagHolder event received after returning takes
        // the default branch unless pendingAction is set again.
        pendingAction = 0;
    }

    @Override
    public void onStop() {
        // Playback is released before the activity stops.
        questionAdapter.releaseIfPlaying();
        super.onStop();
    }

    /**
     * Hides the badge for an empty basket; otherwise shows the count capped as text. For example,
     * 0 hides it, 7 shows "7" and 150 shows "99+".
     */
    public final void updateBasketBadge() {
        int size = basketIds.size();
        if (size <= 0) {
            ((TextView) findViewById(R.id.tv_cart_num)).setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.tv_cart_num)).setVisibility(View.VISIBLE);
        if (size > 99) {
            ((TextView) findViewById(R.id.tv_cart_num)).setText("99+");
        } else {
            ((TextView) findViewById(R.id.tv_cart_num))
                    .setText(String.valueOf(size));
        }
    }

    public final void gotoLogin() {
        RouterHelper.navigateTo("/login/LoginByMobileActivity");
    }

    /**
     * Static accessor used by the adapter callback; the first call inflates item_smart_select
     * through the Lazy, and later calls return the same view.
     */
    public static final View getIxreRixView(ChapterSelectQuesActivity act) {
        return (View) act.ixreRixView.getValue();
    }

    /**
     * Recursively converts a node and its subtree, building child beans before the parent. Ids and
     * pids become strings, the checked flag comes from isClickChecked rather than isChecked, and
     * null and 0 are passed as fixed trailing arguments.
     */
    public final ChapterBean toChapterBean(ChapterNode chapter) {
        ArrayList childList = new ArrayList();
        Iterator childIterator = chapter.getChildren().iterator();

        while (childIterator.hasNext()) {
            ChapterNode c = (ChapterNode) childIterator.next();
            childList.add(toChapterBean(c));
        }

        String id = String.valueOf(chapter.getId());
        String name = chapter.getName();
        Intrinsics.checkNotNullExpressionValue(name, "chapter.name");
        String pid = String.valueOf(chapter.getPid());
        boolean isLeaf = chapter.isLeaf();
        int level = chapter.getLevel();
        boolean isExpanded = chapter.isExpanded();
        boolean isChecked = chapter.isClickChecked();
        return new ChapterBean(id, name, pid, isLeaf, level, isExpanded, isChecked, null, childList, 0);
    }

    /**
     * Assigned in the constructor, which runs after all field initializers, so questions already
     * holds its list when the adapter is built.
     */
    public final AudioQuestionAdapter questionAdapter;
    public final Lazy ixreRixView;
    public final Lazy viewModel;

    /**
     * Stores the new login state, then runs the action recorded in pendingAction. Case 1 opens the
     * cart and case 5 opens feedback for questionId, both with subject_id. Otherwise details are
     * collapsed on every question, and the adapter gets the login flag before a full refresh.
     * pendingAction is always reset to 0 afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onEvent(FlagHolder event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.loggedIn = event.enabled;
        Postcard postcard;
        switch (this.pendingAction) {
            default:
                for (Question next : this.questions) {
                    next.setShowDetail(false);
                }
                this.questionAdapter.loggedIn = loggedIn;
                this.questionAdapter.notifyDataSetChanged();
                break;
            case 1:
                postcard = ARouter.getInstance()
                        .build("/main/QuesCartActivity")
                        .withInt("subject_id", this.subjectId);
                postcard.navigation();
                break;
            case 5:
                postcard = ARouter.getInstance()
                        .build("/me/FeedbackActivity")
                        .withInt("subject_id", this.subjectId);
                postcard.withInt("QUESTION_ID", this.questionId)
                        .navigation();
                break;
        }
        this.pendingAction = 0;
    }

    /**
     * The event's value is not read. The basket set may have changed elsewhere, so the badge and
     * every loaded question's basket flag are recomputed from basketIds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onEvent(IntValue event) {
        Intrinsics.checkNotNullParameter(event, "event");
        updateBasketBadge();
        Iterator questionIterator = this.questions.iterator();
        while (questionIterator.hasNext()) {
            QuestionStateHelper.syncState((Question) questionIterator.next(), this.basketIds);
        }
        this.questionAdapter.notifyDataSetChanged();
    }

    /**
     * Applies to the question at selectedPosition only. If its flag already matches the event, it
     * returns at once, so the id is never added to or removed from basketIds twice. Otherwise it
     * updates the row, the shared set and the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BooleanValue event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Question question = this.questions.get(this.selectedPosition);
        if (question.isAddToBasket() == event.flag) {
            return;
        }
        question.setAddToBasket(event.flag);
        this.questionAdapter.notifyItemChanged(this.selectedPosition);
        if (question.isAddToBasket()) {
            QuestionSetHelper.addToSet(question, this.basketIds);
        } else {
            BasketSetHelper.removeFromSet((Question) question, this.basketIds);
        }
        updateBasketBadge();
    }

    public ChapterSelectQuesActivity() {
        // Inflated with a null parent, so the view has no parent until the adapter callback adds
        // it to a row.
        this.ixreRixView = LazyKt.lazy(new Function0<View>() {
            @Override
            public final View invoke() {
                return LayoutInflater.from(ChapterSelectQuesActivity.this)
                        .inflate(R.layout.item_smart_select, (ViewGroup) null, false);
            }
        });
        this.viewModel = LazyKt.lazy(new Function0<EliteViewModel>() {
            @Override
            public final EliteViewModel invoke() {
                return (EliteViewModel) y3.c0_2.b(ChapterSelectQuesActivity.this).a(EliteViewModel.class);
            }
        });
        // The callback runs for each bound row and decides whether that row hosts the single
        // shared smart-select view.
        this.questionAdapter = new AudioQuestionAdapter(this.questions, false, new Function2<BaseViewHolder, Question, Unit>() {

            @Override
            public final Unit invoke(BaseViewHolder holder, Question item) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                Intrinsics.checkNotNullParameter(item, "item");
                LinearLayout container = holder.<LinearLayout>getView(R.id.item_container);
                // The smart-select entry sits at the top of the fifth item once enough questions are loaded.
                if (holder.getLayoutPosition() == 4 && questions.size() >= 5
                        && selectedChapterId != noChapterId) {
                    View smartView = getIxreRixView(ChapterSelectQuesActivity.this);
                    Intrinsics.checkNotNullExpressionValue(smartView, "ixreRixView");
                    // A View can have only one parent, and addView throws if it is still attached
                    // elsewhere, so it is first detached from any row that held it before.
                    if (container.indexOfChild(smartView) == -1) {
                        ViewGroup parent = (ViewGroup) getIxreRixView(ChapterSelectQuesActivity.this).getParent();
                        if (parent != null) {
                            parent.removeView(getIxreRixView(ChapterSelectQuesActivity.this));
                        }
                        container.addView(getIxreRixView(ChapterSelectQuesActivity.this), 0);
                        // The listener uses code 4 and is set each time the view is moved into a
                        // new row.
                        getIxreRixView(ChapterSelectQuesActivity.this).setOnClickListener(new ChapterSelectQuesClickListener(ChapterSelectQuesActivity.this, 4));
                    }
                } else {
                    View smartView = getIxreRixView(ChapterSelectQuesActivity.this);
                    Intrinsics.checkNotNullExpressionValue(smartView, "ixreRixView");
                    // Rows are recycled, so a container that hosted the view at position 4 must
                    // drop it when bound to another position or when the conditions no longer
                    // hold.
                    if (container.indexOfChild(smartView) != -1) {
                        container.removeView(getIxreRixView(ChapterSelectQuesActivity.this));
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }
}
