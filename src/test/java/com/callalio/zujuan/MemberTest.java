/*
 * Robolectric tests that drive the app's membership, payment, deposit, coupon, points, order and
 * card screens against the shared fake backend, then check both the rendered views and the JSON
 * data the backend holds for its first user. A test usually signs in through signedIn, opens the
 * main screen on a bottom tab with onTab, and then follows taps. open and click assert that a tap
 * started the expected screen and build it from the started intent; route does the same for a
 * router path. shown waits for a text and returns its view, and around climbs from a view to the
 * ancestor that holds an id. The points-center controller is kept in a field so that the @After
 * method can end it before the next test runs.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.activity.CouponActivity;
import com.callalio.common.activity.MemberActivity;
import com.callalio.common.activity.PayActivity;
import com.callalio.common.activity.TransferActivity;
import com.callalio.common.activity.WebActivity;
import com.callalio.common.bean.CouponBean;
import com.callalio.common.fragment.MemberFragment;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.common.dialog.CommonCardSubjectDialog;
import com.callalio.common.dialog.CommonExchangeDialog;
import com.callalio.common.dialog.DepositRechargeDialog;
import com.callalio.main.fragment.MeFragment;
import com.callalio.main.fragment.ZujuanFragment;
import com.callalio.me.activity.CardActivity;
import com.callalio.me.activity.CdkeyActivity;
import com.callalio.me.activity.DepositActivity;
import com.callalio.me.activity.MenuDetailActivity;
import com.callalio.me.activity.MyOrderActivity;
import com.callalio.me.activity.PointsDetailsActivity;
import com.callalio.me.activity.ScoreAddressActivity;
import com.callalio.me.activity.ScoreCenterActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldatix.autotrack.android.sdk.DataAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util8.PrefsHelper;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Membership, payment, orders, coupons and cards, points; each from the tab or link that opens it. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends AppTest {

    /** The main screen of the signed-in teacher, on the given bottom tab. */
    static MainActivity onTab(int tab, Class<? extends Fragment> page) throws InterruptedException {
        // Subject 11 is the same key that the membership tests read under the teacher's groups, so
        // it must be stored before the main screen is built.
        signedIn();
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before it is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(tab).performClick();
        // The fragment's class name serves as the wait's label, and the condition reads the
        // fragment now in the content container, so the wait holds until the tab switch has
        // committed.
        await(page.getSimpleName(), () -> page.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_content)));
        return main;
    }

    /** The teacher signed in, past the splash (agreement accepted, the click tracker started). */
    static void signedIn() {
        signIn(60, 60 * 24);
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        PrefsHelper.putString2("STUDY_LEVEL", "初中");
        PrefsHelper.putString2("SUBJECT", "数学");
        DataAPI.init(RuntimeEnvironment.getApplication(), "", "");
    }

    /** Taps the view and builds the screen that the tap started. */
    static <T extends Activity> T open(View view, Class<T> screen) throws InterruptedException {
        // Because the screen is built from the very intent that the tap produced, its extras reach
        // the new screen exactly as the app set them.
        return Robolectric.buildActivity(screen, click(view, screen)).setup().get();
    }

    /** Taps the view and returns the intent of the screen that the tap started. */
    static Intent click(View view, Class<? extends Activity> screen) throws InterruptedException {
        view.performClick();
        // The started intent is captured instead of letting Robolectric launch it, and comparing
        // class names makes a wrong target fail here rather than when the screen is built.
        Intent intent = awaitStarted();
        assertEquals(screen.getName(), started(intent));
        return intent;
    }

    static View shown(Activity activity, String text) throws InterruptedException {
        // The wait's label is the quoted text; the view is looked up again after the wait, so the
        // caller gets the view that exists once the text has appeared.
        await("\"" + text + "\"", () -> withText(activity, text) != null);
        return withText(activity, text);
    }

    /** The nearest view around the given one that holds the id. */
    static View around(View view, int id) {
        while (view.findViewById(id) == null) view = (View) view.getParent();
        // findViewById also matches the view itself, so a view that holds the id is returned as
        // is. If no ancestor holds it, the climb ends in a ClassCastException at the non-View root
        // parent or in a NullPointerException on a detached view.
        return view.findViewById(id);
    }

    /** The screen opened by its route, built from the intent that the route started. */
    static <T extends Activity> T route(String path, Class<T> screen) throws InterruptedException {
        // navigation() is called without a context, and the started intent is read back from
        // Robolectric instead of being run.
        ARouter.getInstance().build(path).navigation();
        Intent intent = awaitStarted();
        assertEquals(screen.getName(), started(intent));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    JsonObject teacher() {
        // Gson hands back the live object, not a copy, so a test can change the seeded teacher
        // here before a screen loads it.
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    JsonObject card(int id) {
        // The coupons are searched linearly by id; the first match wins.
        for (JsonElement card : teacher().getAsJsonArray("coupons")) {
            if (card.getAsJsonObject().get("id").getAsInt() == id) return card.getAsJsonObject();
        }
        // A missing id gives null, so a caller that chains get() fails with a NullPointerException
        // instead of a failed assertion.
        return null;
    }

    /** The member tab shows the 至尊 plans with their questions and answers, its exclusive tab the 尊享 plans. */
    @Test
    public void theMemberTabComparesThePlansAndTheirBenefits() throws Exception {
        MainActivity main = onTab(R.id.tab_member, MemberFragment.class);
        shown(main, "至尊会员12个月");
        assertNotNull(withText(main, "至尊会员1个月"));
        shown(main, "会员有哪些权益？");
        // The label switches the plan list; the null check below proves that the 至尊 rows are
        // replaced, not merely joined by the 尊享 rows.
        main.findViewById(com.callalio.common.R.id.tvActivityLabel).performClick();
        shown(main, "尊享会员12个月");
        assertNull(withText(main, "至尊会员12个月"));
    }

    /** A membership bought is granted once the order is paid; unpaid, nothing changes. The member tab below polls no order. */
    @Test
    public void aMembershipBoughtShowsOncePaidAndUnpaidNothingChanges() throws Exception {
        // The member tab stays open underneath so that its poll timer can be inspected after
        // buying from the separate member screen.
        MainActivity main = onTab(R.id.tab_member, MemberFragment.class);
        MemberActivity member = route("/common/MemberActivity", MemberActivity.class);
        shown(member, "至尊会员12个月");
        ((CheckBox) member.findViewById(com.callalio.common.R.id.cbAgreementCheck)).setChecked(true);
        // The agreement box is ticked first; the plan's price button then raises the pay sheet.
        member.findViewById(com.callalio.common.R.id.payStr1).performClick();
        // The sheet is searched in the window's decor view, not in the activity content, and the
        // same submit view serves both attempts below.
        await("the pay sheet", () -> member.getWindow().getDecorView().findViewById(2131296943) != null);
        View submit = member.getWindow().getDecorView().findViewById(2131296943);

        submit.performClick();
        cashier(member, "支付宝", false);
        shown(member, "支付失败");
        // After the failed charge, group 11 still holds the plan the teacher had before, 尊享会员.
        assertEquals("尊享会员", teacher().getAsJsonObject("groups").getAsJsonObject("11").get("name").getAsString());

        submit.performClick();
        cashier(member, "支付宝", true);
        shown(member, "支付成功");
        TextView name = member.findViewById(com.callalio.common.R.id.userName);
        await("the membership", () -> "至尊会员".contentEquals(name.getText()));
        // Buying from the member screen must not make the tab underneath start polling for an
        // order.
        assertNull(((MemberFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content)).getPollTimer());
    }

    /** From the member tab: the payment's result reaches the tab, which shows the membership once its order is paid. */
    @Test
    public void aMembershipBoughtFromTheTabShowsThereOncePaid() throws Exception {
        MainActivity main = onTab(R.id.tab_member, MemberFragment.class);
        shown(main, "至尊会员12个月");
        ((CheckBox) main.findViewById(com.callalio.common.R.id.cbAgreementCheck)).setChecked(true);
        main.findViewById(com.callalio.common.R.id.payStr1).performClick();
        await("the pay sheet", () -> main.getWindow().getDecorView().findViewById(2131296943) != null);
        // Unlike the previous test, the whole purchase happens on the tab itself, so the tab is
        // what has to receive the result.
        main.getWindow().getDecorView().findViewById(2131296943).performClick();
        cashier(main, "支付宝", true);
        TextView name = main.findViewById(com.callalio.common.R.id.userName);
        await("the membership", () -> "至尊会员".contentEquals(name.getText()));
        // The backend's record changes as well as the label, so the wait above is not met by a
        // label alone.
        assertEquals("至尊会员", teacher().getAsJsonObject("groups").getAsJsonObject("11").get("name").getAsString());
    }

    /** On the member screen the me tab routes to after sign-in (/me/MemberActivity): the ENJOY page lists its plans, the PLUS header the PLUS ones. */
    @Test
    public void theMeTabsMemberScreenShowsEachKindsPlans() throws Exception {
        signedIn();
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        // No main screen is built here; the me module's member screen, a different class from the
        // common one, is reached by its route only.
        com.callalio.me.activity.MemberActivity member = route("/me/MemberActivity", com.callalio.me.activity.MemberActivity.class);
        shown(member, "尊享会员12个月");
        // The PLUS header swaps the list, and the null check shows the ENJOY rows are gone.
        member.findViewById(com.callalio.me.R.id.tvPlusContent).performClick();
        shown(member, "PLUS会员12个月");
        assertNull(withText(member, "尊享会员12个月"));
    }

    /** The best usable coupon is applied to the chosen plan; another one picked from the list replaces it. */
    @Test
    public void theBestCouponIsAppliedAndAnotherCanBePicked() throws Exception {
        MainActivity main = onTab(R.id.tab_member, MemberFragment.class);
        await("the plans", () -> main.findViewById(com.callalio.common.R.id.tv_discount_message) != null);
        TextView discount = main.findViewById(com.callalio.common.R.id.tv_discount_message);
        TextView price = main.findViewById(com.callalio.common.R.id.payStr1);
        // Both prices come from the same base: 397 less the best coupon's 30 gives 367, and 397
        // less the picked coupon's 10 gives 387.
        await("the best coupon", () -> "立减30元 >".contentEquals(discount.getText()) && price.getText().toString().contains("367元"));
        CouponActivity coupons = open(discount, CouponActivity.class);
        // Only the row's check area selects a coupon, so the click goes to the rl_check that
        // surrounds the coupon's title.
        around(shown(coupons, "至尊会员立减10元"), com.callalio.common.R.id.rl_check).performClick();
        // Confirming closes the list and hands the pick back to the tab, which is what the wait
        // below watches.
        coupons.findViewById(com.callalio.common.R.id.tv_determine).performClick();
        await("the picked coupon", () -> "立减10元 >".contentEquals(discount.getText()) && price.getText().toString().contains("387元"));
    }

    /** A coupon list with one coupon selected draws that coupon on the selected background and the other on the normal one. */
    @Test
    public void aCouponListDrawsOnlyTheSelectedCouponSelected() {
        app.adapter4.CouponAdapter adapter = new app.adapter4.CouponAdapter();
        CouponBean picked = new CouponBean();
        picked.setId(1);
        CouponBean other = new CouponBean();
        other.setId(2);
        adapter.setList(Arrays.asList(picked, other));
        // The selection is set after the list and before any row is bound, so both rows are drawn
        // against it.
        adapter.selectedCoupon = picked;
        // The RecyclerView only serves as the parent for creating holders; it is never given the
        // adapter.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        int[] backgrounds = new int[2];
        for (int row = 0; row < 2; row++) {
            BaseViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, row);
            // The shadow tells which drawable resource the row background was inflated from, so
            // the check does not depend on pixels.
            backgrounds[row] = Shadows.shadowOf(holder.itemView.getBackground()).getCreatedFromResId();
        }
        assertArrayEquals(new int[]{R.drawable.bg_coupon_selected, R.drawable.bg_coupon_normal}, backgrounds);
    }

    /** The cashier lists the channels this device can pay by; the chosen one is charged and its answer shown. */
    @Test
    public void theCashierChargesTheChosenChannelAndShowsItsAnswer() throws Exception {
        MainActivity main = onTab(R.id.tab_member, MemberFragment.class);
        DepositActivity deposit = open(main.findViewById(com.callalio.common.R.id.rlyRecharge), DepositActivity.class);
        // The seeded balance is 35.50, and the 50 amount is preselected, which puts it on the
        // button.
        shown(deposit, "余额：35.50 储值");
        shown(deposit, "50元  立即充值");
        PayActivity pay = open(deposit.findViewById(com.callalio.me.R.id.tv_ok), PayActivity.class);
        pay.findViewById(com.callalio.common.R.id.btn_pay).performClick();
        // The QQ wallet channel is charged and told to fail.
        cashier(pay, "QQ钱包", false);
        shown(pay, "支付失败");
        // The newest order is the last in the teacher's orders array; even after the failed charge
        // it is recorded with its channel and status 1.
        JsonObject order = teacher().getAsJsonArray("orders").get(teacher().getAsJsonArray("orders").size() - 1).getAsJsonObject();
        assertEquals("qpay", order.get("channel").getAsString());
        assertEquals(1, order.get("status").getAsInt());
    }

    /** The deposit is topped up once the top-up is paid. */
    @Test
    public void theDepositIsToppedUpOncePaid() throws Exception {
        MainActivity main = onTab(R.id.tab_member, MemberFragment.class);
        // The controller is kept so the deposit screen can be paused and resumed after paying.
        ActivityController<DepositActivity> controller = Robolectric.buildActivity(DepositActivity.class,
                click(main.findViewById(com.callalio.common.R.id.rlyRecharge), DepositActivity.class));
        DepositActivity deposit = controller.setup().get();
        shown(deposit, "余额：35.50 储值");
        shown(deposit, "50元  立即充值");
        PayActivity pay = open(deposit.findViewById(com.callalio.me.R.id.tv_ok), PayActivity.class);
        pay.findViewById(com.callalio.common.R.id.btn_pay).performClick();
        cashier(pay, "支付宝", true);
        await("the payment confirmed", pay::isFinishing);
        // The balance is only expected after this pause and resume, when the screen is back on
        // top: 35.50 plus the 50 paid gives 85.50.
        controller.pause().resume();
        shown(deposit, "余额：85.50 储值");
    }

    /** A top-up whose payment went through keeps its waiting label while the payment is confirmed. */
    @Test
    public void aPaidTopUpKeepsItsWaitingLabelWhileItIsConfirmed() throws Exception {
        MainActivity main = onTab(R.id.tab_member, MemberFragment.class);
        DepositActivity deposit = open(main.findViewById(com.callalio.common.R.id.rlyRecharge), DepositActivity.class);
        shown(deposit, "50元  立即充值");
        PayActivity pay = open(deposit.findViewById(com.callalio.me.R.id.tv_ok), PayActivity.class);
        TextView button = pay.findViewById(com.callalio.common.R.id.btn_pay);
        button.performClick();
        cashier(pay, "支付宝", true);
        // The label is read right after the cashier, before the pay screen finishes, so this is
        // the state while the payment is still being confirmed.
        assertEquals("支付成功请稍后", button.getText().toString());
        await("the payment confirmed", pay::isFinishing);
    }

    /** With no amount preselected, the top-up button reads without an amount. */
    @Test
    public void theTopUpButtonReadsWithoutAnAmountWhenNoneIsPreselected() throws Exception {
        // Clearing every store's selected flag before the main screen is built means no amount is
        // preselected when the deposit screen loads.
        for (JsonElement store : backend.data().getAsJsonObject("stores").getAsJsonArray("store")) store.getAsJsonObject().addProperty("selected", false);
        MainActivity main = onTab(R.id.tab_member, MemberFragment.class);
        DepositActivity deposit = open(main.findViewById(com.callalio.common.R.id.rlyRecharge), DepositActivity.class);
        // The saving label shows that the amounts have loaded before the button text is read.
        shown(deposit, "立省2元");
        assertEquals("立即充值", ((TextView) deposit.findViewById(com.callalio.me.R.id.makeSureBtn)).getText().toString());
    }

    /** A web page's top-up sheet offers the amount that the page asks for and tops the deposit up through the cashier. */
    @Test
    public void aWebPagesTopUpSheetPaysTheAmountItAsksFor() throws Exception {
        signedIn();
        // The web screen is built directly with a URL extra; no page script has to run for the
        // bridge call below.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("URL", "https://h5.example/store.html")).setup().get();
        ((WebActivity.JsBridge) Shadows.shadowOf(web.getWebView()).getJavascriptInterface("android")).rechargeStore("{\"amount\":50}");
        View sheet = dialog(web, DepositRechargeDialog.class).requireView();
        // The amount arrives asynchronously in the sheet's amount field, so the test waits for it
        // before paying.
        await("the amount", () -> "50".contentEquals(((TextView) sheet.findViewById(com.callalio.common.R.id.use_panpan_macro)).getText()));
        sheet.findViewById(com.callalio.common.R.id.recharge_pay).performClick();
        cashier(web, "支付宝", true);
        // The same seed as the deposit tests: 35.50 plus 50 gives 85.50.
        assertEquals("85.50", teacher().getAsJsonObject("assets").get("store").getAsString());
        // The payment's result is passed back to the page through a URL load whose text carries
        // the STORE order type.
        assertTrue(Shadows.shadowOf(web.getWebView()).getLastLoadedUrl().contains("\"orderType\":\"STORE\""));
    }

    /**
     * Set only by scoreCenter(), so it stays null in tests that never open the points center.
     */
    ActivityController<ScoreCenterActivity> scoreCenter;

    /** The check-in pop-up keeps a layout listener on the points center until the screen ends: it would run in the next test. */
    @After
    public void endThePointsCenter() {
        // Pause, stop and destroy run in lifecycle order; without them the check-in pop-up's
        // listener would keep running in the next test.
        if (scoreCenter != null) scoreCenter.pause().stop().destroy();
    }

    /** The points center as the home tab opens it. */
    ScoreCenterActivity scoreCenter() throws InterruptedException {
        // The points center is reached from the home tab's score-center entry, not by route.
        MainActivity main = onTab(R.id.tab_zujuan, ZujuanFragment.class);
        scoreCenter = Robolectric.buildActivity(ScoreCenterActivity.class, click(main.findViewById(R.id.mLayoutScoreCenter), ScoreCenterActivity.class));
        ScoreCenterActivity center = scoreCenter.setup().get();
        TextView score = center.findViewById(com.callalio.me.R.id.tv_score);
        // 120 is the seeded score, the base for the point counts the tests below expect.
        await("the points", () -> "120".contentEquals(score.getText()));
        return center;
    }

    /** The points center's tasks, at the end of its list. */
    static View task(ScoreCenterActivity center, String name) throws InterruptedException {
        RecyclerView list = center.findViewById(com.callalio.me.R.id.rv_score_center);
        // The list is complete only when the adapter holds its three items; a shorter count means
        // it is still loading.
        await("the tasks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The tasks are the last item, so scrolling there makes their rows laid out and findable.
        list.scrollToPosition(2);
        // Each task row's action button is found from the task's name, and that button is
        // returned.
        return around(shown(center, name), com.callalio.me.R.id.btn);
    }

    /** Taps the row that holds the text. */
    static void tap(View text) {
        while (!text.hasOnClickListeners()) text = (View) text.getParent();
        // The climb stops at the first view with a click listener; with none on the way up it
        // fails as around does.
        text.performClick();
    }

    /** The dialog fragment of the type that the screen shows. */
    static <T extends DialogFragment> T dialog(FragmentActivity screen, Class<T> type) throws InterruptedException {
        // The type's simple name labels the wait.
        await(type.getSimpleName(), () -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        // reduce keeps the last matching fragment, so when a second dialog of the same type is
        // added the newer one is returned.
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).reduce((a, b) -> b).get());
    }

    /** The day's check-in and a finished task's claim each add their points, once. */
    @Test
    public void checkingInAndClaimingATaskAddTheirPointsOnce() throws Exception {
        ScoreCenterActivity center = scoreCenter();
        TextView score = center.findViewById(com.callalio.me.R.id.tv_score);
        // The check-in pop-up is a PopupWindow, not a fragment, so it is read from the application
        // shadow.
        await("the check-in pop-up", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.callalio.me.R.id.signLayout).performClick();
        // The check-in adds 5: 120 becomes 125.
        await("the check-in's points", () -> "125".contentEquals(score.getText()));

        View claim = task(center, "完善个人信息");
        // A finished but unclaimed task's button reads 领取.
        assertEquals("领取", ((TextView) claim).getText().toString());
        claim.performClick();
        // Claiming adds 30: 125 becomes 155, and the backend records task 3 with status 2.
        await("the task's points", () -> "155".contentEquals(score.getText()));
        assertEquals(2, teacher().getAsJsonObject("taskStatus").get("3").getAsInt());
    }

    /** Following the account reports its task done, and its row then offers the points to claim. */
    @Test
    public void followingTheAccountOffersItsPointsToClaim() throws Exception {
        ScoreCenterActivity center = scoreCenter();
        View follow = task(center, "关注公众号");
        assertEquals("去关注", ((TextView) follow).getText().toString());
        follow.performClick();
        RecyclerView list = center.findViewById(com.callalio.me.R.id.rv_score_center);
        await("the points to claim", () -> {
            // The row may be rebound while the list refreshes, so each poll scrolls again and
            // finds the name anew before reading its button.
            list.scrollToPosition(2);
            View name = withText(center, "关注公众号");
            return name != null && "领取".contentEquals(((TextView) around(name, com.callalio.me.R.id.btn)).getText());
        });
        // After the refresh the list still has its three items, so the tasks were replaced, not
        // added a second time.
        assertEquals("the tasks are listed once", 3, list.getAdapter().getItemCount());
    }

    /** The day's check-in is a row of the points history. */
    @Test
    public void theDaysCheckInIsListedInThePointsHistory() throws Exception {
        ScoreCenterActivity center = scoreCenter();
        await("the check-in pop-up", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.callalio.me.R.id.signLayout).performClick();
        await("the check-in's points", () -> "125".contentEquals(((TextView) center.findViewById(com.callalio.me.R.id.tv_score)).getText()));
        // The history is opened through the task row's link and must show the check-in made above.
        shown(open(task(center, "查看积分明细"), PointsDetailsActivity.class), "每日签到");
    }

    /** Points buy a gift whose shipping address screen then opens; a gift dearer than the points is refused. */
    @Test
    public void pointsBuyAGiftThenItsAddressIsAskedAndTooFewPointsAreRefused() throws Exception {
        ScoreCenterActivity center = scoreCenter();
        // The speaker costs more than the 120 points held.
        around(shown(center, "蓝牙音箱"), com.callalio.me.R.id.tv_convert_score).performClick();
        // change_btnNegative is the dialog's confirm button here; confirming is what triggers the
        // refusal.
        dialog(center, CommonExchangeDialog.class).getDialog().findViewById(com.callalio.common.R.id.change_btnNegative).performClick();
        await("the refusal", () -> "积分不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        around(shown(center, "定制笔记本"), com.callalio.me.R.id.tv_convert_score).performClick();
        CommonExchangeDialog confirm = dialog(center, CommonExchangeDialog.class);
        // Before the notebook is bought, the confirmation carries the one-month validity notice.
        assertNotNull(withText(confirm.getDialog().getWindow().getDecorView(), "积分兑换的礼品自兑换成功1个月内有效"));
        confirm.getDialog().findViewById(com.callalio.common.R.id.change_btnNegative).performClick();
        // The address question is a second CommonExchangeDialog, so the wait excludes the
        // confirmation dialog by identity.
        await("the address question", () -> center.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommonExchangeDialog && f != confirm));
        // dialog() returns the newest match, which is the address question.
        CommonExchangeDialog ask = dialog(center, CommonExchangeDialog.class);
        ScoreAddressActivity address = open(ask.getDialog().findViewById(com.callalio.common.R.id.change_btnNegative), ScoreAddressActivity.class);
        // Buying the notebook leaves 20 of the 120 points, so it cost 100.
        assertEquals("20", teacher().getAsJsonObject("assets").get("score").getAsString());

        ((EditText) address.findViewById(com.callalio.me.R.id.contactUserNameEditText)).setText("王老师");
        ((EditText) address.findViewById(com.callalio.me.R.id.contactPhoneEditText)).setText("13812345678");
        // Saving without an area first raises the area picker, whose OK button takes the picker's
        // default.
        address.findViewById(com.callalio.me.R.id.orderBtn).performClick();
        await("the area picker", () -> address.getWindow().getDecorView().findViewById(com.callalio.me.R.id.tvOk) != null);
        address.getWindow().getDecorView().findViewById(com.callalio.me.R.id.tvOk).performClick();
        ((EditText) address.findViewById(com.callalio.me.R.id.contactEditTextLL)).setText("文一路1号");
        // cancelBtn is the button that saves the address and ends the screen.
        address.findViewById(com.callalio.me.R.id.cancelBtn).performClick();
        await("the address saved", address::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The area label separates its parts with double spaces; with them removed, the label plus
        // the street must equal the address saved on the newest points row.
        String area = ((TextView) address.findViewById(com.callalio.me.R.id.tv_area)).getText().toString().replace("  ", "");
        assertEquals(area + "文一路1号", teacher().getAsJsonArray("scoreDetails").get(teacher().getAsJsonArray("scoreDetails").size() - 1)
                .getAsJsonObject().getAsJsonObject("delivery").get("address").getAsString());
    }

    /** The points history, opened by its task's link, lists all points, the earned ones and the spent ones. */
    @Test
    public void thePointsHistoryListsAllEarnedAndSpentPoints() throws Exception {
        ScoreCenterActivity center = scoreCenter();
        PointsDetailsActivity history = open(task(center, "查看积分明细"), PointsDetailsActivity.class);
        ViewPager pager = history.findViewById(com.callalio.me.R.id.viewPager);
        // A limit of 2 keeps all three pages' fragments alive, so each one gets a view without
        // being selected.
        pager.setOffscreenPageLimit(2);
        // Page 0 lists all points, page 1 the earned ones and page 2 the spent ones; null entries
        // only pad the rows to equal length and are skipped.
        String[][] pages = {{"注册奖励", "兑换组卷下载券"}, {"注册奖励", null}, {"兑换组卷下载券", null}};
        String[][] absent = {{}, {"兑换组卷下载券"}, {"注册奖励"}};
        for (int page = 0; page < 3; page++) {
            Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page);
            for (String text : pages[page]) {
                if (text != null) await(text, () -> fragment.getView() != null && withText(fragment.getView(), text) != null);
            }
            // The absent checks run after that page's wait has seen a view, so getView() is not
            // null here.
            for (String text : absent[page]) assertNull(withText(fragment.getView(), text));
        }
    }

    /** A gift in the points history whose address is still missing opens its address screen; the other rows have no such link. */
    @Test
    public void aGiftInThePointsHistoryWithoutItsAddressOpensTheAddressScreen() throws Exception {
        // The row is added before the history opens, and its addressExists flag false marks a gift
        // still waiting for its address.
        teacher().getAsJsonArray("scoreDetails").add(new Gson().fromJson("{\"symbol\":0,\"score\":100,\"remark\":\"兑换定制笔记本\","
                + "\"sourceId\":1009,\"addressExists\":false,\"createDate\":\"2024-03-06 10:00:00\",\"commodityType\":1}", JsonObject.class));
        PointsDetailsActivity history = open(task(scoreCenter(), "查看积分明细"), PointsDetailsActivity.class);
        // The download-coupon row keeps its address link hidden.
        assertEquals(View.GONE, around(shown(history, "兑换组卷下载券"), com.callalio.me.R.id.tv_address_buy).getVisibility());
        Intent address = click(around(shown(history, "兑换定制笔记本"), com.callalio.me.R.id.tv_address_buy), ScoreAddressActivity.class);
        // The row's sourceId 1009 is passed on as the TASK_ID extra, as a string.
        assertEquals("1009", address.getStringExtra("TASK_ID"));
    }

    /** The member help rows open their pages, the customer-service row the chat page. */
    @Test
    public void theMemberHelpRowsOpenTheirPagesAndTheCustomerServiceChat() throws Exception {
        MainActivity main = onTab(R.id.tab_member, MemberFragment.class);
        // The text itself has no listener, so tap climbs to its clickable row.
        tap(shown(main, "在线客服"));
        Intent chat = awaitStarted();
        assertEquals(MenuDetailActivity.class.getName(), started(chat));
        assertEquals("在线客服", chat.getStringExtra("MEMBER_HELP_TITLE"));
        // The MEMBER_HELP_LIST extra carries the chat page's address rather than a list, so only
        // its prefix is checked.
        assertTrue(chat.getStringExtra("MEMBER_HELP_LIST").startsWith("https://api.sobot.com/chat/"));
        shown(Robolectric.buildActivity(MenuDetailActivity.class, chat).setup().get(), "在线客服");
    }

    /** The me tab's orders list each product's orders, newest first, with their state. */
    @Test
    public void myOrdersShowEachProductsOrdersWithTheirState() throws Exception {
        MainActivity main = onTab(R.id.tab_me, MeFragment.class);
        // The orders screen opens from the me tab's order entry.
        MyOrderActivity orders = open(main.findViewById(R.id.miv_order), MyOrderActivity.class);
        // The first page lists the membership order as paid.
        shown(orders, "订单号：ZJ20240301001");
        assertNotNull(withText(orders, "尊享会员12个月"));
        assertNotNull(withText(orders, "已支付"));
        ((ViewPager) orders.findViewById(com.callalio.me.R.id.vp)).setCurrentItem(2);
        shown(orders, "50储值");
        assertNotNull(withText(orders, "待支付"));
    }

    /** The cards screen lists unused, used and expired cards; a member card is activated for the chosen subject. */
    @Test
    public void cardsListByStateAndAMemberCardActivatesForTheChosenSubject() throws Exception {
        MainActivity main = onTab(R.id.tab_me, MeFragment.class);
        // The cards screen opens from the me tab's purchase entry; its pages hold unused, used and
        // expired cards.
        CardActivity cards = open(main.findViewById(R.id.miv_purchase), CardActivity.class);
        View row = shown(cards, "12个月尊享会员兑换卡");
        assertNotNull(withText(cards, "尊享会员立减20元"));
        ViewPager pager = cards.findViewById(com.callalio.me.R.id.view_page);
        pager.setCurrentItem(1);
        shown(cards, "组卷下载券");
        pager.setCurrentItem(2);
        shown(cards, "至尊会员立减50元");
        // Back on the unused page, so the row found above is on screen again.
        pager.setCurrentItem(0);

        // the teacher's 尊享会员 of English runs to mid-2030: the card's 12 months start from its end
        JsonObject held = teacher().getAsJsonObject("groups").getAsJsonObject("11").deepCopy();
        // deepCopy keeps group 11 untouched when the copy's expiry is changed for subject 12.
        held.addProperty("expireDate", "2030-06-30 23:59:59");
        teacher().getAsJsonObject("groups").add("12", held);
        ((View) row.getParent()).findViewById(com.callalio.me.R.id.tv_arrow_right).performClick();
        View choose = dialog(cards, CommonCardSubjectDialog.class).requireView();
        TextView use = choose.findViewById(com.callalio.common.R.id.btn_cancel);
        // The subject dialog's btn_cancel is its use button; it becomes enabled once the subjects
        // have loaded.
        await("the subject usable", use::isEnabled);
        ((View) withText(choose, "英语").getParent()).performClick();
        use.performClick();
        shown(cards, "是否确定立即兑换12个月尊享会员(英语)？");
        shown(cards, "确定").performClick();
        await("the card used", () -> "使用成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, card(611).get("status").getAsInt());
        assertEquals("尊享会员", teacher().getAsJsonObject("groups").getAsJsonObject("12").get("name").getAsString());
        // Card 611 is marked used with status 2, and the held group's expiry moves exactly one
        // year later, so the 12 months start from where it ends.
        assertEquals("2031-06-30 23:59:59", teacher().getAsJsonObject("groups").getAsJsonObject("12").get("expireDate").getAsString());
    }

    /** Opened from a push, the cards screen shows the unused cards. */
    @Test
    public void aPushOpensTheCardsScreen() throws Exception {
        signedIn();
        // The push payload names the card screen's route in its actionBody.
        Intent push = new Intent().putExtra("payload", "{\"actionBody\":\"/me/CardActivity\"}");
        // Building TransferActivity is enough to start the routed screen; its own instance is not
        // needed.
        Robolectric.buildActivity(TransferActivity.class, push).setup();
        Intent intent = awaitStarted();
        assertEquals(CardActivity.class.getName(), started(intent));
        shown(Robolectric.buildActivity(CardActivity.class, intent).setup().get(), "12个月尊享会员兑换卡");
    }

    /** An exchange code from the member tab puts its card among the unused ones, once. */
    @Test
    public void anExchangeCodeGivesItsCardOnce() throws Exception {
        MainActivity main = onTab(R.id.tab_member, MemberFragment.class);
        CdkeyActivity cdkey = open(main.findViewById(com.callalio.common.R.id.rlyExchangeCode), CdkeyActivity.class);
        EditText code = cdkey.findViewById(com.callalio.me.R.id.et_cdkey);
        code.setText("zjvip2024");
        // The redeem button is looked up by a literal id.
        View redeem = cdkey.findViewById(2131298036);
        redeem.performClick();
        await("the redemption", () -> "兑换成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The redeemed card is the newest entry in the teacher's coupons.
        assertEquals("3个月尊享会员兑换卡", teacher().getAsJsonArray("coupons").get(teacher().getAsJsonArray("coupons").size() - 1)
                .getAsJsonObject().get("name").getAsString());

        // The same code in upper case is refused as already used, so codes are matched without
        // regard to case.
        code.setText("ZJVIP2024");
        redeem.performClick();
        await("the refusal", () -> "兑换码已被使用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** With no stages on the server, the exchange-code screen still opens, with an empty subject grid. */
    @Test
    public void theExchangeCodeScreenOpensWhenTheServerListsNoStages() throws Exception {
        MainActivity main = onTab(R.id.tab_member, MemberFragment.class);
        // The stages are emptied after the tab is up but before the exchange-code screen is
        // opened, so only that screen sees an empty list.
        backend.data().add("stages", new JsonArray());
        CdkeyActivity cdkey = open(main.findViewById(com.callalio.common.R.id.rlyExchangeCode), CdkeyActivity.class);
        RecyclerView grid = cdkey.findViewById(com.callalio.me.R.id.recyclerView);
        await("the stage grid", () -> grid.getAdapter() != null);
        // The grid gets an adapter even with no stages, and it holds no items.
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
