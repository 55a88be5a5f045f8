/*
 * Breaks ties left by a wrapped comparator by comparing the coupons' end timestamps, earliest
 * first; both arguments must be CouponBean instances, and the wrapped comparator always decides
 * first.
 */
package com.callalio.me.activity;

import com.callalio.common.bean.CouponBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EndTimeComparator implements Comparator {
   public final Comparator baseComparator;

   public EndTimeComparator(Comparator comparator) {
      this.baseComparator = comparator;
   }

   @Override
   public final int compare(Object a, Object b) {
      int result = this.baseComparator.compare(a, b);
      return result != 0 ? result : ComparisonsKt.compareValues(((CouponBean)a).getEndTimeTamp(), ((CouponBean)b).getEndTimeTamp());
   }
}
