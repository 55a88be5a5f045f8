package com.callalio.common.activity;

import com.callalio.common.bean.mweb.MwebToNativeBean;

import com.google.gson.reflect.TypeToken;

// Type token used to parse the web bridge payload into MwebToNativeBean
public final class MwebToNativeBeanToken extends TypeToken<MwebToNativeBean> {
}
