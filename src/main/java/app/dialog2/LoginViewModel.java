package app.dialog2;

/** The pay sheet's state that its cash-coupon toggle (CashToggleClickListener) reads and changes. */
public final class LoginViewModel {
    public static final class PaymentState {
        public String payType;
        public boolean couponChecked;
        public String couponName;
        public int couponId;
        /** The coupon sent with the order; 0 for none. */
        public int selectedCouponId;
        public String couponAmount;
        public String payAmount;
        public String unit;
        public String remark;
    }
}
