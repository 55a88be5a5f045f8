/*
 * Routes child-view clicks from a BaseQuickAdapter list to one of five screens, chosen by the kind
 * value given at construction: 0 the message list, 1 class detail, 2 knowledge-point question
 * selection, 3 the paper-info screen, and any other value the paper list fragment. Each branch
 * casts the stored target to its screen type, so kind and target must match or the cast throws
 * ClassCastException. The handlers read and write public fields on that screen, such as lists,
 * selected positions and pending-action codes. They start network work by binding an ApiCall to a
 * MutableLiveData from a view model through LiveDataBinder, so results arrive through that
 * LiveData and not here. The paper-info branch converts a server breakdown into local beans, posts
 * them as a sticky event, then opens the editing route.
 */
package app.listener;

import app.callback.LiveDataBinder;
import app.callback.Router;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.callalio.R;
import com.callalio.common.base.BaseActivity;
import com.callalio.common.bean.ContentBean;
import com.callalio.common.bean.DiffAndCountBean;
import com.callalio.common.bean.ExtBody;
import com.callalio.common.bean.GetShareParamsBean;
import com.callalio.common.bean.GradeItem;
import com.callalio.common.bean.KnowledgeBean;
import com.callalio.common.bean.NewQuestionBasketCenterBody;
import com.callalio.common.bean.PaperBean;
import com.callalio.common.bean.PriorityLevel;
import com.callalio.common.bean.Province;
import com.callalio.common.bean.QuesBasketBody;
import com.callalio.common.bean.QuesCategory;
import com.callalio.common.bean.QuesCollectBean;
import com.callalio.common.bean.QuesDiff;
import com.callalio.common.bean.QuesListItem;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.QuestionType;
import com.callalio.common.bean.QuestionWay;
import com.callalio.common.bean.QuestionWayContent;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.StudentBean;
import com.callalio.common.bean.message.MessageDetailBean;
import com.callalio.main.activity.MessageListActivity;
import com.callalio.me.activity.ClassDetailActivity;
import com.callalio.paper.activity.DownloadCheckActivity;
import com.callalio.paper.activity.KpointSelectQuesActivity;
import com.callalio.paper.activity.paperinfozujuan.MyPaperInfoActivity;
import com.callalio.paper.bean.BreakdownTable;
import com.callalio.paper.bean.GradeItemPC;
import com.callalio.paper.bean.JsonContent;
import com.callalio.paper.bean.PriorityLevelPC;
import com.callalio.paper.bean.ProvincePC;
import com.callalio.paper.bean.QuesCategoryPC;
import com.callalio.paper.bean.QuesDiffPC;
import com.callalio.paper.bean.QuesListItemPC;
import com.callalio.paper.bean.QuestionTypePC;
import com.callalio.paper.bean.QuestionWayContentPC;
import com.callalio.paper.bean.QuestionWayPC;
import com.callalio.paper.fragment.PaperListFragment;

import java.util.ArrayList;
import java.util.List;

import app.compat.CallbackDispatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.itemclick.ChildClickListener;

import app.ui.click.ShareHelper;

import app.api.MessageApi;

import app.playback.SafeCallbackHandler;
import app.playback.CodeRegistry;

import app.repository.ApiServiceHolder;

import app.viewmodel.MessageViewModel;

import kotlin.collections.CollectionsKt;

import app.ui.listener.StudentOptionsAction;

import app.ui.listener2.TwoOptionPopup;

import app.paper.viewmodel.PaperViewModel;

import app.paper.repository.PaperRepository;

import app.login.model.DiffCountHolder;

import app.loading.DialogBuilder;

import app.router.RouterHelper;


import app.event.EventDispatcher;

import network.ApiCall;

/**
 * 处理RV子项点击事件的通用监听器，根据 kind 值分发到不同 Activity/Fragment 的点击处理逻辑
 */
public final class ItemClickListener implements ChildClickListener {
    /**
     * Chooses the switch branch in onItemChildClick. Only 0, 1, 2 and 3 have their own branches,
     * and every other value, including negatives, falls to the fragment branch.
     */
    private final int kind;
    /**
     * The host screen, typed as Object so one listener class can serve several screens. It is cast
     * again on every click, never checked with instanceof.
     */
    private final Object target;

