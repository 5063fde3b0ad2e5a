/*
 * Routes a tap on a home menu item to its screen by switching on the item's code. Most codes put
 * the item's title and transaction type in a Bundle and navigate the activity's nav_host_fragment
 * controller to a fixed destination. A few codes start an activity directly, build the
 * customer-search dialog in place, or hand off to the fragment's view model. "scantopay" first
 * asks for the camera permission through Dexter, and HomeQrPermissionListener opens the scanner
 * once it is granted. Codes not listed in the switch do nothing.
 */
package app.billpay.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.databinding.DialogueSearchCustomerBinding;
import app.dialogs.DismissDialogClickListener;
import app.dialogs.AppUtils;
import app.dispatch.CallbackDispatcher;
import app.transfer.ActionClickListener;
import app.transfer.HomeServicesHelper;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.MenuItemModel;
import com.quamemex.mmgplus.views.activities.NearByAgentsActivity;
import com.quamemex.mmgplus.views.activities.ReferFriend;
import com.quamemex.mmgplus.views.activities.RegistrationActivity;
import com.quamemex.mmgplus.views.fragments.HomeFragment;
import com.karumi.dexter.Dexter;
import app.util.DialogUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

/**
 * One listener is built per menu item; host provides the HomeFragment that every branch uses as
 * its context, navigation source or activity launcher.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final HomeItemAdapter host;
    public final MenuItemModel item;

    @Override
    public final void onClick(View view) {
        MenuItemModel item = this.item;
        // This logs every tap's code at error level, tagged ITEMCLICKVALUE, before any branch
        // runs.
        Log.e("ITEMCLICKVALUE", "" + item.code);
        String menuCode = item.code;
        // A null code throws NullPointerException here, so no branch runs; a switch on a null
        // String would throw the same way.
        menuCode.getClass();
        String transactionType = item.transactionType;
        String toolbarName = item.title;
        HomeItemAdapter homeItemAdapter = host;
        Fragment homeFragment;
        // Most cases pass the item's title as TOOLBARNAME and its transaction type, and navigate
        // only when homeFragment and its getActivity() are non-null. Any exception from navigation is caught
        // and logged under the same "multiple clicks" message, whatever its cause, so a repeated
        // or failed tap leaves the user where they are.
        switch (menuCode) {
            // Both spellings of the code lead to the same shop-and-go destination.
            case "shopandgo":
            case "shopandngo":
                Bundle bu = new Bundle();
                bu.putString("TOOLBARNAME", toolbarName);
                bu.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_homeFragment_to_shop_ngo_fragment, bu, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "subscribermodify":
                // Unlike the navigation cases, this branch does not check homeFragment or getActivity() for
                // null.
                Context context = homeItemAdapter.homeFragment.getActivity();
                // The layout is inflated with no parent and not attached, so its root can become
                // the dialog's whole content a few lines below.
                DialogueSearchCustomerBinding dialogueSearchCustomerBinding =
                        (DialogueSearchCustomerBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                                R.layout.dialogue_search_customer, null, false);
                dialogueSearchCustomerBinding.executePendingBindings();
                Dialog dialog = new Dialog(context);
                // The window animation style is set through the window attributes before the
                // content is set and the dialog is shown.
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(dialogueSearchCustomerBinding.getRoot());
                // The soft keyboard opens with the dialog, so the user can type a search at once.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                // The close button and the back button each get their own
                // DismissDialogClickListener on the same dialog, built with the numbers 9 and 10
                // respectively.
                DismissDialogClickListener dismissDialogClickListener = new DismissDialogClickListener(dialog, 9);
                dialogueSearchCustomerBinding.closeButton.setOnClickListener(dismissDialogClickListener);
                DismissDialogClickListener dismissDialogClickListener2 = new DismissDialogClickListener(dialog, 10);
                dialogueSearchCustomerBinding.backButton.setOnClickListener(dismissDialogClickListener2);
                // As the query changes, SearchTextWatcher switches the dialog's idle, typing and
                // result panes.
                SearchTextWatcher textWatcher = new SearchTextWatcher(dialogueSearchCustomerBinding);
                dialogueSearchCustomerBinding.searchInput.addTextChangedListener(textWatcher);
                // The search button's handler is given the adapter, the binding and the dialog, so
                // it can read the input and reach both the adapter and the dialog.
                ActionClickListener searchClickListener =
                new ActionClickListener(6, homeItemAdapter, dialogueSearchCustomerBinding, dialog);
                dialogueSearchCustomerBinding.searchButton.setOnClickListener(searchClickListener);
                DialogUtils.configureWindow(0, dialog.getWindow(), dialog, -1, -1);
                return;
            case "subscriberdeposit":
                Bundle b = new Bundle();
                b.putString("TOOLBARNAME", toolbarName);
                b.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.nav_subscriberservicesDeposit, b, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "cashoutmmo":
                Bundle be = new Bundle();
                be.putString("TOOLBARNAME", toolbarName);
                be.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_createMMO, be, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "refundmoney":
                Bundle bd = new Bundle();
                bd.putString("TOOLBARNAME", toolbarName);
                bd.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.nav_MerchantInitiateRefund, bd, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "ownwithdrawal":
                Bundle bda = new Bundle();
                bda.putString("TOOLBARNAME", toolbarName);
                bda.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.nav_ownwithdrawal, bda, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "agenttransfer":
                Bundle bdas = new Bundle();
                bdas.putString("TOOLBARNAME", toolbarName);
                bdas.putString("TRANSACTIONTYPE", transactionType);
                // agenttransfer and sendmoney share one send-money destination; only this flag,
                // true here and false for sendmoney, tells them apart, under the key spelled
                // "fromagenttransafer".
                bdas.putBoolean("fromagenttransafer", true);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_homeFragment_to_send_money_fragment, bdas, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "subscriberwithdrawal":
                Bundle bday = new Bundle();
                bday.putString("TOOLBARNAME", toolbarName);
                bday.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.nav_subscriberservicesWithdrawal, bday, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "todaycollection":
                // instanceof is false for a null fragment as well as for one that doesn't
                // implement HomeItemCallback, so either case returns without doing anything.
                HomeFragment homeFragment1 = homeItemAdapter.homeFragment;
                if (homeFragment1 instanceof HomeItemAdapter.HomeItemCallback) {
                    HomeServicesHelper helper2 = homeFragment1.viewModel;
                    // The branch goes ahead when either the services list or the title is
                    // non-null. If services is null, Gson's toJson(null) gives the text "null",
                    // and that is what lands in TodayCollectionList.
                    if (helper2.services != null || toolbarName != null) {
                        // The list travels as a JSON string in the Bundle, so the destination has
                        // to parse it back with Gson.
                        String todaycollectionList = AppUtils.getGson().toJson(helper2.services);
                        Bundle bd1 = new Bundle();
                        bd1.putString("TOOLBARNAME", toolbarName);
                        bd1.putString("TodayCollectionList", todaycollectionList);
                        try {
                            // The nav controller is looked up through the view model's
                            // homeFragment, not the adapter's. Exceptions here are dropped without
                            // the "multiple clicks" log.
                            Navigation.findNavController(helper2.homeFragment.getActivity(), R.id.nav_host_fragment)
                                    .navigate(R.id.nav_todaycollection, bd1, null);
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            case "agentlocation":
                // The activity launches here, in subscriberregister and in referafriend have no
                // null check on the fragment or its getActivity().
                Intent i = new Intent(homeItemAdapter.homeFragment.getActivity(), NearByAgentsActivity.class);
                // The target activity gets the flag USR_CHK_LOGIN set to "Yes".
                i.putExtra("USR_CHK_LOGIN", "Yes");
                // This starts the activity from the fragment, not the activity, unlike
                // HomeQrPermissionListener's scan launch.
                homeItemAdapter.homeFragment.startActivity(i);
                return;
            case "subscriberregister":
                Intent ir = new Intent(homeItemAdapter.homeFragment.getActivity(), RegistrationActivity.class);
                ir.putExtra("ComeFrom", "Agent_Dashboard");
                homeItemAdapter.homeFragment.startActivity(ir);
                return;
            case "mobilemoneyorder":
                Bundle bdaymoney = new Bundle();
                bdaymoney.putString("TOOLBARNAME", toolbarName);
                bdaymoney.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_to_moneyOrders, bdaymoney, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "addbalance":
                // This uses the same HomeItemCallback gate as todaycollection; the view model
                // shows the add-balance dialog itself.
                HomeFragment homeFragment2 = homeItemAdapter.homeFragment;
                if (homeFragment2 instanceof HomeItemAdapter.HomeItemCallback) {
                    homeFragment2.viewModel.showAddBalanceDialog();
                }
                return;
            // The code "new" opens the check-balance destination.
            case "new":
                Bundle bdaynew = new Bundle();
                bdaynew.putString("TOOLBARNAME", toolbarName);
                bdaynew.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_homeFragment_to_checkBalance_fragment, bdaynew, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "referafriend":
                Intent is = new Intent(homeItemAdapter.homeFragment.getActivity(), ReferFriend.class);
                is.putExtra("TOOLBARNAME", toolbarName);
                is.putExtra("TRANSACTIONTYPE", transactionType);
                homeItemAdapter.homeFragment.startActivity(is);
                return;
            case "sendmoney":
                Bundle bso = new Bundle();
                bso.putString("TOOLBARNAME", toolbarName);
                bso.putString("TRANSACTIONTYPE", transactionType);
                bso.putBoolean("fromagenttransafer", false);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_homeFragment_to_send_money_fragment, bso, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "myqrcode":
                Bundle bdddd = new Bundle();
                bdddd.putString("TOOLBARNAME", toolbarName);
                bdddd.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.nav_MerchantMyQRcode, bdddd, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            // topup and dataplan share one destination. The toolbar name sent is the menu code
            // itself, not the item's title, and no transaction type is added, so the destination
            // can tell the two apart only by this string.
            case "topup":
            case "dataplan":
                try {
                    if (homeItemAdapter.homeFragment != null && homeItemAdapter.homeFragment.getActivity() != null) {
                        Bundle bdnew = new Bundle();
                        bdnew.putString("TOOLBARNAME", menuCode);
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_homeFragment_to_topUp_fragment, bdnew, null);
                    }
                    // The return sits inside the try, so the method ends here whether or not the
                    // null check let navigation happen.
                    return;
                } catch (Exception e4) {
                    Log.e("multiple clicks", "multiple");
                    return;
                }
            // These three request codes all open the same money-request destination with the same
            // Bundle layout.
            case "agentmoneyrequests":
            case "moneyrequests":
            case "requestmoney":
                Bundle bdddddd = new Bundle();
                bdddddd.putString("TOOLBARNAME", toolbarName);
                bdddddd.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_to_money_send_req, bdddddd, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "cashout":
                Bundle bndcashout = new Bundle();
                bndcashout.putString("TOOLBARNAME", toolbarName);
                bndcashout.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_to_cashout, bndcashout, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            case "paybills":
                Bundle d = new Bundle();
                d.putString("TOOLBARNAME", toolbarName);
                d.putString("TRANSACTIONTYPE", transactionType);
                try {
                    homeFragment = homeItemAdapter.homeFragment;
                    if (homeFragment != null && homeFragment.getActivity() != null) {
                        Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_homeFragment_to_payBills_fragment, d, null);
                    }
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            // Only the title is passed. With no null check, a null fragment or activity throws
            // inside the try and is swallowed without any log.
            case "receivedrequests":
                Bundle bdadayes = new Bundle();
                bdadayes.putString("TOOLBARNAME", toolbarName);
                try {
                    Navigation.findNavController(homeItemAdapter.homeFragment.getActivity(), R.id.nav_host_fragment)
                            .navigate(R.id.action_to_money_recieve_req, bdadayes, null);
                } catch (Exception e2) {
                }
                return;
            case "scantopay":
                // The camera check runs with the listener callbacks on the calling thread
                // (onSameThread). Dexter request errors go to CallbackDispatcher, built with 27
                // and the adapter.
                Dexter.withContext(homeItemAdapter.homeFragment.getActivity())
                        .withPermission("android.permission.CAMERA")
                        .withListener(new HomeQrPermissionListener(homeItemAdapter))
                        .withErrorListener(new CallbackDispatcher(27, homeItemAdapter))
                        .onSameThread()
                        .check();
                return;
            // Unrecognized codes return without any feedback to the user.
            default:
                return;
        }
    }

    /**
     * Both references are kept as given; nothing is read until a click happens.
     */
    public MenuItemClickListener(HomeItemAdapter host, MenuItemModel item) {
        this.host = host;
        this.item = item;
    }
}
