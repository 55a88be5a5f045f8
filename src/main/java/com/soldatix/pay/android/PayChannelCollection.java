package com.soldatix.pay.android;

import java.util.ArrayList;

/** The cashier's channel list, as parsed from its JSON array. */
public class PayChannelCollection extends ArrayList<PayChannel> {
}
