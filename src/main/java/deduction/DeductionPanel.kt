package deduction

/** The member screen's pay sheet, whose price and coupon text follow the chosen coupon. */
typealias DeductionPanel = app.ui.click.PurchaseDialogHolder
