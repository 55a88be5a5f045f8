/*
 * Data binding mapper for this module that builds no bindings itself: both getDataBinder overloads
 * return null on every path. collectDependencies hands back the library and common-module mappers,
 * so lookups go to them.
 */
package com.callalio.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray tagLayoutIds = new SparseIntArray(0);

  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    Object tag;
    // SparseIntArray.get returns 0 for a missing key, so a layout id absent from tagLayoutIds
    // returns null at once.
    if (tagLayoutIds.get(layoutId) <= 0) {
      return null;
    }
    tag = view.getTag();
    // A listed layout whose root has no tag is treated as an error, not as null.
    if (tag == null) throw new RuntimeException("view must have a tag");
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    Object tag;
    if (tagLayoutIds.get(layoutId) <= 0) {
      return null;
    }
    tag = views[0].getTag();
    if (tag == null) throw new RuntimeException("view must have a tag");
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    result.add(new com.callalio.common.DataBinderMapperImpl());
    return result;
  }
}
