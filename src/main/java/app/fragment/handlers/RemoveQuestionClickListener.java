/*
 * Removes one question from the basket when its callback fires. It first posts the question id on
 * the default EventDispatcher and shows the fragment's progress indicator, then sends a remove
 * request for the fragment's subjectId. The resulting call is bound to the view model's
 * removeLiveData, so the outcome arrives through that LiveData rather than being returned here.
 */
package app.fragment.handlers;

import androidx.lifecycle.MutableLiveData;

import com.callalio.common.bean.RemoveQuesBody;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.main.fragment.ZujuanCenterFragment;

import listeners.BasketClickCallback;

import app.click.LifecycleBinder;

import app.repository.BasketRepository;

import app.viewmodel.QuestionBasketViewModel;

import checks.Checks;

import network.ApiCall;

import app.api.BasketApi;

import app.model.sheet.IntValueHolder;

import events.EventDispatcher;

public final class RemoveQuestionClickListener implements BasketClickCallback {
    public final ZujuanCenterFragment fragment;
    public final int questionId;

    public RemoveQuestionClickListener(ZujuanCenterFragment fragment, int questionId) {
        this.fragment = fragment;
        this.questionId = questionId;
    }

    @Override
    public final void onClick() {
        ZujuanCenterFragment.Companion companion = ZujuanCenterFragment.COMPANION;
        Checks.checkNotNullParameter(fragment, "this$0");
        EventDispatcher.getDefault().post(new IntValueHolder(this.questionId));
        fragment.showProgress();
        QuestionBasketViewModel viewModel = fragment.getPermissionViewModel();
        int subjectId = fragment.subjectId;
        // The id goes in as its decimal string; for example, 42 becomes "42".
        RemoveQuesBody body = new RemoveQuesBody(String.valueOf(this.questionId));
        BasketRepository repository = viewModel.repository;
        // If the repository, its api or the call is null, no request is sent, even though the
        // event was posted and progress is showing.
        if (repository != null) {
            MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Integer>>> liveData = viewModel.removeLiveData;
            BasketApi api = repository.api;
            if (api != null) {
                ApiCall<RetrofitBaseBean<Integer>> call = api.removeQuestions(subjectId, body);
                if (call != null) {
                    LifecycleBinder.bind(liveData, call);
                }
            }
        }
    }
}
