/*
 * Shows a checkout screen for an Order passed in the Payment extra and returns the outcome to the
 * caller through the pay_result, error_msg and extra_msg extras. Each onResume fills the header,
 * starts ChannelTask to fetch this app's channels and posts the order as a charge; both replies
 * arrive asynchronously and in either order. A charge that is already succeeded, finished or
 * closed ends the screen at once. Any other status locks the list to the charge's channel and
 * hands the charge to Yipay. The pay button posts the chosen channel, and the payment screen's
 * result comes back through onActivityResult.
 */
package com.soldatix.pay.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.soldatix.pay.android.util.AsyncTaskHttp;
import com.soldatix.pay.android.util.PayEnvironment;
import com.soldatix.pay.android.util.YipayUtils;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;


public class CashierActivity extends AppCompatActivity {

    /**
     * Read from the MerchantPackageName extra and passed to Yipay together with the charge.
     */
    private String merchantPackageName;

    /**
     * Channels shown in the list after filtering; null until ChannelTask finishes, or when no
     * channel is available.
     */
    private List<PayChannel> payChannels;

    // 用于获取支付信息的
    private Order payment = null;

    /**
     * Last charge reply parsed from JSON; its channel entry drives updatePayChannelsEnabled.
     */
    private Map<String, Object> charge;

    private ListView listChannels;
    private Button btnPay;


    /**
     * The selected channel id is read from the ListView tag, which getView sets for the checked
     * row. The click listener is removed before posting so that repeated taps cannot post the
     * charge twice, and onActivityResult puts it back.
     */
    private void btnPayClick(View v) {
        // 我们只能支持一个渠道一个渠道的支付
        String selectedChannelId = (String) listChannels.getTag();

        if (selectedChannelId != null && !selectedChannelId.isEmpty()) {
            btnPay.setOnClickListener(null);

            payment.setChannel(selectedChannelId);

            postChargeTask(payment);
        }
    }

    /**
     * Keeps only the channels that PayEnvironment.isSupported accepts and sets each channel's
     * enable flag to match. A null or empty collection yields null, which renderChannels treats as
     * nothing to show.
     */
    private List<PayChannel> filterChannels(PayChannelCollection payChannelCollection) {
        if (payChannelCollection != null && payChannelCollection.size() > 0) {
            List<PayChannel> channels = new ArrayList<>();

            for (PayChannel payChannel : payChannelCollection) {
                boolean enabled = PayEnvironment.isSupported(payChannel.getId(), "", this);

                payChannel.setEnable(enabled);

                if (enabled) {
                    channels.add(payChannel);
                }
            }
            Collections.sort(channels, new Comparator<PayChannel>() {
                @Override
                public int compare(PayChannel o1, PayChannel o2) {
                    return 0;
                }
            });
            return channels;
        }

        return null;
    }

    private void initUi() {
        if (payment == null) {
            return;
        }

        // 更新头部 UI
        TextView txtAmount = (TextView) findViewById(R.id.txtAmount);
        TextView txtDesc = (TextView) findViewById(R.id.txtDesc);

        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);

        // The amount is a string in hundredths of the currency unit, so "12345" shows as 123.45 in
        // the Locale.CHINA currency format; a non-numeric amount throws.
        txtAmount.setText(nf.format(Double.parseDouble(payment.getAmount()) / 100.0));
        txtDesc.setText(payment.getSubject());

