/*
 * Answers whether a payment channel can run on this device, caching each checked channel's answer
 * in a lazily created static map until clear() empties it. Only channels listed in CHANNELS are
 * checked. For wx the check builds an IWXAPI and asks whether its app is installed.
 */
package com.soldatix.pay.android.util;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.soldatix.pay.android.YipayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayEnvironment {

	/**
	 * 需要进行判断的渠道
	 */
	private static final List<String> CHANNELS = new ArrayList<String>();

	static {
		CHANNELS.add("wx");
	}

	/**
	 * 保存渠道的环境判定结果
	 */
	private static Map<String, Boolean> channels = null;

	/**
	 * 重置渠道环境的判定结果
	 */
	public static void clear(){
		if(channels == null){
			return ;
		}
		channels.clear();
	}

	private static ChannelEnvironment createChannelEnvironmanetFactory(String channel, Context context) {
		if(channel.equalsIgnoreCase("wx")){
			return new WxChannelEnvironment(context);
		}
		return null;
	}
	public static boolean isSupported(String channel, String extra, Context context){
		if(channels == null){
			channels = new HashMap<String, Boolean>();
		}
		// A cached answer wins, so after clear() the next call re-runs the environment check.
		if(channels.containsKey(channel)){
			return channels.get(channel);
		}
		if(!CHANNELS.contains(channel)) {	//未列入检查的渠道视为支持
			return true;
		}
		ChannelEnvironment env = createChannelEnvironmanetFactory(channel, context);
		if(env == null) {
			return true;
		}
		boolean supported = env.isSupported();
		// Only answers from a real environment check are stored; unlisted channels and null
		// factory results are not cached.
		channels.put(channel, supported);
		return supported;
	}
	public interface ChannelEnvironment{
		public boolean isSupported();
	}

	public static class WxChannelEnvironment implements ChannelEnvironment {

		private IWXAPI wxApi = null;

		public WxChannelEnvironment(Context context) {
			try {
				// If creation throws, the error is logged and wxApi stays null, so isSupported
				// reports false.
				wxApi = WXAPIFactory.createWXAPI(context, null);
			} catch(java.lang.Exception ex) {
				Log.d(YipayConfig.Log_Tag, "创建Wx支付API时出错。", ex);
			}
		}

		public boolean isSupported() {
			if (wxApi == null) {
				return false;
			}
			return wxApi.isWXAppInstalled();
		}
	}
}
