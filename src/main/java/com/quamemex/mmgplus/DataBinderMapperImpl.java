/*
 * Maps each inflated layout resource to the data binding class that wraps its root view, through
 * the two getDataBinder overloads and collectDependencies of DataBinderMapper. A static table
 * turns a layout resource id into a small local id from 1 to 67. getDataBinder switches on that
 * local id, then checks the root view's tag string before it constructs the binding. The local ids
 * are split into groups of 50 for an outer switch, so local id 37 lands in group 0 and local id 62
 * in group 1. The table is filled in a static block when the class is initialised, before any
 * lookup can read it. collectDependencies reports one further mapper from the androidx base
 * adapters package.
 */
package com.quamemex.mmgplus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityProfileBinding;
import app.databinding.ActivityRetrievePasswordBinding;
import app.databinding.ActivitySetpasswordBinding;
import app.databinding.AddBalanceBinding;
import app.databinding.AddressProofBinding;
import app.databinding.AutoPayDetailsBinding;
import app.databinding.AutoPayListBinding;
import app.databinding.BillDetailsBindingImpl;
import app.databinding.BillStatusItemBinding;
import app.databinding.BillsBinding;
import app.databinding.CashOutBinding;
import app.databinding.CheckBalanceBinding;
import app.databinding.CollectionHistoryBinding;
import app.databinding.CollectionHistoryBindingSw720dpImpl;
import app.databinding.CollectionHistoryBindingSw300dpImpl;
import app.databinding.CollectionHistoryBindingAltImpl;
import app.databinding.CollectionHistoryBindingImpl;
import app.databinding.CollectionHistoryBindingSw330dpImpl;
import app.databinding.CustomerCareBinding;
import app.databinding.HelpBinding;
import app.databinding.DataPlansBinding;
import app.databinding.DepositBinding;
import app.databinding.DocumentsKycBinding;
import app.databinding.EmptyTransactionsBinding;
import app.databinding.ImagePdfBinding;
import app.databinding.LoginBinding;
import app.databinding.MmoCashOutBinding;
import app.databinding.DialogueSearchCustomerBindingImpl;
import app.databinding.NoTransactionsBinding;
import app.databinding.NotificationSettingsBinding;
import app.databinding.NotificationsBinding;
import app.databinding.OtpLoginBinding;
import app.databinding.OtpVerificationBinding;
import app.databinding.PayBillsBinding;
import app.databinding.PaymentSuccessBinding;
import app.databinding.ProfileBinding;
import app.databinding.RecentRequestsBinding;
import app.databinding.RefundDetailsBinding;
import app.databinding.ReferralBinding;
import app.databinding.RegistrationBinding;
import app.databinding.BalanceAddedBinding;
import app.databinding.CustomerCareDialogBinding;
import app.databinding.DenyMoneyRequestBinding;
import app.databinding.ResetPasswordSuccessfulBinding;
import app.databinding.ConfirmTransactionBindingImpl;
import app.databinding.RegistrationSuccessfulBindingImpl;
import app.databinding.ResetPasswordBinding;
import app.databinding.SecurityQuestionUpdateBinding;
import app.databinding.SecretQuestionBindingImpl;
import app.databinding.BuyDataPlanBinding;
import app.databinding.BuyTopUpBinding;
import app.databinding.ReceivedRequestSendMoneyBinding;
import app.databinding.MoneyRequestBinding;
import app.databinding.SendMoneyConfirmBinding;
import app.databinding.SendMoneyOrderBinding;
import app.databinding.ServiceDetailsBinding;
import app.databinding.ServiceSelectBindingImpl;
import app.databinding.ShopNGoPaymentBindingImpl;
import app.databinding.MaintenanceBinding;
import app.databinding.SplashScreenBinding;
import app.databinding.StoreQrBinding;
import app.databinding.TabsBinding;
import app.databinding.TopUpDialogBinding;
import app.databinding.TopUpServiceBindingImpl;
import app.databinding.TransactionDetailsBinding;
import app.databinding.TransactionDetailBindingImpl;
import app.databinding.CollectionHistoryBindingSw450dpImpl;
import app.databinding.TransactionBinding;
import app.databinding.OtpPopupBindingImpl;
import app.databinding.DashboardBindingImpl;
import app.databinding.WalletBalanceBindingAltImpl;
import app.databinding.BonusWalletBindingImpl;
import app.databinding.WithdrawalBinding;
import app.databinding.SubscriberWithdrawalBindingImpl;