        // 加载支付渠道。
        initChannelsUi(payment.getAppId());
    }

    /**
     * The response is parsed into a plain Map. A status of succeeded or finished ends with
     * success, and closed ends with fail; any other status starts the payment through Yipay with
     * the raw JSON. A null or empty reply does nothing, and an HTTP error ends with fail and the
     * error message.
     */
    private void postChargeTask(Order payment) {
        PaymentDataSource.postChargeTask(payment, new AsyncTaskHttp.DefaultHttpPostHandle<String>() {
            @Override
            public void success(String jsonString) {
                if (jsonString != null && !jsonString.isEmpty()) {
                    Log.d(YipayConfig.Log_Tag, jsonString);
                    charge = YipayUtils.GSON.fromJson(jsonString, Map.class);
                    String status = (String) charge.get("status");
                    if (status.equalsIgnoreCase("succeeded") || status.equalsIgnoreCase("finished")) {
                        setResultAndFinish("success", "", "");
                    } else if (status.equalsIgnoreCase("closed")) {
                        setResultAndFinish("fail", "invalid order", "订单已关闭");
                    } else {
                        // Locks the list to the charge's channel before the payment starts.
                        updatePayChannelsEnabled();

                        // 支付未完成，加载控件进行支付操作
                        Yipay.createPaymentWithPackage(CashierActivity.this, jsonString, merchantPackageName, null);
                    }
                }
            }

            @Override
            public void error(AsyncTaskHttp.HttpError error) {
                super.error(error);
                setResultAndFinish("fail", error.message, "");
            }
        });
    }

    /**
     * Fetches the channel list for an app id on a background thread and renders it on the UI
     * thread.
     */
    public class ChannelTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            String channelId = params[0];

            // For app id abc the URL is <CASHIER_BASE_URL>/channels/abc/3.
            String url = String.format("%s/%s/%s/3", YipayConfig.CASHIER_BASE_URL, "channels", channelId);

            Request.Builder builder = new Request.Builder();

            builder.url(url);
            builder.get();

            Request request = builder.build();

            OkHttpClient httpClient = YipayUtils.httpClient;

            try {
                // Blocks until the whole body is read; an IOException is logged and reported as
                // null.
                return httpClient.newCall(request).execute().body().string();
            } catch (IOException e) {
                Log.d(YipayConfig.Log_Tag, "无法获取支付渠道的信息", e);
                return null;
            }
        }

        @Override
        public void onPostExecute(String response) {
            // A failed fetch leaves the list as it was.
            if (response == null) {
                Log.d(YipayConfig.Log_Tag, "没有得到任何有关支付渠道的信息");
                return;
            }

            PayChannelCollection channels = new Gson().fromJson(response, PayChannelCollection.class);

            List<PayChannel> items = filterChannels(channels);

            renderChannels(items);
        }
    }

    private void initChannelsUi(String appId) {
        new ChannelTask().execute(appId);
    }

    /**
     * Stores the list before calling updatePayChannelsEnabled, so a charge that arrived first can
     * lock the channels; a null or empty list sets no adapter.
     */
    private void renderChannels(List<PayChannel> payChannels) {
        this.payChannels = payChannels;

        updatePayChannelsEnabled();

        if (payChannels != null && payChannels.size() > 0) {
            PayChannelAdapter adapter = new PayChannelAdapter(this, R.layout.channel_list_item, payChannels);
            listChannels.setAdapter(adapter);
        }
    }

    /**
     * Runs on every resume, so coming back to the screen posts the order again and reloads the
     * channels.
     */
    private void renderPayChannels() {
        initUi();
        postChargeTask(payment);
    }

    /**
     * Each row's position is kept as the tag of both the row and its radio button, so one onClick
     * serves both and can find the PayChannel.
     */
    public class PayChannelAdapter extends ArrayAdapter<PayChannel> implements View.OnClickListener {
        private int resource;

        public PayChannelAdapter(Context context, int resource, List<PayChannel> objects) {
            super(context, resource, objects);
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PayChannel payChannel = getItem(position);
            LinearLayout channelLayout;

            if (convertView == null) {
                // A new row is a LinearLayout that holds the inflated item layout, which is why
                // reused rows can be cast back to LinearLayout.
                channelLayout = new LinearLayout(getContext());

                String inflater = Context.LAYOUT_INFLATER_SERVICE;
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(inflater);

                vi.inflate(resource, channelLayout, true);
            } else {
                channelLayout = (LinearLayout) convertView;
            }

            channelLayout.setTag(position); // 这个是为了 OnClick 事件处理而使用的，而不是为了标识 convertView 用的

            TextView txtChannelName = (TextView) channelLayout.findViewById(R.id.txtChannelName);
            TextView txtChannelSubtitle = (TextView) channelLayout.findViewById(R.id.txtChannelSubtitle);
            TextView txtChannelLabel = (TextView) channelLayout.findViewById(R.id.txtChannelLabel);
            ImageView imageView = (ImageView) channelLayout.findViewById(R.id.imageLogo);
            RadioButton radioChannel = (RadioButton) channelLayout.findViewById(R.id.radioChannel);

            radioChannel.setTag(position);
            radioChannel.setOnClickListener(this);
            channelLayout.setOnClickListener(this);

            String payId = payChannel.getId();
            // The logo is the drawable resource named exactly like the channel id; getIdentifier
            // returns 0 when there is none.
            int id = getContext().getResources().getIdentifier(payId, "drawable", getContext().getPackageName());

            imageView.setImageResource(id);
            txtChannelName.setText(payChannel.getTitle());
            txtChannelSubtitle.setText(payChannel.getSubtitle());
            txtChannelLabel.setText(payChannel.getLabel());
            radioChannel.setChecked(payChannel.isChecked());
            // Keeps the ListView's checked state and its tag in step with the model; the tag is
            // what btnPayClick reads as the selection.
            listChannels.setItemChecked(position, payChannel.isChecked());
            if (payChannel.isChecked()) {
                listChannels.setTag(payChannel.getId());
            }

            return channelLayout;
        }

        @Override
        public void onClick(View v) {
            DataAutoTrackHelper.trackViewOnClick(v);
            int tag = (int) v.getTag();
            RadioButton rb = null;
            if (v instanceof RadioButton) {
                rb = (RadioButton) v;
            } else {
                rb = v.findViewById(R.id.radioChannel);
            }

            PayChannel selectedChannel = getItem(tag);
            // A disabled channel cannot be chosen: its radio is unchecked again and a toast
            // appears near the top of the screen.
            if (!selectedChannel.isEnable()) {
                rb.setChecked(false);

                Toast toast = Toast.makeText(CashierActivity.this, R.string.tip_not_update_channel, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 40);
                toast.show();
                return;
            }

            // Clears every row first so that at most one channel stays checked; the redraw then
            // updates the radios and the ListView tag.
            for (int i = 0; i < getCount(); ++i) {
                PayChannel payChannel = getItem(i);

                payChannel.setChecked(false);
            }

            if (!rb.isChecked()) {
                rb.setChecked(true);
            }
            getItem(tag).setChecked(rb.isChecked());

            notifyDataSetChanged();
        }
    }

    /**
     * Always reports RESULT_OK; the caller tells outcomes apart by the pay_result extra, such as
     * success, fail or cancel.
     */
    private void setResultAndFinish(String payResult, String errorMsg, String extraMsg) {
        Intent intent = new Intent();
        intent.putExtra("pay_result", payResult);
        intent.putExtra("error_msg", errorMsg);
        intent.putExtra("extra_msg", extraMsg);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Does nothing until both the charge and the channel list exist. When the charge names a
     * channel, only the channel whose id matches it, ignoring case, stays checked and enabled, and
     * all others are disabled. The user therefore cannot switch channels for an open charge.
     */
    private void updatePayChannelsEnabled() {
        if (charge == null || payChannels == null) {
            return;
        }

        String channel = null;

        if (charge.containsKey("channel")) {
            channel = (String) charge.get("channel");
        }

        if (channel == null || channel.isEmpty()) {
            return;
        }

        for (PayChannel payChannel : payChannels) {
            if (payChannel.getId().equalsIgnoreCase(channel)) {
                payChannel.setChecked(true);
                payChannel.setEnable(true);
            } else {
                payChannel.setChecked(false);
                payChannel.setEnable(false);
            }
        }

        ((ArrayAdapter)listChannels.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Restores the pay button in every case. Only an OK result from the Yipay payment request is
     * passed on; any other result keeps the screen open for another attempt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        btnPay.setOnClickListener(btyPayClickListener());

        if (requestCode == Yipay.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                setResultAndFinish(data.getExtras().getString("pay_result"),
                        data.getExtras().getString("error_msg"),
                        data.getExtras().getString("extra_msg"));
            }
        }
    }

    /**
     * Reports a cancel without extra_msg, then lets the system finish the activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("pay_result", "cancel");
        intent.putExtra("error_msg", "user_cancelled");

        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.cashier_title);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataAutoTrackHelper.trackViewOnClick(v);
                setResultAndFinish("cancel", "user_cancelled", "");
            }
        });

        listChannels = (ListView) findViewById(R.id.listChannels);
        btnPay = (Button) findViewById(R.id.btnPay);

        btnPay.setOnClickListener(btyPayClickListener());

        // The order arrives as a Serializable extra; if it is missing, initUi does nothing.
        payment = (Order) getIntent().getSerializableExtra("Payment");
        merchantPackageName = getIntent().getStringExtra("MerchantPackageName");
    }

    @Override
    public void onResume() {
        super.onResume();
        renderPayChannels();
    }

    private View.OnClickListener btyPayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataAutoTrackHelper.trackViewOnClick(v);
                CashierActivity.this.btnPayClick(v);
            }
        };
    }
}
