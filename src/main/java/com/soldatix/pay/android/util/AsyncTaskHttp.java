/*
 * Runs one HTTP request described by an AsyncRequest on an AsyncTask worker thread, then reports
 * the outcome to the request's HttpPostHandle on the UI thread. doInBackground builds the OkHttp
 * request and executes it on the shared client in YipayUtils. It packs the raw body, or a
 * serialized HttpError, into a ResponseResult's iserror and data fields. onPostExecute decodes
 * data with the shared Gson and, when a handle is set, calls one of its methods.
 */
package com.soldatix.pay.android.util;

import android.os.AsyncTask;
import android.util.Log;

import com.soldatix.pay.android.YipayConfig;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AsyncTaskHttp<T> extends AsyncTask<String, Void, ResponseResult> {

	public enum ContentType {
		DEFAULT,
		JSON
	}
	/**
	 * Error shape passed to error(). Failures raised inside this class use code "-1" and status
	 * -1, while a failed HTTP response is decoded from its body into these fields.
	 */
	public static class HttpError {

		public String code;

		public String message;

		public int status;

	}
	public interface HttpPostHandle<T> {
		public void success(T result);

		public void error(HttpError error);
	}
	public enum Method {
		GET,
		POST
	}
	public static class AsyncRequest<T> {

		public String url;

		public Method method = Method.GET;

		public Class<T> response;

		public ContentType contentType = ContentType.DEFAULT;

		public String body;

		public HttpPostHandle<T> handle;

	}
	/**
	 * Handle that only logs failures as JSON under the config log tag, so subclasses implement
	 * just success.
	 */
	public static abstract class DefaultHttpPostHandle<T> implements HttpPostHandle<T> {

		public void error(HttpError error) {
			Log.d(YipayConfig.Log_Tag, "异步请求数据失败，失败原因：\r\n" + YipayUtils.GSON.toJson(error));
		}

	}
	private static String RESPONSE_PARSE_ERROR = "返回结果格式错误";

	private AsyncRequest<T> _request;

	public AsyncTaskHttp(AsyncRequest<T> request) {
		_request = request;
	}

	/**
	 * Returns the JSON UTF-8 media type for ContentType.JSON and null for DEFAULT. A null type
	 * means the request body is never attached.
	 */
	private MediaType createMedia() {
		MediaType mediaType = null;
		switch(_request.contentType) {
			case JSON:
				mediaType = MediaType.parse("application/json; charset=utf-8");
				break;
		}
		return mediaType;
	}

	@Override
	public ResponseResult doInBackground(String... strings) {
		MediaType mediaType = createMedia();
		RequestBody body = null;
		if (mediaType != null) {
			if (_request.body != null && !_request.body.isEmpty()) {
				body = RequestBody.create(mediaType, _request.body);
			}
		}
		Request request = null;
		Request.Builder builder = new Request.Builder();
		builder.url(_request.url);
		switch(_request.method) {
			case GET:
				builder.get();
				request = builder.build();
				break;
			case POST:
				// POST always needs a body, so with no usable JSON body an empty one is sent,
				// typed null under DEFAULT.
				builder.post(body != null ? body : RequestBody.create(mediaType, ""));
				request = builder.build();
				break;
		}
		ResponseResult result = new ResponseResult();
		OkHttpClient client = YipayUtils.httpClient;
		try {
			Call call = client.newCall(request);
			Response response = call.execute();
			// A non-2xx status still hands its body over as data, which onPostExecute then tries
			// to read as an HttpError.
			result.iserror = !response.isSuccessful();
			result.data = response.body().string();
		} catch (Exception ex) {
			result.iserror = true;
			HttpError error = new HttpError();
			error.code = "-1";
			error.message = ex.getMessage();
			error.status = -1;
			result.data = YipayUtils.GSON.toJson(error);
		}
		return result;
	}

	@Override
	public void onPostExecute(ResponseResult responseResult) {
		if (_request.handle == null) {
			return ;
		}
		if (responseResult.iserror) {
			try {
				HttpError error = YipayUtils.GSON.fromJson(responseResult.data, HttpError.class);
				_request.handle.error(error);
			} catch (Exception ex) {
				HttpError error = new HttpError();
				error.message = RESPONSE_PARSE_ERROR;
				error.code = "-1";
				error.status = -1;
				_request.handle.error(error);
			}
		} else {
			// With String as the response class the raw body is passed through unparsed. Otherwise
			// a Gson parse failure becomes an error callback with the fixed format-error message
			// instead of a success.
			if (_request.response == String.class) {
				_request.handle.success((T) responseResult.data);
			} else {
				T result;
				try {
					result = YipayUtils.GSON.fromJson(responseResult.data, _request.response);
				} catch (Exception ex) {
					HttpError error = new HttpError();
					error.message = RESPONSE_PARSE_ERROR;
					error.code = "-1";
					error.status = -1;
					_request.handle.error(error);
					return ;
				}
				_request.handle.success(result);
			}
		}
	}
}
