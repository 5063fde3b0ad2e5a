/*
 * Serves the Shop N Go payment screen in two roles. As a Dexter error listener it shows a short
 * error toast. As an observer it renders the recent-payments response into a horizontal list and
 * hides the empty view. An empty list or a null response calls hideServiceFields, and analytics
 * record "1" on success and "0" on a null response.
 */
package app.transfer;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billpay.ui.RecentsAdapter;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.util.List;

public final class RecentsObserver implements PermissionRequestErrorListener, Observer<ModuleRecentsListResponse> {
    public final ShopNGoPaymentPresenter owner;


    public RecentsObserver(ShopNGoPaymentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(this.owner.fragment.getActivity(), "Error occurred! ", Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onChanged(ModuleRecentsListResponse response) {
        RecentsAdapter autoAdapter;
        Fragment fragment = this.owner.fragment;

        if (response != null) {
            String label = response.label;
            // The UN_AUTHORIZED label is checked first, so a session-expiry response never reaches
            // the list handling even if it carries entries.
            if (label != null && label.equalsIgnoreCase("UN_AUTHORIZED")) {
                synchronized (AppHelper.class) {
                }
                AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
            } else if (response.getRecentlist() != null
                    && response.getRecentlist().size() > 0) {
                List<ModuleRecentsListResponse.Recentlist> recentList = response.getRecentlist();

                // Each update builds a fresh adapter, layout manager and animator instead of
                // refreshing the existing ones; the "shopngo" module name and the presenter are
                // handed to the adapter.
                autoAdapter = new RecentsAdapter(recentList, "shopngo", owner, fragment.getActivity());
                RecyclerView recyclerViewList = this.owner.binding.recyclerView;
                recyclerViewList.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                recyclerViewList.setItemAnimator(itemAnimator);
                recyclerViewList.setAdapter(autoAdapter);
                this.owner.binding.emptyView.setVisibility(View.GONE);
                this.owner.binding.recyclerView.setVisibility(View.VISIBLE);
                AppUtils.logEvent(fragment.getActivity(), "Shop N Go", "Shop N Go_recents", "1");
            } else {
                // An empty or missing list hides the service fields but logs no analytics event,
                // unlike the null-response case.
                this.owner.hideServiceFields();
            }
        } else {
            this.owner.hideServiceFields();
            AppUtils.logEvent(fragment.getActivity(), "Shop N Go", "Shop N Go_recents", "0");
        }
    }
}
