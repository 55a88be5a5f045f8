/*
 * Drives a two-tab membership purchase screen: tab 1 (plus) and tab 2 (enjoy) each swap their own
 * fragment into rl_right and set memberTab, which later routes coupon events. initViews asks the
 * AppViewModel for coupons; initData checks login, sizes the tab buttons, opens the starting tab
 * and registers observers and click handlers; onResume re-requests member data. setPlusGoods and
 * setEnjoyGoods store the chosen product and put its price in the shared totalPrice, applyCoupon
 * subtracts a discount from it, and refreshOpenButton writes the result onto the open button.
 * sortCoupons ranks a coupon list with the three comparator classes.
 */
package com.callalio.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.callalio.common.bean.CouponBean;
import com.callalio.common.bean.MemberResponse;
import com.callalio.common.bean.RuleBean;
import com.callalio.common.view.CommonToolbar;
import com.callalio.me.R;

import app.main.BaseActivity;
import app.classroom.MemberCallback;
import app.classroom.MemberClickListener;
import app.classroom.UserInfoCallback;
import app.classroom.UserPermissionCallback;
import app.model4.CouponHolder;
import app.model4.IdNamePair;
import app.common.ImageRotator;
import fragment.MemberEnjoyFragment;
import app.classes.MemberPlusFragment;
import json.JsonParser;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import net.garrobex.ApiClient;
import app.support.PrefsHelper;
import provider.ViewModelLookup;
import service.MemberService;
import app.statusbar.StatusBarUtil;
import subject.SubjectViewModel;
import app.chart.pie.CustomToast;
import app.vm.AppViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/me/MemberActivity")
public final class MemberActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    /**
     * Read from preferences in initData; onResume reads the preference again itself instead of
     * using this field.
     */
    public int subjectId;
    /**
     * Only set by applyCoupon when its discount is positive, so it keeps its last positive value;
     * refreshOpenButton shows a price suffix only while it is above zero.
     */
    public float plusDiscount;
    public float enjoyDiscount;
    /**
     * Holds numeric text, since refreshOpenButton parses it with Float.parseFloat; starts as "0".
     */
    public String plusPrice;
    public String enjoyPriceText;

    /**
     * Null until applyCoupon first runs, which clamps negative or zero reductions to 0.
     */
    public Integer couponReduce;

    /**
     * Sent as strings in the coupon request, so the first request asks for page "1" of size "50".
     */
    public int pageIndex;
    public final int pageSize;

    /**
     * Stays 0 until a CouponHolder event arrives while the plus tab is shown; sortCoupons marks
     * the coupon with this id as selected.
     */
    public int plusCouponId;
    public int enjoyCouponId;
    public float plusCouponReduce;
    public float enjoyCouponReduce;
    /**
     * Filled from IdNamePair events, together with subjectName.
     */
    public int eventSubjectId;
    public String subjectName;
    /**
     * Starts empty and is handed to whichever tab fragment is shown.
     */
    public ArrayList<CouponBean> couponList;
    /**
     * Lazy so the ViewModel lookup runs on first getValue, once the activity exists, rather than
     * during construction.
     */
    public final Lazy<AppViewModel> memberViewModel;
    public final Lazy<SubjectViewModel> subjectViewModel;

    public MemberActivity() {
        super();

        this.plusList = new ArrayList<MemberResponse.MemberBodyBean.MemberBean>();
        this.enjoyList = new ArrayList<MemberResponse.MemberBodyBean.MemberBean>();
        this.plusPrice = "0";
        this.enjoyPriceText = "0";
        this.plusGoodsName = "";
        this.enjoyGoodsName = "";
        this.pageIndex = 1;
        this.pageSize = 50;
        this.subjectName = "";
        this.couponList = new ArrayList<CouponBean>();
        this.memberViewModel = LazyKt.lazy(new Function0<AppViewModel>() {
            @Override
            public AppViewModel invoke() {
                return (AppViewModel) ViewModelLookup.of(MemberActivity.this).get(AppViewModel.class);
            }
        });
        this.subjectViewModel = LazyKt.lazy(new Function0<SubjectViewModel>() {
            @Override
            public SubjectViewModel invoke() {
                return (SubjectViewModel) ViewModelLookup.of(MemberActivity.this).get(SubjectViewModel.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void setFullScreen() {
        StatusBarUtil.setLightStatusBarMode(this);
    }

    @Override
    public void initViews() {
        // Every value is a string except "type", which goes in as the Integer 1.
        HashMap paramsUse = new HashMap();
        paramsUse.put("status", "1");
        paramsUse.put("type", 1);
        paramsUse.put("pageIndex", String.valueOf(this.pageIndex));
        paramsUse.put("pageSize", String.valueOf(this.pageSize));
        // The coupon list arrives later through couponData, which initData observes with
        // MemberCallback mode 2.
        this.memberViewModel.getValue().fetchCoupon(paramsUse);
    }

    @Override
    public void initData() {
        // Without a login, opens the login screen and finishes; the early return skips all view
        // setup below.
        if (!PrefsHelper.getBoolean2("LOGGED_IN", false)) {
            ARouter.getInstance().build("/login/LoginByMobileActivity").navigation();
            this.finish();
            return;
        }
        this.subjectId = PrefsHelper.getInt2("SUBJECT_ID");
        Intent intent = this.getIntent();
        // A value of 1 opens the plus tab; any other value, including the default 0 when there is
        // no intent or extra, opens the enjoy tab.
        int selectMemberTab = intent == null ? 0 : intent.getIntExtra("member_tab_index", 0);

        // the four tab and open buttons take 56% of the screen width
        ViewGroup.LayoutParams enjoyParams = ((TextView) this.findViewById(R.id.tv_enjoy)).getLayoutParams();
        WindowManager windowManager = this.getWindowManager();
        // For a 1080 px wide display, 1080 * 0.56 = 604.8, and the int cast truncates it to 604
        // px.
        enjoyParams.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.56);
        ((TextView) this.findViewById(R.id.tv_enjoy)).setLayoutParams(enjoyParams);
        ViewGroup.LayoutParams openEnjoyParams = ((TextView) this.findViewById(R.id.btn_open_enjoy)).getLayoutParams();
        openEnjoyParams.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.56);
        ((TextView) this.findViewById(R.id.btn_open_enjoy)).setLayoutParams(openEnjoyParams);
        ViewGroup.LayoutParams memberParams = ((TextView) this.findViewById(R.id.tv_member)).getLayoutParams();
        memberParams.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.56);
        ((TextView) this.findViewById(R.id.tv_member)).setLayoutParams(memberParams);
        ViewGroup.LayoutParams openMemberParams = ((TextView) this.findViewById(R.id.btn_open_member)).getLayoutParams();
        openMemberParams.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.56);
        ((TextView) this.findViewById(R.id.btn_open_member)).setLayoutParams(openMemberParams);
        ((CommonToolbar) this.findViewById(R.id.member_toolbar)).applyTheme(0x7f060071, 0x7f0603ad, true);
        String avatarUrl = PrefsHelper.getString2("AVATAR");
        // An empty avatar string shows the default drawable instead of starting a load.
        this.loadAvatar(avatarUrl);
        String userName = PrefsHelper.getString2("USER_NAME");
        // Names under 11 characters are shown whole; longer ones keep their first 11 characters
        // plus "...", so a 15-character name shows 11 characters and the suffix, and a name of
        // exactly 11 also gets the suffix.
        if (userName.length() < 11) {
            ((TextView) this.findViewById(R.id.txt_username)).setText(userName);
        } else {
            String head = userName.substring(0, 11);
            userName = head + "...";
            ((TextView) this.findViewById(R.id.txt_username)).setText(userName);
        }

        // Showing a tab here also sets memberTab and the open button text before any observer or
        // click handler exists.
        if (selectMemberTab == 1) {
            this.showPlusFragment(this.plusList, this.couponList);
        } else {
            this.showEnjoyFragment(this.enjoyList, this.couponList);
        }

        // subjectData gets two observers, MemberCallback modes 0 and 1, and both run on each
        // change.
        this.getSubjectViewModel().subjectData.observe(this, new MemberCallback(this, 0));
        ((TextView) this.findViewById(R.id.tv_enjoy)).setOnClickListener(new MemberClickListener(this, 1));
        ((TextView) this.findViewById(R.id.btn_open_enjoy)).setOnClickListener(new MemberClickListener(this, 2));
        ((TextView) this.findViewById(R.id.tv_member)).setOnClickListener(new MemberClickListener(this, 3));
        ((TextView) this.findViewById(R.id.btn_open_member)).setOnClickListener(new MemberClickListener(this, 4));
        ((TextView) this.findViewById(R.id.btn_member_latest)).setOnClickListener(new MemberClickListener(this, 5));
        ((TextView) this.findViewById(R.id.btn_member_helper)).setOnClickListener(new MemberClickListener(this, 6));
        this.getSubjectViewModel().subjectData.observe(this, new MemberCallback(this, 1));
        // Receives the response to the coupon request sent from initViews.
        this.memberViewModel.getValue().couponData.observe(this, new MemberCallback(this, 2));
        ((TextView) this.findViewById(R.id.txt_open_member)).setOnClickListener(new MemberClickListener(this, 7));
        ((TextView) this.findViewById(R.id.btn_close)).setOnClickListener(new MemberClickListener(this, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The member list is requested only when logged in, while the per-subject request below is
        // sent every time; both run on every resume, so the data refreshes when the user comes
        // back.
        if (PrefsHelper.getBoolean2("LOGGED_IN", false)) {
            ApiClient.INSTANCE.createService(MemberService.class).getMemberList()
                    .enqueue(new UserInfoCallback(this));
        }

        int subject = PrefsHelper.getInt2("SUBJECT_ID");
        ApiClient.INSTANCE.createService(MemberService.class).getMemberListBySubject(subject)
                .enqueue(new UserPermissionCallback(this));
    }

    /**
     * Calling getValue creates the SubjectViewModel on first use.
     */
    public final SubjectViewModel getSubjectViewModel() {
        return this.subjectViewModel.getValue();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(CouponHolder event) {
        // A null coupon leaves both stored selections unchanged; otherwise the rule JSON is parsed
        // and its reduce text must be numeric, or parseFloat throws.
        if (event.coupon != null) {
            RuleBean ruleBean = new JsonParser().fromJson(event.coupon.getRule(), RuleBean.class);
            // Routes by the tab shown when the event arrives: 1 updates the plus selection, any
            // other value (2, or 0 before a tab is shown) updates the enjoy selection.
            if (this.memberTab == 1) {
                this.plusCouponId = event.coupon.getId();
                this.plusCouponReduce = Float.parseFloat(ruleBean.getReduce());
            } else {
                this.enjoyCouponId = event.coupon.getId();
                this.enjoyCouponReduce = Float.parseFloat(ruleBean.getReduce());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(IdNamePair event) {
        this.eventSubjectId = event.recordId;
        this.subjectName = event.subjectName;
    }

    public final void showEnjoyFragment(ArrayList<MemberResponse.MemberBodyBean.MemberBean> enjoyList,
                                        ArrayList<CouponBean> couponList) {
        // memberTab is set before refreshOpenButton and before choiceStatus is computed, so
        // choice_status is always true here.
        this.memberTab = 2;
        this.refreshOpenButton(2);
        ((RelativeLayout) this.findViewById(R.id.rl_enjoy)).setVisibility(View.VISIBLE);
        ((RelativeLayout) this.findViewById(R.id.rl_member)).setVisibility(View.GONE);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        boolean choiceStatus = this.memberTab != 1;
        Fragment fragment = new MemberEnjoyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("enjoy", enjoyList);
        bundle.putSerializable("coupon", couponList);
        bundle.putBoolean("choice_status", choiceStatus);
        fragment.setArguments(bundle);
        // replace swaps out whichever tab fragment was in rl_right.
        fragmentTransaction.replace(R.id.rl_right, fragment);
        fragmentTransaction.commit();
    }

    public final void showPlusFragment(ArrayList<MemberResponse.MemberBodyBean.MemberBean> plusList,
                                       ArrayList<CouponBean> couponList) {
        // As with the enjoy tab, memberTab is already 1 when choiceStatus is computed, so
        // choice_status is always true.
        this.memberTab = 1;
        this.refreshOpenButton(1);
        ((RelativeLayout) this.findViewById(R.id.rl_enjoy)).setVisibility(View.GONE);
        ((RelativeLayout) this.findViewById(R.id.rl_member)).setVisibility(View.VISIBLE);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        boolean choiceStatus = this.memberTab == 1;
        Fragment fragment = new MemberPlusFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("plus", plusList);
        bundle.putSerializable("coupon", couponList);
        bundle.putBoolean("choice_status", choiceStatus);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.rl_right, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Non-empty URLs load through Glide with circle cropping, using the default avatar both while
     * loading and on error.
     */
    public final void loadAvatar(String avatarUrl) {
        if (avatarUrl.length() > 0) {
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(this).load(avatarUrl).placeholder(R.drawable.ic_user_avatar).apply(options)
                    .error(R.drawable.ic_user_avatar).into((ImageView) this.findViewById(R.id.iv_user));
        } else {
            ((ImageView) this.findViewById(R.id.iv_user)).setImageResource(R.drawable.ic_user_avatar);
        }

    }

    /**
     * priceFragment must be numeric text; "99.9" gives totalPrice 99.9f, overwriting any price
     * left there by setEnjoyGoods.
     */
    public final void setPlusGoods(int goodsId, String priceFragment, String goodsNameFragment) {
        this.plusGoodsId = goodsId;
        this.plusPrice = priceFragment;
        this.totalPrice = Float.parseFloat(priceFragment);
        this.plusGoodsName = goodsNameFragment;
    }

    /**
     * Shared by both tabs: it holds the price from whichever of setPlusGoods or setEnjoyGoods ran
     * last, and applyCoupon subtracts from it.
     */
    public float totalPrice;
    public ArrayList<MemberResponse.MemberBodyBean.MemberBean> plusList;
    public int plusGoodsId;
    public String plusGoodsName;


    /**
     * Same rule as setPlusGoods: priceFragment must parse as a float and replaces totalPrice.
     */
    public final void setEnjoyGoods(int goodsId, String priceFragment, String goodsNameFragment, int enjoyType) {
        this.enjoyGoodsId = goodsId;
        this.enjoyPriceText = priceFragment;
        this.totalPrice = Float.parseFloat(priceFragment);
        this.enjoyGoodsName = goodsNameFragment;
        this.enjoyType = enjoyType;
    }

    public ArrayList<MemberResponse.MemberBodyBean.MemberBean> enjoyList;
    public String enjoyGoodsName;
    public int enjoyGoodsId;
    public int enjoyType;


    /**
     * Example: totalPrice 199, discount 20, type "PLUS" gives plusPrice "179.0", plusDiscount 20
     * and tab 1. Any type other than "PLUS" is treated as enjoy. A discount of 0 still rewrites
     * the price string (to the total) but leaves the stored discount alone. A reduce of -5 becomes
     * 0.
     */
    public final void applyCoupon(float discount, String type, int reduce) {
        this.couponReduce = reduce <= 0 ? 0 : reduce;
        int tab;
        if (Objects.equals(type, "PLUS")) {
            if (discount > 0.0F) {
                this.plusDiscount = discount;
            }

            this.plusPrice = String.valueOf(this.totalPrice - discount);
            tab = 1;
        } else {
            if (discount > 0.0F) {
                this.enjoyDiscount = discount;
            }

            this.enjoyPriceText = String.valueOf(this.totalPrice - discount);
            tab = 2;
        }

        this.refreshOpenButton(tab);
    }

    /**
     * Tabs 1 and 2 rewrite both the open button and the hint text; any other value changes
     * nothing. The price suffix appears only while that tab's stored discount is positive.
     */
    public final void refreshOpenButton(int memberTab) {
        String plusBtnText;
        switch (memberTab) {
        case 1:
            if (this.plusDiscount > 0.0F) {
                // The price string is parsed back to a float and formatted by
                // ImageRotator.formatFloat before it goes into the bracketed suffix.
                plusBtnText = this.getString(R.string.open_member_plus) + "\uff08"
                        + ImageRotator.formatFloat(Float.parseFloat(this.plusPrice)) + "\u5143\uff09";
            } else {
                plusBtnText = this.getString(R.string.open_member_plus);
            }

            ((TextView) this.findViewById(R.id.txt_open_member)).setText(plusBtnText);
            ((TextView) this.findViewById(R.id.btn_close)).setText(this.getString(R.string.member_plus_hint));
            break;
        case 2:
            if (this.enjoyDiscount > 0.0F) {
                plusBtnText = this.getString(R.string.open_member_enjoy) + "\uff08"
                        + ImageRotator.formatFloat(Float.parseFloat(this.enjoyPriceText)) + "\u5143\uff09";
            } else {
                plusBtnText = this.getString(R.string.open_member_enjoy);
            }

            ((TextView) this.findViewById(R.id.txt_open_member)).setText(plusBtnText);
            ((TextView) this.findViewById(R.id.btn_close)).setText(this.getString(R.string.member_enjoy_hint));
        }

    }

    /**
     * Sorts couponList in place and returns the same list. Example with memberType "PLUS" and
     * price 100: a PLUS coupon with threshold 50 gets useSort 2, while one with threshold 150, or
     * any coupon of another type, gets 1. Coupons whose id matches the stored selection for that
     * type are marked selected; this method never clears the flag. Parse failures from JSON,
     * integers or dates escape unchecked through sneakyThrow.
     */
    public final ArrayList<CouponBean> sortCoupons(ArrayList<CouponBean> couponList, String memberType, float price) {
        try {
            for (CouponBean coupon : couponList) {
                RuleBean ruleBean = new JsonParser().fromJson(coupon.getRule(), RuleBean.class);
                coupon.setUseSort(Objects.equals(ruleBean.getMemberType(), memberType)
                        && Integer.parseInt(ruleBean.getThreshold()) <= price ? 2 : 1);
                coupon.setReducePrice(Integer.parseInt(ruleBean.getReduce()));
                String dateStr = coupon.getEndTime();
                // Parses end times like "yyyy-MM-dd HH:mm:ss" in the default time zone into epoch
                // milliseconds for EndTimeComparator.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                coupon.setEndTimeTamp(simpleDateFormat.parse(dateStr).getTime());
                if (Objects.equals(memberType, "PLUS") && coupon.getId() == this.plusCouponId) {
                    coupon.setSelected(true);
                }

                if (Objects.equals(memberType, "ENJOY") && coupon.getId() == this.enjoyCouponId) {
                    coupon.setSelected(true);
                }
            }

            // usable coupons first, then earliest end time, then highest reduction
            CollectionsKt.sortWith(couponList,
                    new ReducePriceComparator(new EndTimeComparator(new UseSortComparator())));

            return couponList;
        } catch (Throwable thrown) {
            // sneakyThrow itself throws; the throw keyword only satisfies the compiler's need for
            // a terminating statement.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 shows the toast; every other result is ignored.
        if (resultCode == 1000) {
            CustomToast.show(this, R.drawable.ic_warning, getString(R.string.open_member_result), 0, 0);
        }

    }

    /**
     * 0 until a tab is first shown, then 1 for plus or 2 for enjoy.
     */
    public int memberTab;

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so this cast does no checking and rethrows the
        // original throwable unchanged.
        throw (T) thrown;
    }
}
