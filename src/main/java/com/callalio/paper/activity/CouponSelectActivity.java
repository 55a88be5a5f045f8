/*
 * Lets the user pick a coupon from a list. The currently selected coupon and an optional
 * ready-made coupon response arrive as intent extras and are read lazily; the response, when
 * present, fills the list directly, and otherwise loadCoupons asks AppViewModel for a page.
 * CouponSelectCallback objects with codes 0 and 1 receive the LiveData results and the load-more
 * requests, and ViewClickHandler handles the confirm button.
 */
package com.callalio.paper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.callalio.common.bean.CouponBean;
import com.callalio.common.bean.CouponResponseBean;
import com.callalio.paper.R;

import app.paper.callback.CouponSelectCallback;
import app.listener.ViewClickHandler;
import app.adapter4.CouponAdapter;
import androidx.lifecycle.ViewModelProviders;
import kotlin.collections.MapsKt;
import app.main.BaseActivity;
import app.vm.AppViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class CouponSelectActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The adapter is created only on the first getAdapter call, through CouponAdapterFactory.
     */
    public final Lazy adapter = LazyKt.lazy(CouponAdapterFactory.INSTANCE);
    /**
     * The list instance passed to the adapter's setList; it is refilled in place from the intent
     * response.
     */
    public final ArrayList<CouponBean> coupons = new ArrayList<>();
    public final Lazy selectedCoupon;
    public final Lazy couponResponse;
    public final Lazy viewModel;
    /**
     * Set to 1 in the constructor and sent as a string in the next request.
     */
    public int pageIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_select;
    }

    @Override
    public void initViews() {
        // The view model is asked for data only when no response came with the intent; otherwise
        // the intent data is shown without a request.
        if (getCouponResponse() == null) {
            loadCoupons();
        }
    }

    @Override
    public void initData() {
        ((AppViewModel) viewModel.getValue()).getCouponLiveData().observe(this,
                new CouponSelectCallback(this, 0));
    }

    @Override
    public void initListeners() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(getAdapter());

        // The preselected coupon from the intent, or null, is given to the adapter before its list
        // is set.
        getAdapter().selectedCoupon = (CouponBean) selectedCoupon.getValue();
        CouponResponseBean response = getCouponResponse();
        if (response != null) {
            // A response with a null list leaves coupons unchanged; otherwise its contents are
            // replaced by the response list.
            ArrayList beans = response.getList();
            if (beans != null) {
                coupons.clear();
                coupons.addAll(beans);
            }
        }

        getAdapter().setList(coupons);
        CouponResponseBean response2 = getCouponResponse();
        // The list panel shows only when a response exists and its list is non-null and non-empty.
        // A null response, a null list or an empty list all show the empty panel, even while a
        // request started in initViews is still pending.
        boolean hasCoupons = false;
        if (response2 != null) {
            boolean hasList = false;
            CouponResponseBean response3 = getCouponResponse();
            Collection list = response3 == null ? null : response3.getList();
            if (list != null) {
                hasCoupons = true;
            }

            if (hasCoupons && !list.isEmpty()) {
                hasList = true;
            }

            if (hasList) {
                ((LinearLayout) findViewById(R.id.ll_coupon_list)).setVisibility(View.VISIBLE);
                ((FrameLayout) findViewById(R.id.fl_coupon_empty)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) findViewById(R.id.ll_coupon_list)).setVisibility(View.GONE);
                ((FrameLayout) findViewById(R.id.fl_coupon_empty)).setVisibility(View.VISIBLE);
            }
        } else {
            ((LinearLayout) findViewById(R.id.ll_coupon_list)).setVisibility(View.GONE);
            ((FrameLayout) findViewById(R.id.fl_coupon_empty)).setVisibility(View.VISIBLE);
        }

        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(new ViewClickHandler(this));
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.srf_refresh);
        CouponResponseBean response4 = getCouponResponse();
        // Load-more is disabled from the start when the response is marked finished; without a
        // response, loading more stays allowed.
        refreshLayout.setNoMoreData(response4 != null ? response4.getFinished() : false);
        // Load-more events reach CouponSelectCallback with code 1.
        refreshLayout.setOnLoadMoreListener(new CouponSelectCallback(this, 1));
    }

    public final CouponAdapter getAdapter() {
        return (CouponAdapter) adapter.getValue();
    }

    public final CouponResponseBean getCouponResponse() {
        return (CouponResponseBean) couponResponse.getValue();
    }

    public final void loadCoupons() {
        // Sends fixed type and status values and the current pageIndex, all as strings.
        Pair[] params = new Pair[]{new Pair<>("type", String.valueOf(3)), new Pair<>("pageIndex",
                String.valueOf(pageIndex)), new Pair<>("status", String.valueOf(1))};
        ((AppViewModel) viewModel.getValue()).loadCoupons(MapsKt.mapOf(params));
    }

    public CouponSelectActivity() {
        this.selectedCoupon = LazyKt.lazy(new Function0<CouponBean>() {
            @Override
            public final CouponBean invoke() {
                Intent intent = getIntent();
                // getIntent may be null, and instanceof rejects both null and any other type, so a
                // missing or mistyped extra yields null.
                Serializable serializable = intent == null ? null : intent.getSerializableExtra("selected_coupon");
                return serializable instanceof CouponBean ? (CouponBean) serializable : null;
            }
        });
        this.couponResponse = LazyKt.lazy(new Function0<CouponResponseBean>() {
            @Override
            public final CouponResponseBean invoke() {
                Intent intent = getIntent();
                Serializable serializable = intent == null ? null : intent.getSerializableExtra("coupon_response");
                return serializable instanceof CouponResponseBean ? (CouponResponseBean) serializable : null;
            }
        });
        this.viewModel = LazyKt.lazy(new Function0<AppViewModel>() {
            @Override
            public final AppViewModel invoke() {
                // The view model is scoped to this activity, so the same instance is returned for
                // the activity's lifetime.
                return ViewModelProviders.of(CouponSelectActivity.this).get(AppViewModel.class);
            }
        });
        this.pageIndex = DEFAULT_VALUE + 1;
    }
}
