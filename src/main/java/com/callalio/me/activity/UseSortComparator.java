/*
 * Orders coupons by useSort descending by comparing b against a, so value 2 from sortCoupons comes
 * before value 1.
 */
package com.callalio.me.activity;

import com.callalio.common.bean.CouponBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class UseSortComparator implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((CouponBean)b).getUseSort(), ((CouponBean)a).getUseSort());
   }
}