import java.util.ArrayList;
import java.util.List;

import app.util.DialogUtils;

/**
 * Both getDataBinder overloads read the shared layoutIds table. Only the single-view overload goes
 * on to construct a binding object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout resource id to a dense local id from 1 to 67, one per layout below, and those
     * local ids are the case labels in getDataBinder. Zero is never stored as a value, because
     * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as "no binding
     * here". The argument 67 only sizes the initial storage to the entry count. Adding a layout
     * means a new put here and a matching case below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(67);
    static {
        // Local ids start at 1, not 0, so every entry found in the table is greater than zero and
        // passes the localizedLayoutId > 0 check.
        layoutIds.put(R.layout.activity_customer_care,1);
        layoutIds.put(R.layout.activity_login_new,2);
        layoutIds.put(R.layout.activity_maintenance,3);
        layoutIds.put(R.layout.activity_otp,4);
        // activity_otp and activity_otp_new are separate resources with separate local ids 4 and
        // 5. getDataBinder builds OtpLoginBinding for the first and OtpVerificationBinding for the
        // second.
        layoutIds.put(R.layout.activity_otp_new,5);
        layoutIds.put(R.layout.activity_profile,6);
        layoutIds.put(R.layout.activity_refer_friend,7);
        layoutIds.put(R.layout.activity_registration,8);
        layoutIds.put(R.layout.activity_registration_successful,9);
        layoutIds.put(R.layout.activity_reset_password_successful,10);
        layoutIds.put(R.layout.activity_retrieve_password,11);
        layoutIds.put(R.layout.activity_security_question,12);
        layoutIds.put(R.layout.activity_security_question_update,13);
        layoutIds.put(R.layout.activity_setpassword,14);
        layoutIds.put(R.layout.activity_splash,15);
        layoutIds.put(R.layout.activity_subscriber_profile,16);
        layoutIds.put(R.layout.add_balance,17);
        layoutIds.put(R.layout.dialogue_balance_added,18);
        layoutIds.put(R.layout.dialogue_cashout_initiated,19);
        layoutIds.put(R.layout.dialogue_confirm_transaction,20);
        layoutIds.put(R.layout.dialogue_customercare,21);
        layoutIds.put(R.layout.dialogue_deny_moneyrequest,22);
        layoutIds.put(R.layout.dialogue_search_customer,23);
        layoutIds.put(R.layout.dialogue_transaction_details,24);
        layoutIds.put(R.layout.fragment_autopaylist,25);
        layoutIds.put(R.layout.fragment_bill_details,26);
        layoutIds.put(R.layout.fragment_bonus_wallet,27);
        layoutIds.put(R.layout.fragment_buydataplan,28);
        // fragment_buydataplan and fragment_buydatplan are two different keys, spelled as they
        // stand, with local ids 28 and 29. They lead to BuyDataPlanBinding and DataPlansBinding
        // respectively. Renaming either resource means updating both this key and its tag string
        // in getDataBinder.
        layoutIds.put(R.layout.fragment_buydatplan,29);
        layoutIds.put(R.layout.fragment_buytopup,30);
        layoutIds.put(R.layout.fragment_cashout,31);
        layoutIds.put(R.layout.fragment_cashout_mmo,32);
        layoutIds.put(R.layout.fragment_check_balance,33);
        layoutIds.put(R.layout.fragment_check_balance_custom,34);
        layoutIds.put(R.layout.fragment_help,35);
        layoutIds.put(R.layout.fragment_home,36);
        layoutIds.put(R.layout.fragment_money_receive_req,37);
        layoutIds.put(R.layout.fragment_money_send_req,38);
        layoutIds.put(R.layout.fragment_moneyorder_create,39);
        layoutIds.put(R.layout.fragment_my_wallet,40);
        layoutIds.put(R.layout.fragment_notifications,41);
        layoutIds.put(R.layout.fragment_ownwithdrawal,42);
        layoutIds.put(R.layout.fragment_pay_bills,43);
        layoutIds.put(R.layout.fragment_sendmoney,44);
        layoutIds.put(R.layout.fragment_settings,45);
        layoutIds.put(R.layout.fragment_shopngo,46);
        layoutIds.put(R.layout.fragment_show_balance,47);
        layoutIds.put(R.layout.fragment_sidemenu_mykyc,48);
        layoutIds.put(R.layout.fragment_subscriber_services_deposit,49);
        // Local id 50 is the last one in the first group of the outer switch, because (50 - 1) /
        // 50 is 0.
        layoutIds.put(R.layout.fragment_subscriber_services_withdrawal,50);
        // Local id 51 opens the second group: (51 - 1) / 50 is 1, so its case sits under case 1 of
        // the outer switch.
        layoutIds.put(R.layout.fragment_top_up_services,51);
        layoutIds.put(R.layout.fragment_transaction,52);
        layoutIds.put(R.layout.fragment_transaction_detail,53);
        layoutIds.put(R.layout.fragment_view_bills,54);
        layoutIds.put(R.layout.fragment_wallet,55);
        layoutIds.put(R.layout.item_autopaydetails,56);
        layoutIds.put(R.layout.jointviewholders,57);
        layoutIds.put(R.layout.kyc_dialog_bigone,58);
        layoutIds.put(R.layout.kyc_dialogue,59);
        layoutIds.put(R.layout.merchant_initiate_refund,60);
        layoutIds.put(R.layout.merchant_my_qrcode,61);
        layoutIds.put(R.layout.otp_popup,62);
        layoutIds.put(R.layout.recieve_req_send_money_fragment,63);
        layoutIds.put(R.layout.rv_view_bill_item,64);
        // samplyyy is a key like any other here, local id 65. Its tag check below builds
        // ResetPasswordBinding, so the link between resource and class is found only through the
        // case, not through the names.
        layoutIds.put(R.layout.samplyyy,65);
        // todays_collection has one local id even though it exists in several screen-width
        // variants. The variant is told apart later by the root view's tag, not by this table.
        layoutIds.put(R.layout.todays_collection,66);
        // 67 is the highest local id, so the outer switch needs only groups 0 and 1, since (67 -
        // 1) / 50 is 1.
        layoutIds.put(R.layout.topup_promotion,67);
    }

    /**
     * Reports one dependent mapper alongside this one. The getDataBinder overloads in this class
     * do not call it themselves.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Builds a fresh list on each call, sized for its single entry, and adds a newly
        // constructed androidx base adapters mapper to it. Nothing is cached between calls.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single inflated root view. Three outcomes are possible. It returns
     * the binding class fixed for that layout and tag. It throws when the layout is known but the
     * tag is missing or does not match. It returns null when the layout id is not in layoutIds.
     * Which binding class each layout gets is decided only by the cases below.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates the resource id into the local id. A resource id that was never put into
        // layoutIds yields 0, which skips every check and reaches the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so an unknown layout whose view has no tag
            // still returns null instead of throwing.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root view carries no tag is rejected with a
                // RuntimeException rather than null, because the tag is what selects the binding
                // class. The expected tags are strings such as layout/<name>_0, or a folder with a
                // width qualifier such as layout-sw450dp/<name>_0.
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in groups of 50
            int methodIndex  = ((localizedLayoutId - 1) / 50);
            // Integer division keeps each group to 50 ids. For example, local id 24 gives (24 - 1)
            // / 50 = 0 and goes to the first group, while 53 gives 52 / 50 = 1 and goes to the
            // second. A local id above 100 would give 2, match no group and end in null.
            switch(methodIndex) {
                // Group 0 covers local ids 1 through 50. Each inner case either returns a new
                // binding or throws, so no case falls through to the next one.
                case  0: {
                    switch(localizedLayoutId) {
                        case  1: {
                            // The string literal is the receiver of equals. A tag that is not a
                            // String, or a String naming another layout, simply fails the match
                            // and leads to the throw below.
                            if ("layout/activity_customer_care_0".equals(tag)) {
                                return new CustomerCareBinding(view);
                            }
                            // Reached when the tag exists but does not equal the expected string,
                            // for instance when the view was inflated from a different layout. The
                            // exception message is built by DialogUtils.formatMessage from a
                            // prefix naming the layout and the received tag object.
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_customer_care is invalid. Received: ", tag));
                        }
                        case  2: {
                            if ("layout/activity_login_new_0".equals(tag)) {
                                return new LoginBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_login_new is invalid. Received: ", tag));
                        }
                        case  3: {
                            if ("layout/activity_maintenance_0".equals(tag)) {
                                return new MaintenanceBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_maintenance is invalid. Received: ", tag));
                        }
                        case  4: {
                            if ("layout/activity_otp_0".equals(tag)) {
                                return new OtpLoginBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_otp is invalid. Received: ", tag));
                        }
                        case  5: {
                            if ("layout/activity_otp_new_0".equals(tag)) {
                                return new OtpVerificationBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_otp_new is invalid. Received: ", tag));
                        }
                        case  6: {
                            if ("layout/activity_profile_0".equals(tag)) {
                                return new ActivityProfileBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_profile is invalid. Received: ", tag));
                        }
                        case  7: {
                            if ("layout/activity_refer_friend_0".equals(tag)) {
                                return new ReferralBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_refer_friend is invalid. Received: ", tag));
                        }
                        case  8: {
                            if ("layout/activity_registration_0".equals(tag)) {
                                return new RegistrationBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_registration is invalid. Received: ", tag));
                        }
                        case  9: {
                            if ("layout/activity_registration_successful_0".equals(tag)) {
                                // The class built for a layout is fixed by its case and need not
                                // share the layout's name. activity_registration_successful gives
                                // RegistrationSuccessfulBindingImpl, while activity_registration
                                // above gives RegistrationBinding.
                                return new RegistrationSuccessfulBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_registration_successful is invalid. Received: ", tag));
                        }
                        case  10: {
                            if ("layout/activity_reset_password_successful_0".equals(tag)) {
                                return new ResetPasswordSuccessfulBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_reset_password_successful is invalid. Received: ", tag));
                        }
                        case  11: {
                            if ("layout/activity_retrieve_password_0".equals(tag)) {
                                return new ActivityRetrievePasswordBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_retrieve_password is invalid. Received: ", tag));
                        }
                        case  12: {
                            if ("layout/activity_security_question_0".equals(tag)) {
                                return new SecretQuestionBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_security_question is invalid. Received: ", tag));
                        }
                        case  13: {
                            if ("layout/activity_security_question_update_0".equals(tag)) {
                                return new SecurityQuestionUpdateBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_security_question_update is invalid. Received: ", tag));
                        }
                        case  14: {
                            if ("layout/activity_setpassword_0".equals(tag)) {
                                return new ActivitySetpasswordBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_setpassword is invalid. Received: ", tag));
                        }
                        case  15: {
                            if ("layout/activity_splash_0".equals(tag)) {
                                return new SplashScreenBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_splash is invalid. Received: ", tag));
                        }
                        case  16: {
                            if ("layout/activity_subscriber_profile_0".equals(tag)) {
                                return new ProfileBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for activity_subscriber_profile is invalid. Received: ", tag));
                        }
                        case  17: {
                            if ("layout/add_balance_0".equals(tag)) {
                                return new AddBalanceBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for add_balance is invalid. Received: ", tag));
                        }
                        case  18: {
                            if ("layout/dialogue_balance_added_0".equals(tag)) {
                                return new BalanceAddedBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for dialogue_balance_added is invalid. Received: ", tag));
                        }
                        case  19: {
                            if ("layout/dialogue_cashout_initiated_0".equals(tag)) {
                                // dialogue_cashout_initiated builds PaymentSuccessBinding. Code
                                // that casts the returned binding must expect the class written in
                                // this case.
                                return new PaymentSuccessBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for dialogue_cashout_initiated is invalid. Received: ", tag));
                        }
                        case  20: {
                            if ("layout/dialogue_confirm_transaction_0".equals(tag)) {
                                return new ConfirmTransactionBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for dialogue_confirm_transaction is invalid. Received: ", tag));
                        }
                        case  21: {
                            if ("layout/dialogue_customercare_0".equals(tag)) {
                                return new CustomerCareDialogBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for dialogue_customercare is invalid. Received: ", tag));
                        }
                        case  22: {
                            if ("layout/dialogue_deny_moneyrequest_0".equals(tag)) {
                                return new DenyMoneyRequestBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for dialogue_deny_moneyrequest is invalid. Received: ", tag));
                        }
                        case  23: {
                            if ("layout/dialogue_search_customer_0".equals(tag)) {
                                return new DialogueSearchCustomerBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for dialogue_search_customer is invalid. Received: ", tag));
                        }
                        case  24: {
                            if ("layout/dialogue_transaction_details_0".equals(tag)) {
                                return new TransactionDetailsBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for dialogue_transaction_details is invalid. Received: ", tag));
                        }
                        case  25: {
                            if ("layout/fragment_autopaylist_0".equals(tag)) {
                                return new AutoPayListBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_autopaylist is invalid. Received: ", tag));
                        }
                        case  26: {
                            if ("layout/fragment_bill_details_0".equals(tag)) {
                                return new BillDetailsBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_bill_details is invalid. Received: ", tag));
                        }
                        case  27: {
                            if ("layout/fragment_bonus_wallet_0".equals(tag)) {
                                return new BonusWalletBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_bonus_wallet is invalid. Received: ", tag));
                        }
                        case  28: {
                            if ("layout/fragment_buydataplan_0".equals(tag)) {
                                return new BuyDataPlanBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_buydataplan is invalid. Received: ", tag));
                        }
                        case  29: {
                            if ("layout/fragment_buydatplan_0".equals(tag)) {
                                return new DataPlansBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_buydatplan is invalid. Received: ", tag));
                        }
                        case  30: {
                            if ("layout/fragment_buytopup_0".equals(tag)) {
                                return new BuyTopUpBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_buytopup is invalid. Received: ", tag));
                        }
                        case  31: {
                            if ("layout/fragment_cashout_0".equals(tag)) {
                                return new CashOutBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_cashout is invalid. Received: ", tag));
                        }
                        case  32: {
                            if ("layout/fragment_cashout_mmo_0".equals(tag)) {
                                return new MmoCashOutBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_cashout_mmo is invalid. Received: ", tag));
                        }
                        case  33: {
                            if ("layout/fragment_check_balance_0".equals(tag)) {
                                // fragment_check_balance builds ServiceSelectBindingImpl, and
                                // fragment_check_balance_custom in the next case builds
                                // CheckBalanceBinding. Callers that cast the result must expect
                                // the class named in the case, not one inferred from the layout
                                // name.
                                return new ServiceSelectBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_check_balance is invalid. Received: ", tag));
                        }
                        case  34: {
                            if ("layout/fragment_check_balance_custom_0".equals(tag)) {
                                return new CheckBalanceBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_check_balance_custom is invalid. Received: ", tag));
                        }
                        case  35: {
                            if ("layout/fragment_help_0".equals(tag)) {
                                return new HelpBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_help is invalid. Received: ", tag));
                        }
                        case  36: {
                            if ("layout/fragment_home_0".equals(tag)) {
                                return new DashboardBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_home is invalid. Received: ", tag));
                        }
                        case  37: {
                            if ("layout/fragment_money_receive_req_0".equals(tag)) {
                                return new RecentRequestsBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_money_receive_req is invalid. Received: ", tag));
                        }
                        case  38: {
                            if ("layout/fragment_money_send_req_0".equals(tag)) {
                                return new MoneyRequestBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_money_send_req is invalid. Received: ", tag));
                        }
                        case  39: {
                            if ("layout/fragment_moneyorder_create_0".equals(tag)) {
                                return new SendMoneyOrderBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_moneyorder_create is invalid. Received: ", tag));
                        }
                        case  40: {
                            if ("layout/fragment_my_wallet_0".equals(tag)) {
                                return new WalletBalanceBindingAltImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_my_wallet is invalid. Received: ", tag));
                        }
                        case  41: {
                            if ("layout/fragment_notifications_0".equals(tag)) {
                                return new NotificationsBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_notifications is invalid. Received: ", tag));
                        }
                        case  42: {
                            if ("layout/fragment_ownwithdrawal_0".equals(tag)) {
                                return new WithdrawalBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_ownwithdrawal is invalid. Received: ", tag));
                        }
                        case  43: {
                            if ("layout/fragment_pay_bills_0".equals(tag)) {
                                return new PayBillsBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_pay_bills is invalid. Received: ", tag));
                        }
                        case  44: {
                            if ("layout/fragment_sendmoney_0".equals(tag)) {
                                return new SendMoneyConfirmBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_sendmoney is invalid. Received: ", tag));
                        }
                        case  45: {
                            if ("layout/fragment_settings_0".equals(tag)) {
                                return new NotificationSettingsBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_settings is invalid. Received: ", tag));
                        }
                        case  46: {
                            if ("layout/fragment_shopngo_0".equals(tag)) {
                                return new ShopNGoPaymentBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_shopngo is invalid. Received: ", tag));
                        }
                        case  47: {
                            if ("layout/fragment_show_balance_0".equals(tag)) {
                                return new ServiceDetailsBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_show_balance is invalid. Received: ", tag));
                        }
                        case  48: {
                            if ("layout/fragment_sidemenu_mykyc_0".equals(tag)) {
                                return new DocumentsKycBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_sidemenu_mykyc is invalid. Received: ", tag));
                        }
                        case  49: {
                            if ("layout/fragment_subscriber_services_deposit_0".equals(tag)) {
                                return new DepositBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_subscriber_services_deposit is invalid. Received: ", tag));
                        }
                        case  50: {
                            if ("layout/fragment_subscriber_services_withdrawal_0".equals(tag)) {
                                return new SubscriberWithdrawalBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_subscriber_services_withdrawal is invalid. Received: ", tag));
                        }
                    }
                    // Every local id from 1 to 50 has a case above that returns or throws. This
                    // break is reached only if layoutIds gains a value in that range without a
                    // matching case, and that path then ends in return null.
                    break;
                }
                // Group 1 handles local ids 51 to 67. Values from 68 to 100 would also land in
                // this group and, having no case, would reach the break and return null.
                case  1: {
                    switch(localizedLayoutId) {
                        case  51: {
                            if ("layout/fragment_top_up_services_0".equals(tag)) {
                                return new TopUpServiceBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_top_up_services is invalid. Received: ", tag));
                        }
                        case  52: {
                            if ("layout/fragment_transaction_0".equals(tag)) {
                                return new TransactionBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_transaction is invalid. Received: ", tag));
                        }
                        case  53: {
                            if ("layout/fragment_transaction_detail_0".equals(tag)) {
                                return new TransactionDetailBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_transaction_detail is invalid. Received: ", tag));
                        }
                        case  54: {
                            if ("layout/fragment_view_bills_0".equals(tag)) {
                                return new BillsBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_view_bills is invalid. Received: ", tag));
                        }
                        case  55: {
                            if ("layout/fragment_wallet_0".equals(tag)) {
                                return new TabsBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for fragment_wallet is invalid. Received: ", tag));
                        }
                        case  56: {
                            if ("layout/item_autopaydetails_0".equals(tag)) {
                                return new AutoPayDetailsBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for item_autopaydetails is invalid. Received: ", tag));
                        }
                        case  57: {
                            if ("layout/jointviewholders_0".equals(tag)) {
                                return new EmptyTransactionsBinding(view);
                            }
                            // jointviewholders builds EmptyTransactionsBinding. As elsewhere, only
                            // the exact tag layout/jointviewholders_0 is accepted.
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for jointviewholders is invalid. Received: ", tag));
                        }
                        case  58: {
                            if ("layout/kyc_dialog_bigone_0".equals(tag)) {
                                return new ImagePdfBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for kyc_dialog_bigone is invalid. Received: ", tag));
                        }
                        case  59: {
                            if ("layout/kyc_dialogue_0".equals(tag)) {
                                return new AddressProofBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for kyc_dialogue is invalid. Received: ", tag));
                        }
                        case  60: {
                            if ("layout/merchant_initiate_refund_0".equals(tag)) {
                                return new RefundDetailsBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for merchant_initiate_refund is invalid. Received: ", tag));
                        }
                        case  61: {
                            if ("layout/merchant_my_qrcode_0".equals(tag)) {
                                return new StoreQrBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for merchant_my_qrcode is invalid. Received: ", tag));
                        }
                        case  62: {
                            if ("layout/otp_popup_0".equals(tag)) {
                                return new OtpPopupBindingImpl(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for otp_popup is invalid. Received: ", tag));
                        }
                        case  63: {
                            if ("layout/recieve_req_send_money_fragment_0".equals(tag)) {
                                return new ReceivedRequestSendMoneyBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for recieve_req_send_money_fragment is invalid. Received: ", tag));
                        }
                        case  64: {
                            if ("layout/rv_view_bill_item_0".equals(tag)) {
                                return new BillStatusItemBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for rv_view_bill_item is invalid. Received: ", tag));
                        }
                        case  65: {
                            if ("layout/samplyyy_0".equals(tag)) {
                                return new ResetPasswordBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for samplyyy is invalid. Received: ", tag));
                        }
                        case  66: {
                            // todays_collection is the only layout with several accepted tags, one
                            // per resource folder such as layout or layout-sw450dp, and each tag
                            // builds its own binding class. Tags are matched by exact equality, so
                            // the order of these checks does not change the result. A view tagged
                            // layout-sw600dp/todays_collection_0 gets NoTransactionsBinding
                            // whichever check runs first.
                            if ("layout-sw400dp/todays_collection_0".equals(tag)) {
                                return new CollectionHistoryBindingAltImpl(view);
                            }
                            if ("layout-sw600dp/todays_collection_0".equals(tag)) {
                                return new NoTransactionsBinding(view);
                            }
                            // The plain layout folder is just one of the eight accepted tags here,
                            // and it gets CollectionHistoryBindingImpl. No tag is treated as a
                            // default or fallback.
                            if ("layout/todays_collection_0".equals(tag)) {
                                return new CollectionHistoryBindingImpl(view);
                            }
                            if ("layout-sw450dp/todays_collection_0".equals(tag)) {
                                return new CollectionHistoryBindingSw450dpImpl(view);
                            }
                            if ("layout-sw330dp/todays_collection_0".equals(tag)) {
                                return new CollectionHistoryBindingSw330dpImpl(view);
                            }
                            if ("layout-sw720dp/todays_collection_0".equals(tag)) {
                                return new CollectionHistoryBindingSw720dpImpl(view);
                            }
                            if ("layout-sw300dp/todays_collection_0".equals(tag)) {
                                return new CollectionHistoryBindingSw300dpImpl(view);
                            }
                            if ("layout-sw480dp/todays_collection_0".equals(tag)) {
                                return new CollectionHistoryBinding(view);
                            }
                            // A tag from a folder that is not listed, such as
                            // layout-sw500dp/todays_collection_0, matches none of the eight checks
                            // and ends here with an exception rather than a fallback binding.
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for todays_collection is invalid. Received: ", tag));
                        }
                        // topup_promotion is the last layout, local id 67, and it accepts only the
                        // tag from the plain layout folder.
                        case  67: {
                            if ("layout/topup_promotion_0".equals(tag)) {
                                return new TopUpDialogBinding(view);
                            }
                            throw new IllegalArgumentException(DialogUtils.formatMessage("The tag for topup_promotion is invalid. Received: ", tag));
                        }
                    }
                    // As in the first group, this is reached only for a local id from 51 to 100
                    // that has no case.
                    break;
                }
            }
        }
        // Null means this mapper has no binding for the given layout id. It is returned for ids
        // absent from layoutIds and for local ids without a case in either group.
        return null;
    }

    /**
     * This overload takes a layout whose inflation yields several root views. It reads the same
     * layoutIds table but constructs no binding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before the lookup, which also keeps the views[0] access
        // below from going out of range.
        if(views.length == 0) {
            return null;
        }
        // Same translation as in the single-view overload: an unknown resource id gives 0 and
        // skips the tag check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined. For a known layout, a missing tag there
            // throws, matching the rule of the single-view overload.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path through this overload that does not throw ends here. So a known layout with a
        // tagged first view and an unknown layout both yield null.
        return null;
    }
}
