package com.callalio.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding mapper of the common module, which main's mapper lists among its dependencies. Like main's,
 * it registers no layout: the common screens bind their layouts through DataBindingUtil.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(View[] views, int layoutId) {
    return null;
  }
}
