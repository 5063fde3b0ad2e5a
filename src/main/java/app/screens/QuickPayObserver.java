/*
 * Observes the quick pay favourites list for the pay bills service screen and turns each answer
 * into a session-expired dialog, an error dialog or a shown list. The fragment's items list is
 * passed in and filled in place, so the fragment sees every entry added. callbackType 0 builds the
 * adapter here, adding an "add new" row after the favourites. Any other value hands the list to
 * the fragment's showQuickPayFavourites.
 */
package app.screens;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.quamemex.mmgplus.model.ItemQuickModel;
import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;

import app.billpay.ui.QuickPayAdapter;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class QuickPayObserver implements Observer<List<QuickPayFavList>> {
    /**
     * 0 selects the inline adapter build; every other value takes the default branch.
     */
    public final int callbackType;
    public final PayBills_ServiceListFramnet fragment;
    /**
     * Shared with the caller and appended to on each successful answer, so entries from earlier
     * answers remain in it.
     */
    public final ArrayList items;

    public QuickPayObserver(PayBills_ServiceListFramnet fragment, ArrayList items, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onChanged(List<QuickPayFavList> favList) {
        int callbackType = this.callbackType;
        AppHelper appHelper = AppHelper.INSTANCE;
        ArrayList items = this.items;
        PayBills_ServiceListFramnet f = fragment;
        // Every answer, an empty list included, ends the progress the favourites request showed.
        f.dismissProgress();
        switch (callbackType) {
            case 0: {
                int i = PayBills_ServiceListFramnet.DEFAULT_INDEX;
                // In this mode a null list only stops the progress; the default branch also logs a
                // failed event.
                if (favList != null) {
                    f.getClass();
                    if (favList.size() > 0) {
                        QuickPayFavList data = favList.get(0);
                        // Only the first entry is checked for a status or errors; the rest are not
                        // inspected.
                        if (data.getStatus() != null && data.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            f.dismissProgress();
                            synchronized (AppHelper.class) {
                            }
                            appHelper.showStatusDialog(f.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (data.getErrors() != null) {
                            f.dismissProgress();
                            // The title is the fallback. When a message list is present its first
                            // entry wins, so that list must not be empty. If the chosen text is
                            // null, no dialog is shown.
                            String message = data.getErrors().getTitle();
                            if (data.getErrors().getMessage() != null) {
                                message = data.getErrors().getMessage().get(0);
                            }
                            if (message != null) {
                                AppUtils.logEvent(f.getActivity(), "quikpay", "quikpay_getquikpay", "0");
                                AppHelper.clearState();
                                appHelper.showStatusDialog(f.getActivity(), "Oops…Transaction Failed!", message, "fail");
                            }
                        } else {
                            f.dismissProgress();
                            // The favourites are appended after whatever items already holds.
                            ArrayList<QuickPayFavList> _items = new ArrayList<>();
                            _items.addAll(favList);
                            items.addAll(_items);
                            if (items.size() > 0) {
                                // Raw list elements are cast, so every entry in items must be a
                                // QuickPayFavList.
                                for (int index = 0; index < items.size(); index++) {
                                    ((QuickPayFavList) items.get(index)).setType(ItemQuickModel.ItemType.ONE_ITEM);
                                }
                                // A trailing entry with id -1, name "addnew" and TWO_ITEM type
                                // forms the add-new row. With two favourites and an empty items
                                // list, the adapter receives three rows.
                                QuickPayFavList add = new QuickPayFavList();
                                add.setFavouriteId(-1);
                                add.setFavouriteName("addnew");
                                add.setFavouriteData("");
                                add.setType(ItemQuickModel.ItemType.TWO_ITEM);
                                items.add(add);
                                // The biller and sub-biller positions from the arguments index
                                // into the fragment's billers, so both must be in range and the
                                // billers already loaded.
                                String subBillerImage = f.billers.getBillers().get(f.getArguments().getInt("billerPostion")).getSubBillers().get(f.getArguments().getInt("subBillerPostion")).getSubBillerImage();
                                f.quickPayAdapter = new QuickPayAdapter(f.getActivity(), f, items, subBillerImage, f.getArguments().getInt("billerPostion"),
                                        f.getArguments().getInt("subBillerPostion"));
                                f.binding.quickPayRecycler.setItemAnimator(new DefaultItemAnimator());
                                f.binding.quickPayHeader.setVisibility(View.VISIBLE);
                                f.binding.quickPayRecycler.setVisibility(View.VISIBLE);
                                f.binding.quickPayRecycler.setAdapter(f.quickPayAdapter);
                            } else {
                                f.setupQuickPayList();
                            }
                        }
                    } else if (items.size() > 0) {
                        f.showQuickPayFavourites(items);
                    } else {
                        f.setupQuickPayList();
                    }
                }
                else
                    f.dismissProgress();

                break;
            }
            default: {
                int i = PayBills_ServiceListFramnet.DEFAULT_INDEX;
                if (favList != null) {
                    f.getClass();
                    if (favList.size() > 0) {
                        QuickPayFavList data = favList.get(0);
                        if (data.getStatus() != null && data.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            f.dismissProgress();
                            // Unlike mode 0, this session-expired path clears AppHelper state
                            // before showing the dialog.
                            AppHelper.clearState();
                            appHelper.showStatusDialog(f.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (data.getErrors() != null) {
                            f.dismissProgress();
                            String errmessage = data.getErrors().getTitle();
                            if (data.getErrors().getMessage() != null) {
                                errmessage = data.getErrors().getMessage().get(0);
                            }
                            if (errmessage != null) {
                                AppUtils.logEvent(f.getActivity(), "quikpay", "quikpay_getquikpay", "0");
                                AppHelper.clearState();
                                appHelper.showStatusDialog(f.getActivity(), "Oops…Transaction Failed!", errmessage, "fail");
                            }
                        } else {
                            f.dismissProgress();
                            ArrayList<QuickPayFavList> _items = new ArrayList<>();
                            _items.addAll(favList);
                            items.addAll(_items);
                            // favList had at least one entry and was appended, so the list
                            // reaching this check is not empty and goes to showQuickPayFavourites.
                            if (items.size() > 0) {
                                f.showQuickPayFavourites(items);
                            } else {
                                f.setupQuickPayList();
                            }
                        }
                    } else if (items.size() > 0) {
                        f.showQuickPayFavourites(items);
                    } else {
                        f.setupQuickPayList();
                    }
                } else {
                    // The same "0" event as in the error paths is logged for a null answer.
                    f.dismissProgress();
                    AppUtils.logEvent(f.getActivity(), "quikpay", "quikpay_getquikpay", "0");
                }
            }
        }
    }
}
