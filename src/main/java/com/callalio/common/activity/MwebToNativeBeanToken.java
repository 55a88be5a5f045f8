package com.callalio.common.activity;

import com.callalio.common.bean.mweb.MwebToNativeBean;

import e9.a_2;

// Type token used to parse the web bridge payload into MwebToNativeBean
public final class MwebToNativeBeanToken extends a_2<MwebToNativeBean> {
}
