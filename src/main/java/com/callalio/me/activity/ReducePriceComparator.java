/*
 * Breaks ties left by a wrapped comparator by the coupons' reducePrice, larger first, because b is
 * compared before a; in sortCoupons it is the outermost wrapper, so reduction is the last key
 * checked.
 */
package com.callalio.me.activity;

import com.callalio.common.bean.CouponBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReducePriceComparator implements Comparator {
   public final Comparator baseComparator;

   public ReducePriceComparator(Comparator comparator) {
      this.baseComparator = comparator;
   }

   @Override
   public final int compare(Object a, Object b) {
      int result = this.baseComparator.compare(a, b);
      return result != 0 ? result : ComparisonsKt.compareValues(Integer.valueOf(((CouponBean)b).getReducePrice()), Integer.valueOf(((CouponBean)a).getReducePrice()));
   }
}
