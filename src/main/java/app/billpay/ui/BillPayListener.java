package app.billpay.ui;

/**
 * The data plan list screen (BuyDataPlanFragment), the owner of the plan rows and of the plan
 * details dialog.
 */
public interface BillPayListener {
}
