/*
 * Plain holder pairing a public error flag with a string payload.
 */
package com.soldatix.pay.android.util;

public class ResponseResult {
	public boolean iserror;
	public String data;
}
