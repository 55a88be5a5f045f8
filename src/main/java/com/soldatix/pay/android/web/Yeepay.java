/*
 * Replaces the base simulated page with a direct GET of a pay request built from the charge's
 * yeepay_wap credential, and swaps in YeepayWebViewClient as the view client. Both overrides run
 * from the WebPay constructor, setViewClient first.
 */
package com.soldatix.pay.android.web;

import android.app.Activity;

import com.soldatix.pay.android.YipayLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class Yeepay extends WebPay {

	public Yeepay(Activity activity, JSONObject charge) {
		super(activity, charge);
	}

	private String resultUrl;
	@Override
	public void pay(JSONObject charge) throws JSONException {
		try {
			this.channel = "yeepay_wap";
			// A missing extra, result_url, credential, yeepay_wap or credential field throws
			// JSONException. It is rethrown, so the WebPay constructor finishes with fail and
			// invalid_credential.
			JSONObject extra = charge.getJSONObject("extra");
			resultUrl = extra.getString("result_url");
			JSONObject credential = charge.getJSONObject("credential");
			JSONObject yeepayCredential = credential.getJSONObject("yeepay_wap");

			YipayLog.d("PaymentActivity start yeepay_wap credential : " + credential);

			String paramStr = null;
			String encryptkeyNew = null;
			String pdata = null;
			String merchantaccount = yeepayCredential.getString("merchantaccount");
			try {
				// encryptkey and data are URL-encoded as UTF-8 before going into the query;
				// merchantaccount is inserted as is.
				encryptkeyNew = URLEncoder.encode(yeepayCredential.getString("encryptkey"), "UTF-8");
				pdata = URLEncoder.encode(yeepayCredential.getString("data"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String mode = yeepayCredential.getString("mode");
			String YeepayUrl;
			// The mode "live" selects the live endpoint; any other mode value selects the test
			// endpoint.
			if ("live".equals(mode)) {
				YeepayUrl = "https://ok.Yeepay.com/paymobile/api/pay/request?merchantaccount=%s&encryptkey=%s&data=%s";
			} else {
				YeepayUrl = "http://mobiletest.Yeepay.com/paymobile/api/pay/request?merchantaccount=%s&encryptkey=%s&data=%s";
			}
			paramStr = String.format(YeepayUrl, merchantaccount, encryptkeyNew, pdata);
			request(paramStr, null);
		} catch (JSONException e) {
			throw e;

		}

	}

	@Override
	public void setViewClient() {
		Objects.requireNonNull(webViewEx);
		webViewEx.setWebViewClient(new YeepayWebViewClient(this, webViewEx));
	}

}
