/*
 * Holds the shared Gson, which pretty-prints, maps fields to lower_case_with_underscores names and
 * skips HTML escaping, plus one OkHttpClient reused for every async request.
 */
package com.soldatix.pay.android.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

public class YipayUtils {

	public static final Gson GSON = new GsonBuilder()
		.setPrettyPrinting()
		.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
		.disableHtmlEscaping()
		.create();

	public static final OkHttpClient httpClient = new OkHttpClient();

}
