/*
 * One class serves as both the coupon reply observer (kind 0) and the load-more listener (kind 1),
 * and the two share the activity's pageIndex and coupons list. A pull-up raises pageIndex and asks
 * the activity for coupons. The reply arrives in onChanged, where it either replaces the list for
 * page 1 or is appended to it.
 */
package app.paper.callback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.callalio.common.bean.CouponResponseBean;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.paper.R;
import com.callalio.paper.activity.CouponSelectActivity;

import toast.ToastUtil2;

/**
 * The coupon picker's paging: kind 0 takes a page of coupons, kind 1 asks for the next page when
 * the list is pulled up.
 */
public final class CouponSelectCallback implements Observer<RetrofitBaseBean<RetrofitBaseBean<CouponResponseBean>>>, OnLoadMoreListener {
    public final CouponSelectActivity activity;
    public final int kind;

    public CouponSelectCallback(CouponSelectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Page 1 replaces the list, later pages append; the list shows when it has coupons and the empty view otherwise. */
    @Override
    public void onChanged(RetrofitBaseBean<RetrofitBaseBean<CouponResponseBean>> result) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) activity.findViewById(R.id.srf_refresh);
        // This runs before any check, so the load-more footer stops even when the reply carries no
        // page.
        refreshLayout.finishLoadMore();
        RetrofitBaseBean<CouponResponseBean> inner = result == null ? null : result.getData();
        CouponResponseBean page = inner == null ? null : inner.getData();
        if (page == null) {
            // Shows the message of the deepest level present: the inner reply's if it exists,
            // otherwise the outer one's.
            ToastUtil2.show(inner == null ? result == null ? null : result.getMsg() : inner.getMsg());
            return;
        }
        // For example, the first load with pageIndex 1 clears the list; a pull-up then sets
        // pageIndex to 2, and that page is appended after the first.
        if (activity.pageIndex == 1) {
            activity.coupons.clear();
        }
        activity.coupons.addAll(page.getList());
        activity.getAdapter().setList(activity.coupons);
        // A finished page marks the list as having no more data, which ends further load-more
        // pulls.
        refreshLayout.setNoMoreData(page.getFinished());
        boolean hasCoupons = !activity.coupons.isEmpty();
        ((LinearLayout) activity.findViewById(R.id.ll_coupon_list)).setVisibility(hasCoupons ? View.VISIBLE : View.GONE);
        ((FrameLayout) activity.findViewById(R.id.fl_coupon_empty)).setVisibility(hasCoupons ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        activity.pageIndex++;
        activity.loadCoupons();
    }
}