    /**
     * Arguments come in the order target then kind, the reverse of the field order.
     */
    public ItemClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Takes the row position from the adapter and compares view.getId() with resource ids to
     * decide the action. Work that needs a network result only starts a request here, so the
     * visible change happens later through LiveData observers.
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 0: {
                final MessageListActivity activity = (MessageListActivity) target;
                int id = view.getId();
                // The size check happens before the helper runs, because messageDeleteRequest
                // reads messages.get(position) without its own bounds check.
                if (id == R.id.tv_delete) {
                    if (activity.messages.size() > position) {
                        messageDeleteRequest(activity, position);
                    }
                } else {
                    // A click on the content row marks the message in three steps. First the read
                    // request goes out, then the local flags are set and the row is redrawn so the
                    // change shows without waiting for the server, and last the detail request is
                    // sent.
                    if (id == R.id.ll_content && activity.messages.size() > position) {
                        messageReadRequest(activity, position);
                        // Both hasRead and known are set to true on the same bean. The reference
                        // is simply read again through list1 for the second flag.
                        activity.messages.get(position).setHasRead(true);
                        List<MessageDetailBean> list1 = activity.messages;
                        list1.get(position).setKnown(true);
                        activity.getAdapter().notifyItemChanged(position);
                        // The detail request uses the same position, and it is still valid because
                        // nothing above changes the list's size.
                        messageDetailRequest(activity, position);
                    }
                }
                break;
            }
            case 1: {
                final ClassDetailActivity activity = (ClassDetailActivity) target;
                // Builds a two-option popup for the tapped student: the first option edits the
                // student's information ("修改信息") and the second deletes it ("删除信息"). The
                // StudentOptionsAction gets both the activity and the StudentBean, so the chosen
                // option can act on this student.
                StudentBean student = activity.students.get(position);
                ArrayList<String> stringList = CollectionsKt.arrayListOf("修改信息", "删除信息");
                StudentOptionsAction callback = new StudentOptionsAction(activity, student);
                TwoOptionPopup popupWindow = new TwoOptionPopup(activity, stringList, callback);
                // The popup is kept on the activity through setLoadingDialog3 before it is shown.
                activity.setLoadingDialog3(popupWindow);
                // Anchored below the clicked child view.
                popupWindow.showAsDropDown(view);
                break;
            }
            case 2: {
                final KpointSelectQuesActivity activity = (KpointSelectQuesActivity) target;
                // Recorded before any check, so it changes even when the click is ignored because
                // the list is empty or the position is out of range.
                activity.selectedPosition = position;
                List<Question> list = activity.questions;
                boolean flag;
                // flag is true when questions is null or empty, and every action below needs it to
                // be false.
                if (list != null && !list.isEmpty()) {
                    flag = false;
                } else {
                    flag = true;
                }
                if (!flag && position < activity.questions.size()) {
                    Question quesBean = activity.questions.get(position);
                    // Toggles the analysis section. The "show_detail" payload is passed to
                    // notifyItemChanged so the adapter can rebind only that part of the row and
                    // not the whole row.
                    if (view.getId() == R.id.see_analysis_more_tv) {
                        if (quesBean.isShowDetail()) {
                            quesBean.setShowDetail(false);
                            adapter.notifyItemChanged(position, "show_detail");
                        } else {
                            quesBean.setShowDetail(true);
                            adapter.notifyItemChanged(position, "show_detail");
                        }
                    } else if (view.getId() == R.id.contact_service_tv) {
                        // The code 2 is stored in pendingAction first, so it is already set when
                        // showLoading runs.
                        activity.pendingAction = 2;
                        activity.showLoading();
                    } else if (view.getId() == R.id.vip_tv) {
                        Router.navigate("/common/MemberActivity");
                    } else if (view.getId() == R.id.download_tv) {
                        // The question is stored on the activity before startDownload, which takes
                        // no arguments.
                        activity.currentQuestion = quesBean;
                        activity.startDownload();
                    } else if (view.getId() == R.id.download_source_tv) {
                        // When logged in, the screen opens directly. Otherwise code 3 is stored in
                        // pendingAction and showLoading is called.
                        if (activity.loggedIn) {
                            boolean haveTape;
                            // haveTape is true only when the audio string is non-null and
                            // non-empty. For example, audio "" gives false, and any non-empty path
                            // gives true.
                            if (quesBean.getAudio() != null) {
                                String audio = quesBean.getAudio();
                                haveTape = audio.length() > 0;
                            } else {
                                haveTape = false;
                            }
                            DownloadCheckActivity.Companion.start(activity, "QUESTION", quesBean.getId(), haveTape, null, 0, 112);
                        } else {
                            activity.pendingAction = 3;
                            activity.showLoading();
                        }
                    } else if (view.getId() == R.id.add_quesbasket_tv) {
                        // Set to 4 before the login check, so it is already stored when
                        // showLoading runs in the logged-out case below.
                        activity.pendingAction = 4;
                        if (activity.loggedIn) {
                            // When checkSubject returns false, the method returns with no basket
                            // request sent.
                            if (!BaseActivity.checkSubject(activity, activity.subjectId, null, 2, null)) {
                                return;
                            }
                            // The button acts as a toggle. A question already in the basket is
                            // removed with "DEL_QUES" and its id list. Otherwise it is added with
                            // "ADD_QUES" and a list of QuesBasketBody items. In both cases the
                            // action and position are kept on the activity next to the request.
                            if (quesBean.isAddToBasket()) {
                                activity.basketAction = "DEL_QUES";
                                activity.basketPosition = position;
                                ArrayList<Integer> ids = new ArrayList<>();
                                ids.add(quesBean.getId());
                                // The removal body fills only the id list, leaves the basket-item
                                // list null, and passes the shared CodeRegistry.lastUpdateTime.
                                NewQuestionBasketCenterBody body = new NewQuestionBasketCenterBody(activity.subjectId, activity.basketAction, CodeRegistry.lastUpdateTime, ids, null, null);
                                activity.getBasketViewModel().addQuestionsToBasketAlt(body);
                            } else {
                                activity.basketAction = "ADD_QUES";
                                activity.basketPosition = position;
                                ExtBody extBody = null;
                                ArrayList<KnowledgeBean> knowledgeBeans = quesBean.getKnowledges();
                                boolean isEmpty;
                                if (knowledgeBeans != null && !knowledgeBeans.isEmpty()) {
                                    isEmpty = false;
                                } else {
                                    isEmpty = true;
                                }
                                // ExtBody is built only when there are more than two knowledge
                                // points, and it uses the third one (index 2). For example, three
                                // knowledges use knowledges.get(2), while two knowledges leave
                                // extBody null. Its choice flag comes from unboxing the type's
                                // Boolean.
                                if (!isEmpty && knowledgeBeans.size() > 2) {
                                    int id2 = knowledgeBeans.get(2).getId();
                                    String kleName = knowledgeBeans.get(2).getName();
                                    Boolean choice = quesBean.getType().getChoice();
                                    boolean isChoice = choice.booleanValue();
                                    String title = quesBean.getTitle();
                                    extBody = new ExtBody(id2, kleName, isChoice, title);
                                }
                                ArrayList<QuesBasketBody> quesBasketList = new ArrayList<>();
                                int id = quesBean.getId();
                                String from = quesBean.getFrom();
                                int id2 = quesBean.getType().getId();
                                String name = quesBean.getType().getName();
                                int childCount = quesBean.getChildCount();
                                Question.DiffBean diff = quesBean.getDiff();
                                // Each basket entry copies id, source, type id, type name, child
                                // count and difficulty from the question, with "CHECK" passed as a
                                // literal.
                                QuesBasketBody basket = new QuesBasketBody(id, from, "CHECK", null, id2, name, childCount, diff, extBody, 8, null);
                                quesBasketList.add(basket);
                                // Unlike the removal body, this body leaves the id list null and
                                // fills the basket-item list.
                                NewQuestionBasketCenterBody quesBasketCenterBody = new NewQuestionBasketCenterBody(activity.subjectId, activity.basketAction, CodeRegistry.lastUpdateTime, null, quesBasketList, null);
                                activity.getBasketViewModel().addQuestionsToBasketAlt(quesBasketCenterBody);
                            }
                        } else {
                            // In the logged-out case only showLoading runs, since pendingAction
                            // was already set to 4 above.
                            activity.showLoading();
                        }
                    } else if (view.getId() == R.id.collect_tv) {
                        if (activity.loggedIn) {
                            // When the question is not yet collected, collectQues gets a
                            // QuesCollectBean. When it is already collected, checkQues gets
                            // subject and question ids as strings. Both paths record
                            // collectPosition first.
                            if (!quesBean.isCollect()) {
                                activity.collectPosition = position;
                                int id = quesBean.getId();
                                int subjectId = activity.subjectId;
                                QuesCollectBean collectBean = new QuesCollectBean(id, subjectId, null, null, null, 28, null);
                                activity.getCollectViewModel().collectQues(collectBean);
                            } else {
                                activity.collectPosition = position;
                                activity.getCollectViewModel().checkQues(String.valueOf(activity.subjectId), String.valueOf(quesBean.getId()));
                            }
                        } else {
                            activity.showLoading();
                        }
                    } else if (view.getId() == R.id.feedback_tv) {
                        // Logged in: opens the feedback route with subject_id and QUESTION_ID
                        // extras. Logged out: stores the question id and code 5 on the activity,
                        // then calls showLoading.
                        if (activity.loggedIn) {
                            RouterHelper.getInstance().build("/me/FeedbackActivity").withInt("subject_id", activity.subjectId).withInt("QUESTION_ID", quesBean.getId()).navigation();
                        } else {
                            activity.questionId = quesBean.getId();
                            activity.pendingAction = 5;
                            activity.showLoading();
                        }
                    } else if (view.getId() == R.id.paper_code_btn) {
                        ArrayList<Question.PaperSourceBean> paperSources = quesBean.getPaperSources();
                        // Only the first paper source counts, and firstOrNull gives null when the
                        // list is empty.
                        Question.PaperSourceBean paperSourceBean = CollectionsKt.firstOrNull(paperSources);
                        boolean isValid;
                        if (paperSourceBean != null && paperSourceBean.isValid()) {
                            isValid = true;
                        } else {
                            isValid = false;
                        }
                        if (isValid) {
                            // The first source is read again here. The null check guards the
                            // navigation, and the source's string id is parsed to an int for the
                            // PAPER_ID extra.
                            ArrayList<Question.PaperSourceBean> paperSources2 = quesBean.getPaperSources();
                            Question.PaperSourceBean paperSourceBean2 = CollectionsKt.firstOrNull(paperSources2);
                            if (paperSourceBean2 != null) {
                                RouterHelper.getInstance().build("/paper/PaperDetailActivity").withInt("PAPER_ID", Integer.parseInt(paperSourceBean2.getId())).navigation();
                            }
                        }
                    } else if (view.getId() == R.id.ques_video_tv) {
                        // Logged in: plays the question video through the route with a video_url
                        // extra. Logged out: keeps the URL on the activity and stores code 7
                        // before showLoading.
                        if (activity.loggedIn) {
                            String videoUrl = quesBean.getVideo();
                            RouterHelper.getInstance().build("/common/activity/CustomVideoActivity").withString("video_url", videoUrl).navigation();
                        } else {
                            String videoUrl = quesBean.getVideo();
                            activity.videoUrl = videoUrl;
                            activity.pendingAction = 7;
                            activity.showLoading();
                        }
                    } else if (view.getId() == R.id.share_ques_to_friend) {
                        // The share parameters use type "QUES" with the question and subject ids
                        // as strings. The helper gets a one-element list holding this question.
                        ShareHelper shareHelper = new ShareHelper(activity);
                        String quesId = String.valueOf(quesBean.getId());
                        String subjectId = String.valueOf(activity.subjectId);
                        GetShareParamsBean params = new GetShareParamsBean(quesId, subjectId, "QUES", null, null, 24, null);
                        shareHelper.setData(params, CollectionsKt.mutableListOf(quesBean));
                    }
                }
                break;
            }
            case 3: {
                final MyPaperInfoActivity activity = (MyPaperInfoActivity) target;
                if (view.getId() == R.id.delete_diff_and_ques_count_tv) {
                    // The position is stored before the dialog opens, because the confirm callback
                    // gets only the activity and not the position.
                    activity.selectedPosition = position;
                    DialogBuilder dialog = DialogBuilder.create(activity, activity.getString(R.string.string_is_sure_delete_choice_diff_and_ques_count), "", activity.getString(R.string.string_sure_delete), activity.getString(R.string.string_sure_no_delete));
                    // Confirming runs a CallbackDispatcher built on the activity with code 16, and
                    // cancelling uses the shared HANDLER_ZERO handler.
                    dialog.listener = new CallbackDispatcher(activity, 16);
                    dialog.cancelListener = SafeCallbackHandler.HANDLER_ZERO;
                    dialog.show();
                } else if (view.getId() == R.id.update_and_diff_and_ques_count_tv) {
                    // Both bounds are checked here, unlike the other branches that check only the
                    // upper bound.
                    if (position >= 0 && position < activity.paperInfoList.size()) {
                        BreakdownTable breakdown = activity.paperInfoList.get(position);
                        // Converts the server JSON (the PC beans) into local beans. Every step
                        // accepts null, so a missing json still gives a complete structure:
                        // Province(null, null), PriorityLevel(null, null, province),
                        // QuestionWay(null, null, empty list) and an empty type list.
                        JsonContent json = breakdown.getJsonContent();

                        // priorityLevel
                        PriorityLevelPC priorityLevelPC = json == null ? null : json.getPriorityLevel();
                        Integer priorityLevelID = priorityLevelPC == null ? null : priorityLevelPC.getID();

                        PriorityLevelPC priorityLevelPC2 = json == null ? null : json.getPriorityLevel();
                        String priorityLevelName = priorityLevelPC2 == null ? null : priorityLevelPC2.getName();

                        // province
                        ProvincePC provincePC = null;
                        // The province is nested inside the priority level, so it is null whenever
                        // the priority level is missing.
                        if (json != null) {
                            PriorityLevelPC priorityLevel = json.getPriorityLevel();
                            if (priorityLevel != null) {
                                provincePC = priorityLevel.getProvince();
                            }
                        }
                        Integer provinceID = provincePC == null ? null : provincePC.getID();

                        ProvincePC provincePC2 = null;
                        if (json != null) {
                            PriorityLevelPC priorityLevel2 = json.getPriorityLevel();
                            if (priorityLevel2 != null) {
                                provincePC2 = priorityLevel2.getProvince();
                            }
                        }
                        String provinceName = provincePC2 == null ? null : provincePC2.getName();
                        // The province is built even when both of its values are null, so
                        // PriorityLevel always gets a non-null province object.
                        Province province = new Province(provinceID, provinceName);
                        PriorityLevel priorityLevel3 = new PriorityLevel(priorityLevelID, priorityLevelName, province);

                        // questionWay
                        ArrayList<QuestionWayContent> questionWayContentList = new ArrayList<>();
                        QuestionWayPC questionWayNet = json == null ? null : json.getQuestionWay();
                        if (questionWayNet != null) {
                            Iterable<QuestionWayContentPC> contentList = questionWayNet.getContent();
                            if (contentList != null) {
                                // Each content entry becomes a QuestionWayContent with its own
                                // grade list. A missing grade list becomes an empty list, not
                                // null.
                                for (QuestionWayContentPC item : contentList) {
                                    ArrayList<GradeItem> gradeList = new ArrayList<>();
                                    Iterable<GradeItemPC> gradeListNet = item.getGradeList();
                                    if (gradeListNet != null) {
                                        for (GradeItemPC gradeNet : gradeListNet) {
                                            gradeList.add(new GradeItem(gradeNet.getGradeID(), gradeNet.getGradeName()));
                                        }
                                    }
                                    QuestionWayContent questionWayContent = new QuestionWayContent(item.getKId(), item.getKName(), item.getTextBookID(), item.getTextBookName(), gradeList);
                                    questionWayContentList.add(questionWayContent);
                                }
                            }
                        }

                        Integer questionWayID = null;
                        if (json != null) {
                            QuestionWayPC qw = json.getQuestionWay();
                            if (qw != null) {
                                questionWayID = qw.getID();
                            }
                        }
                        String questionWayName = null;
                        if (json != null) {
                            QuestionWayPC qw2 = json.getQuestionWay();
                            if (qw2 != null) {
                                questionWayName = qw2.getName();
                            }
                        }
                        // The content list is always non-null here, even when the question way
                        // itself is missing.
                        QuestionWay questionWay = new QuestionWay(questionWayID, questionWayName, questionWayContentList);

                        // quesTypeList
                        ArrayList<QuestionType> quesTypeList = new ArrayList<>();
                        Iterable<QuestionTypePC> quesTypeListNet = json == null ? null : json.getQuesTypeList();
                        if (quesTypeListNet != null) {
                            // numbering continues across all question types
                            int typeIndex = 0;
                            for (QuestionTypePC item : quesTypeListNet) {
                                ArrayList<QuesListItem> list = new ArrayList<>();
                                Iterable<QuesListItemPC> quesListNet = item.getQuesList();
                                if (quesListNet != null) {
                                    for (QuesListItemPC listItemNet : quesListNet) {
                                        ArrayList<QuesCategory> categoryList = new ArrayList<>();
                                        Iterable<QuesCategoryPC> categoryListNet = listItemNet.getCategory();
                                        if (categoryListNet != null) {
                                            for (QuesCategoryPC category : categoryListNet) {
                                                String categoryID = category.getID();
                                                String categoriesName = category.getCategories();
                                                categoryList.add(new QuesCategory(categoryID, categoriesName));
                                            }
                                        }
                                        QuesDiffPC quesDifNet = listItemNet.getQuesDif();
                                        // The difficulty id is boxed only when the difficulty is
                                        // present. Otherwise the id and name are both null, but a
                                        // QuesDiff object is still created.
                                        Integer quesDifID = quesDifNet == null ? null : Integer.valueOf(quesDifNet.getID());

                                        QuesDiffPC quesDifNet2 = listItemNet.getQuesDif();
                                        String quesDifName = quesDifNet2 == null ? null : quesDifNet2.getName();
                                        QuesDiff quesDif = new QuesDiff(quesDifID, quesDifName);
                                        // The pre-increment makes numbering start at 1. For
                                        // example, types with 2 and 3 questions get numbers 1, 2
                                        // and 3, 4, 5.
                                        QuesListItem question = new QuesListItem(quesDif, categoryList, Integer.valueOf(++typeIndex));
                                        list.add(question);
                                    }
                                }
                                // The type keeps the server's quesNum as given, separate from the
                                // size of the list built above.
                                QuestionType type = new QuestionType(item.getID(), item.getName(), item.getQuesNum(), list);
                                quesTypeList.add(type);
                            }
                        }

                        // The breakdown id and title are copied into both the content bean and the
                        // outer bean.
                        ContentBean contentBean = new ContentBean(breakdown.getId(), breakdown.getTitle(), priorityLevel3, questionWay, quesTypeList);
                        DiffAndCountBean diffAndCountBean = new DiffAndCountBean(breakdown.getId(), breakdown.getTitle(), breakdown.getBankId(), breakdown.getQuesCount(), contentBean, breakdown.getDetailSource());
                        // The bean is posted as a sticky event before the route opens. A sticky
                        // post is kept for subscribers that register later, so the editing screen
                        // can pick it up once it is created.
                        EventDispatcher.getDefault().postSticky(new DiffCountHolder(diffAndCountBean));
                        RouterHelper.getInstance().build("/paper/paperinfozujuan/EditeDiffAndQuesCountActivity").navigation();
                    }
                }
                break;
            }
            default: {
                final PaperListFragment fragment = (PaperListFragment) target;
                // Clicks are ignored when the fragment is no longer added or when the view is not
                // the action button.
                if (fragment.isAdded() && view.getId() == R.id.paper_action_tv) {
                    if (position < fragment.papers.size()) {
                        PaperBean paperBean = fragment.papers.get(position);
                        // The position is stored and progress is shown before the request. Whether
                        // the paper is currently in the basket decides between removing and adding
                        // it.
                        fragment.selectedPosition = position;
                        fragment.showProgress();
                        if (paperBean.isPaperBasket()) {
                            // Removal goes through the view model's own method, which takes the
                            // paper id and the fragment's subject id.
                            fragment.getPaperActionViewModel().removePaperFromBasket(paperBean.getId(), fragment.subjectId);
                        } else {
                            PaperViewModel paperActionViewModel = fragment.getPaperActionViewModel();
                            int id = paperBean.getId();
                            int subjectId = fragment.subjectId;
                            // Adding reaches into the view model's repository and api directly and
                            // binds the call to the string-result LiveData. Nothing is sent when
                            // the repository is null.
                            PaperRepository repository = paperActionViewModel.repository;
                            if (repository != null) {
                                MutableLiveData<RetrofitBaseBean<String>> liveData = paperActionViewModel.getStringResultLiveData();
                                LiveDataBinder.bind(liveData, repository.api.addPaperToBasket(id, subjectId));
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Sends a delete request for the message at position, and the result arrives on
     * getBoolResultLiveData. The caller must have checked position against messages.size(). A null
     * service holder, API or call skips the request silently.
     */
    private static void messageDeleteRequest(MessageListActivity activity, int position) {
        MessageViewModel viewModel = activity.getMessageViewModel();
        String id = activity.messages.get(position).getId();
        ApiServiceHolder serviceHolder = viewModel.serviceHolder;
        if (serviceHolder != null) {
            MutableLiveData<RetrofitBaseBean<Boolean>> liveData = viewModel.getBoolResultLiveData();
            MessageApi messageApi = serviceHolder.messageApi;
            if (messageApi != null) {
                ApiCall<RetrofitBaseBean<Boolean>> call = messageApi.deleteMessage(id);
                if (call != null) {
                    LiveDataBinder.bind(liveData, call);
                }
            }
        }
    }

    /**
     * Same pattern as the delete helper, but it sends a read request and binds to
     * getBoolResultLiveData2. Keeping a separate LiveData stops read results from mixing with
     * delete results.
     */
    private static void messageReadRequest(MessageListActivity activity, int position) {
        MessageViewModel viewModel = activity.getMessageViewModel();
        String id = activity.messages.get(position).getId();
        ApiServiceHolder serviceHolder = viewModel.serviceHolder;
        if (serviceHolder != null) {
            MutableLiveData<RetrofitBaseBean<Boolean>> liveData = viewModel.getBoolResultLiveData2();
            MessageApi messageApi = serviceHolder.messageApi;
            if (messageApi != null) {
                ApiCall<RetrofitBaseBean<Boolean>> call = messageApi.readMessage(id);
                if (call != null) {
                    LiveDataBinder.bind(liveData, call);
                }
            }
        }
    }

    /**
     * Requests the full message detail and binds it to getMessageDetailLiveData. A missing service
     * holder, API or call again means no request and no error.
     */
    private static void messageDetailRequest(MessageListActivity activity, int position) {
        MessageViewModel viewModel = activity.getMessageViewModel();
        String id = activity.messages.get(position).getId();
        ApiServiceHolder serviceHolder = viewModel.serviceHolder;
        if (serviceHolder != null) {
            MutableLiveData<RetrofitBaseBean<MessageDetailBean>> liveData = viewModel.getMessageDetailLiveData();
            MessageApi messageApi = serviceHolder.messageApi;
            if (messageApi != null) {
                ApiCall<RetrofitBaseBean<MessageDetailBean>> call = messageApi.getMessageDetail(id);
                if (call != null) {
                    LiveDataBinder.bind(liveData, call);
                }
            }
        }
    }
}
