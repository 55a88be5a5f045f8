package com.soldatix.pay.android;

/** What a YipayRequest hands its answer to. */
interface ResponseHandle {
}
