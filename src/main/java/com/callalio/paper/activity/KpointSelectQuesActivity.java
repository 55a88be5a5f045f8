/*
 * Lets the user browse questions for a knowledge point, narrow them with filters and add them to a
 * shared basket. initData reads login state, subject and optional M_WEB_URI parameters, and
 * observes the view model. initViews fetches the knowledge tree and filter options, or shows a
 * failure view when the network is unavailable. initListeners wires the filter header, refresh
 * layout, question list and loading skeleton. loadQuestions builds a query from the selected
 * filters and pages results into the questions list that the adapter renders. The basket id set
 * comes from the application instance, and EventBus events update login state, basket marks and
 * the badge.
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

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.callalio.paper.bean.FilterBean;
import com.callalio.paper.bean.KnowledgeNode;

import app.adapter3.AudioQuestionAdapter;
import app.adapter3.FilterHeaderAdapter;
import app.api.QuestionBankApi;
import app.paper.callback.BasketSetHelper;
import app.paper.callback.FilterItemIterators;
import app.paper.callback.FilterLoadCallback;
import app.paper.callback.KnowledgeCallback;
import app.paper.callback.KpointClickListener;
import app.paper.callback.KpointSelectCallback;
import app.paper.callback.QuestionSetHelper;
import net.garrobex.ApiClient;
import common.BasketMarker;
import app.elite.EliteViewModel;
import app.model4.BooleanValue;
import app.model4.FlagHolder;
import app.model4.IntValue;
import app.filter.ClickHandler;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.dialog.ItemChildClickListener;
import app.loading.LoadingDialogs;
import app.main.BaseActivity;
import app.main.MainApplication;
import app.model3.QuestionType;
import network.NetworkState;
import response.ResponseCallback;
import app.ui.RouterHelper;
import skeleton.LoadService;
import app.support.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/paper/KpointSelectQuesActivity")
public final class KpointSelectQuesActivity extends BaseActivity {

    public static final int UNSET = 0;

    public Uri mWebUri;
    public boolean isFromMWeb;

    /**
     * Created in initListeners and used by reloadFirstPage and finishRefresh to show and hide the
     * loading skeleton.
     */
    public LoadService loadService;
    public final AudioQuestionAdapter questionAdapter;
    public final FilterHeaderAdapter filterAdapter;

    public KnowledgeNode rootNode;

    public List<KnowledgeNode> knowledgeNodes;
    /**
     * Header filters: a selected item sends its own id, or, when it has children, the ids of its
     * selected children.
     */
    public List<FilterBean> filterBeans;
    /**
     * Additional filters: only top-level selected items are read, and children are ignored.
     */
    public List<FilterBean> moreFilterBeans;

    /**
     * The adapter is given this same list instance, so loads clear and append in place and then
     * notify the adapter.
     */
    public List<Question> questions;

    /**
     * Filled from M_WEB_URI query parameters in initData; each stays null when the URI or that
     * parameter is absent.
     */
    public String areas;
    public String knowledges;
    public String diffs;
    public String grades;
    public String years;
    public String types;
    public String sources;
    public String orderBy;
    public String levels;

    public int subjectId;

    /**
     * Sent as the knowledges query value. When it equals rootKnowledgeId, the smart-select view is
     * kept out of the list.
     */
    public int knowledgeId;

    public int questionId;
    public int filterPosition;
    public int childPosition;
    public int groupPosition;
    /**
     * Index into questions read by the BooleanValue event; it must be a valid index when that
     * event arrives.
     */
    public int selectedIndex;
    /**
     * Read by the FlagHolder event handler, which resets it to 0; onResume resets it as well.
     */
    public int pendingAction;
    /**
     * Starts at 1. Page 1 replaces the list and hides the skeleton; higher pages append.
     */
    public int pageIndex = 1;

    public boolean loggedIn;
    public boolean withChildren = true;


    public int rootKnowledgeId;
    /**
     * Taken from the MainApplication instance, so additions and removals here change that same
     * set.
     */
    public final HashSet<Integer> basketIds;

    public final Lazy viewModelProvider = LazyKt.lazy(() -> ViewModelProviders.of(this).get(EliteViewModel.class));
    /**
     * Inflated once without a parent; the single view is moved between rows rather than recreated.
     */
    public final Lazy ixreRixViewProvider = LazyKt.lazy(() -> LayoutInflater.from(this).inflate(2131493141, null, false));

    /**
     * The two adapters are final and are built here around the list instances, so those lists must
     * exist first; the MainApplication instance must also be available at construction.
     */
    public KpointSelectQuesActivity() {
        filterBeans = new ArrayList<>();
        moreFilterBeans = new ArrayList<>();
        filterAdapter = new FilterHeaderAdapter(filterBeans);
        knowledgeNodes = new ArrayList<>();
        basketIds = MainApplication.Companion.getInstance().basketIds;
        questions = new ArrayList<>();

        // Shows the smart-select entry inside the fifth question item
        Function2<BaseViewHolder, Question, Unit> bindIxreRix = (holder, question) -> {
            LinearLayout view = (LinearLayout) holder.getView(2131296900);
            int layoutPosition = holder.getLayoutPosition();
            // Position 4 is the fifth row. The view is shown there only when at least five
            // questions are loaded and the knowledge point is not the root. For example, with four
            // questions, or with knowledgeId equal to rootKnowledgeId, any copy in the row is
            // removed instead.
            if (layoutPosition == 4 && questions.size() >= 5 && knowledgeId != rootKnowledgeId) {
                View ixreRixView = getIxreRixView(this);
                if (view.indexOfChild(ixreRixView) == -1) {
                    // A View may have only one parent and addView throws otherwise, so the view is
                    // first detached from the row it last sat in.
                    ViewGroup parent = (ViewGroup) getIxreRixView(this).getParent();
                    if (parent != null) {
                        parent.removeView(getIxreRixView(this));
                    }
                    // Index 0 puts it before the row's other children.
                    view.addView(getIxreRixView(this), 0);
                    getIxreRixView(this).setOnClickListener(new KpointClickListener(this, 4));
                }
            } else if (view.indexOfChild(getIxreRixView(this)) != -1) {
                // Recycled holders at other positions drop the view, so it appears in at most one
                // row.
                view.removeView(getIxreRixView(this));
            }
            return Unit.INSTANCE;
        };
        this.questionAdapter = new AudioQuestionAdapter(this.questions, false, bindIxreRix);
    }

    public static final View getIxreRixView(KpointSelectQuesActivity activity) {
        return (View) activity.ixreRixViewProvider.getValue();
    }

    public final EliteViewModel getViewModel() {
        return (EliteViewModel) this.viewModelProvider.getValue();
    }

    @Override
    public void initViews() {
        // Offline, no requests are sent. The refresh ends and the list's empty view becomes a fail
        // layout whose button uses KpointClickListener action 3.
        if (NetworkState.isUnavailable()) {
            finishRefresh();

            AudioQuestionAdapter audioQuestionAdapter = this.questionAdapter;
            View inflate = getLayoutInflater().inflate(R.layout.include_fail_view, (ViewGroup) findViewById(R.id.rv_kpoint_question_list), false);
            ((Button) inflate.findViewById(R.id.btn_fail)).setOnClickListener(new KpointClickListener(this, 3));

            audioQuestionAdapter.setEmptyView(inflate);


        } else {
            // The knowledge tree and the filter options are requested with the current subjectId
            // and knowledgeId; their results go to KnowledgeCallback and FilterLoadCallback.
            ApiClient.INSTANCE.createService(QuestionBankApi.class).getKnowledgeTree(subjectId, knowledgeId, withChildren).b(new KnowledgeCallback(this));
            QuestionBankApi service = ApiClient.INSTANCE.createService(QuestionBankApi.class);
            int subjectId = this.subjectId;
            QuestionType questionType = QuestionType.KPOINT_SELECT_QUES;
            service.getFilters(subjectId, 1).b(new FilterLoadCallback(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kpoint_select_ques;
    }

    @Override
    public void initData() {
        loggedIn = PrefsHelper.getBoolean("LOGGED_IN", false);

        subjectId = PrefsHelper.getInt("SUBJECT_ID");

        isFromMWeb = getIntent().getBooleanExtra("IS_FROM_M_WEB", false);

        if (isFromMWeb) {
            CommonToolbar commonToolbar = (CommonToolbar) findViewById(2131296530);
            commonToolbar.setIsFromMWeb(isFromMWeb);
        }

        String stringExtra = getIntent().getStringExtra("M_WEB_URI");
        Uri uri = mWebUri;
        // A non-empty extra replaces mWebUri; otherwise the earlier value, null at first, is kept.
        if (stringExtra != null && stringExtra.length() != 0) {
            uri = Uri.parse(stringExtra);
        }
        mWebUri = uri;

        if (mWebUri != null) {
            areas = mWebUri.getQueryParameter("areas");
            knowledges = mWebUri.getQueryParameter("knowledges");
            diffs = mWebUri.getQueryParameter("diffs");
            grades = mWebUri.getQueryParameter("grades");
            orderBy = mWebUri.getQueryParameter("orderBy");
            sources = mWebUri.getQueryParameter("sources");
            types = mWebUri.getQueryParameter("types");
            years = mWebUri.getQueryParameter("years");
            levels = mWebUri.getQueryParameter("levels");
        }


        // Both observers are bound to this activity's lifecycle, so updates are delivered only
        // while it is started.
        getViewModel().collectLiveData.observe(this, new KpointSelectCallback(this, 1));
        getViewModel().questionStatusLiveData.observe(this, new KpointSelectCallback(this, 2));
    }

    @Override
    public void initListeners() {
        ((LinearLayout) findViewById(R.id.ll_a_b)).setOnClickListener(new KpointClickListener(this, 0));
        ((RecyclerView) findViewById(R.id.rv_kpoint_top_filter_list)).setLayoutManager(new StaggeredGridLayoutManager(1, 0));
        filterAdapter.onItemClickListener = new ClickHandler(this);

        ((RecyclerView) findViewById(R.id.rv_kpoint_top_filter_list)).setAdapter(filterAdapter);
        ((SmartRefreshLayout) findViewById(R.id.srl_kpoint_question_list)).y(new KpointSelectCallback(this, 0));
        ((TextView) findViewById(R.id.tv_ok)).setOnClickListener(new KpointClickListener(this, 1));
        ((RecyclerView) findViewById(R.id.rv_kpoint_question_list)).setLayoutManager(new LinearLayoutManager(this));
        this.questionAdapter.onItemChildClickListener = new ItemChildClickListener(this);

        ((RecyclerView) findViewById(R.id.rv_kpoint_question_list)).setAdapter(questionAdapter);

        RecyclerView questionList = (RecyclerView) findViewById(R.id.rv_kpoint_question_list);
        // The skeleton sits over the question list using the loading footer layout on white,
        // without shimmer. The service returned by show() is the one finishRefresh later hides.
        LoadService.Builder builder = new LoadService.Builder(questionList);
        builder.adapter = questionAdapter;
        builder.itemLayout = R.layout.layout_loading_footer;
        builder.color(R.color.white);
        builder.shimmer = false;
        loadService = builder.show();
        ((ImageButton) findViewById(R.id.ib_back_shopping_cart)).setOnClickListener(new KpointClickListener(this, 2));
        updateBasketBadge();
    }

    /**
     * Resets to page 1 so the response replaces the list, shows the skeleton, then requests
     * questions.
     */
    public static final void reloadFirstPage(KpointSelectQuesActivity activity) {
        activity.pageIndex = 1;
        LoadService loadService = activity.loadService;
        loadService.show();
        activity.loadQuestions();
    }

    /**
     * Builds the query from pageIndex, a page size of 10, knowledgeId under knowledges, and one
     * entry per filter query name, then requests the page. Each put replaces the earlier value for
     * its key, so when several items of one filter are selected only the last one iterated is
     * sent. For example, selected grades A and B leave only B's id.
     */
    public final void loadQuestions() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", 10);
        hashMap.put("knowledges", knowledgeId);

        Iterator<FilterBean> it = filterBeans.iterator();
        while (it.hasNext()) {
            FilterBean next = it.next();
            Iterator<FilterBean.ItemsBean> itemIterator = FilterItemIterators.itemIterator(next, "it.items");
            while (itemIterator.hasNext()) {
                FilterBean.ItemsBean itemsBean = itemIterator.next();
                if (itemsBean.isSelected()) {
                    // A selected item with null or empty children sends its own id; otherwise only
                    // its selected children are sent and the parent's id is not.
                    List<FilterBean.ItemsBean> children = itemsBean.getChildren();
                    if (children == null) {
                        String queryName = next.getQueryName();
                        hashMap.put(queryName, itemsBean.getId());
                    } else {
                        if (children.isEmpty()) {
                            String queryName2 = next.getQueryName();
                            hashMap.put(queryName2, itemsBean.getId());
                        } else {
                            Iterator<FilterBean.ItemsBean> it2 = itemsBean.getChildren().iterator();
                            while (it2.hasNext()) {
                                FilterBean.ItemsBean next2 = it2.next();
                                if (next2.isSelected()) {
                                    String queryName3 = next.getQueryName();
                                    hashMap.put(queryName3, next2.getId());
                                }
                            }
                        }
                    }
                }
            }
        }

        // Children are not inspected for these filters; each selected item's id is put directly.
        Iterator<FilterBean> it3 = moreFilterBeans.iterator();
        while (it3.hasNext()) {
            FilterBean next3 = it3.next();
            Iterator<FilterBean.ItemsBean> itemIterator2 = FilterItemIterators.itemIterator(next3, "it.items");
            while (itemIterator2.hasNext()) {
                FilterBean.ItemsBean next4 = itemIterator2.next();
                if (next4.isSelected()) {
                    String queryName4 = next3.getQueryName();
                    hashMap.put(queryName4, next4.getId());
                }
            }
        }

        ApiClient.INSTANCE.createService(QuestionBankApi.class).getQuestionList(subjectId, hashMap).b(new ResponseCallback() {
            @Override
            public void onFailure(String str) {
                LoadingDialogs.dismiss();
                finishRefresh();
                createSuccessDialog(str);
            }

            @Override
            public void onSuccess(ResponseBase responseBase) {
                QuesResponse quesResponse = (QuesResponse) responseBase;
                finishRefresh();
                // A null response, data or list shows the load-failed message and leaves the list
                // unchanged.
                if (quesResponse != null && quesResponse.getData() != null && quesResponse.getData().getList() != null) {
                    // Clearing only on page 1 makes a refresh replace results while later pages
                    // append.
                    if (pageIndex == 1) {
                        questions.clear();
                    }

                    // Each incoming question is marked from the shared basket set before it is
                    // added, so its basket state is right on first bind.
                    Iterator<Question> it4 = quesResponse.getData().getList().iterator();
                    while (it4.hasNext()) {
                        BasketMarker.mark(it4.next(), basketIds);
                    }

                    questions.addAll(quesResponse.getData().getList());
                    // Checked on the combined list, so an empty later page still takes the notify
                    // branch when earlier pages loaded questions.
                    if (questions.isEmpty()) {
                        AudioQuestionAdapter audioQuestionAdapter = questionAdapter;
                        View inflate = getLayoutInflater().inflate(R.layout.include_empty_no_border, (ViewGroup) findViewById(R.id.rv_kpoint_question_list), false);
                        ((ImageView) inflate.findViewById(R.id.iv_empty_no_border)).setImageResource(R.drawable.quesempty);
                        ((TextView) inflate.findViewById(R.id.tv_empty_no_border)).setText(R.string.quesEmpty);
                        audioQuestionAdapter.setEmptyView(inflate);
                    } else {
                        questionAdapter.notifyDataSetChanged();
                    }
                }
                else {

                    KpointSelectQuesActivity kpointSelectQuesActivity = KpointSelectQuesActivity.this;
                    createSuccessDialog(kpointSelectQuesActivity.getString(R.string.questionLoadFail));
                }
            }
        });
    }

    public final void gotoLogin() {
        RouterHelper.navigateTo("/login/LoginByMobileActivity");
    }

    /**
     * After a login-state event, copies the new flag and acts on pendingAction. A value of 1 opens
     * the question cart for this subject, and 5 opens feedback for questionId. Any other value
     * collapses each question's detail and redraws the list with the new flag. pendingAction then
     * returns to 0, so the next event does not repeat it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public final void onEvent(FlagHolder flagHolder) {
        loggedIn = flagHolder.enabled;

        int action = this.pendingAction;

        if (action == 1) {
            ARouter.getInstance().build("/main/QuesCartActivity").withInt("subject_id", this.subjectId).navigation();
        } else if (action != 5) {

            Iterator<Question> iterator = questions.iterator();

            while (iterator.hasNext()) {
                iterator.next().setShowDetail(false);
            }

            questionAdapter.loggedIn = loggedIn;
            questionAdapter.notifyDataSetChanged();
        } else {
            ARouter.getInstance().build("/me/FeedbackActivity").withInt("subject_id", subjectId).withInt("QUESTION_ID", questionId).navigation();
        }

        pendingAction = 0;
    }

    /**
     * Applies a basket toggle to the question at selectedIndex. If the flag already matches,
     * nothing changes, so a repeated event leaves the set and badge alone. Otherwise the row is
     * rebound with the basket payload, the shared set gains or loses the question, and the badge
     * is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BooleanValue booleanValue) {
        Question question = questions.get(selectedIndex);
        boolean flag = booleanValue.flag;

        if (question.isAddToBasket() != flag) {
            question.setAddToBasket(flag);
            questionAdapter.notifyItemChanged(selectedIndex, "basket");

            if (question.isAddToBasket()) {
                QuestionSetHelper.addToSet(question, basketIds);
            } else {
                BasketSetHelper.removeFromSet(question, basketIds);
            }
            updateBasketBadge();
        }
    }

    /**
     * Handles a basket change made elsewhere: refreshes the badge, re-marks every loaded question
     * from the shared set, and redraws the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public final void onEvent(IntValue intValue) {
        updateBasketBadge();
        Iterator<Question> iterator = questions.iterator();

        while (iterator.hasNext()) {
            Question question = iterator.next();
            BasketMarker.mark(question, basketIds);
        }

        questionAdapter.notifyDataSetChanged();
    }

    /**
     * Clearing pendingAction on return means an action picked before leaving is not run by a later
     * login event.
     */
    @Override
    public void onResume() {
        super.onResume();
        pendingAction = 0;
    }

    @Override
    public void onStop() {
        questionAdapter.releaseIfPlaying();
        super.onStop();
    }

    /**
     * Converts a node and its whole subtree depth first, building child beans before the parent.
     * Ids become strings, so id 12 with pid 3 gives "12" and "3". A null child list yields an
     * empty children list, not null.
     */
    public final ChapterBean toChapterBean(KnowledgeNode node) {
        Iterable<?> childNodes = node.getChildNode();
        ArrayList<ChapterBean> list = new ArrayList<ChapterBean>();

        if (childNodes != null) {
            for (Object child : childNodes) {
                ChapterBean chapterBean = toChapterBean((KnowledgeNode) child);
                list.add(chapterBean);
            }
        }

        String valueOf = String.valueOf(node.getId());
        String name = node.getName();
        String valueOf2 = String.valueOf(node.getPid());
        boolean isLeaf = node.isLeaf();
        int level = node.getLevel();
        boolean isExpanded = node.isExpanded();
        boolean isClickChecked = node.isClickChecked();
        return new ChapterBean(valueOf, name, valueOf2, isLeaf, level, isExpanded, isClickChecked, null, list, 0);
    }

    /**
     * Ends pull-to-refresh after every response but hides the skeleton only on page 1, the only
     * page for which reloadFirstPage shows it.
     */
    public final void finishRefresh() {
        ((SmartRefreshLayout) findViewById(R.id.srl_kpoint_question_list)).h();
        if (pageIndex == 1) {
            LoadService loadService = this.loadService;
            loadService.hide();
        }
    }

    /**
     * Visibility 8 is View.GONE and 0 is View.VISIBLE. Counts above 99 read "99+", so 100 shows
     * "99+" while 42 shows "42", and an empty basket hides the badge.
     */
    public final void updateBasketBadge() {
        int size = basketIds.size();
        if (size <= 0) {
            ((TextView) findViewById(R.id.tv_shopping_cart_num)).setVisibility(8);
            return;
        }

        ((TextView) findViewById(R.id.tv_shopping_cart_num)).setVisibility(0);
        if (size > 99) {
            ((TextView) findViewById(R.id.tv_shopping_cart_num)).setText("99+");
        } else {
            ((TextView) findViewById(R.id.tv_shopping_cart_num)).setText(String.valueOf(size));
        }
    }

}
