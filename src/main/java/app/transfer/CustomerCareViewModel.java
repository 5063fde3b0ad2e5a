/*
 * Holds customer care contact data for a dialog: setDetails builds two CustomerCareAdapter lists
 * from a ContactInfo, one for "Direct" and one for "CallCenter", and keeps the email and a
 * description text. showCustomerCareDialog shows both lists in a full-screen dialog, but it
 * returns at once while the direct adapter is null, so setDetails must run first. fetchCareInfo
 * starts a picklist request and hands back live data for the caller to observe. sendEmail opens a
 * mail chooser with the stored address.
 */
package app.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quamemex.mmgplus.R;

import app.biller.model.ContactInfo;
import app.billpay.ui.CustomerCareAdapter;
import app.format.CurrencyFormatter;
import app.databinding.CustomerCareDialogBindingBase;
import app.dialogs.DismissDialogClickListener;
import app.network.callback.ApiRepository;
import app.network.callback.GenericResponseCallback;
import app.util.DialogUtils;

public final class CustomerCareViewModel
extends ViewModel {
    /**
     * Taken from the contact info's charges description and shown in the dialog's emptyText view.
     */
    public String dialogTitle;
    public CustomerCareAdapter directAdapter;
    public CustomerCareAdapter callCenterAdapter;
    /**
     * Null until setDetails runs, and sendEmail substitutes an empty string in that case.
     */
    public String email;
    public final Context context;

    public CustomerCareViewModel(Context context) {
        this.email = null;
        this.context = context;
    }

    public final void showCustomerCareDialog() {
        if (this.directAdapter == null) return;
        Context context = this.context;
        CustomerCareDialogBindingBase binding = (CustomerCareDialogBindingBase) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialogue_customercare, null, false);
        // The inflated layout is bound to this view model before it becomes the dialog's content.
        binding.setViewModel(this);
        Dialog dialog = new Dialog(context);
        // The window gets a custom animation, no title bar, a transparent background and a
        // match-parent size in both directions.
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.findViewById(R.id.rv_direct);
        dialog.findViewById(R.id.rv_callcenter);
        dialog.findViewById(R.id.tv);
        binding.emptyText.setText(this.dialogTitle);
        RecyclerView recentList = binding.recentList;
        recentList.setHasFixedSize(true);
        recentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Call-center entries go into the recentList view and direct entries into the shopNGoList
        // view.
        recentList.setAdapter(this.callCenterAdapter);
        RecyclerView recyclerView = binding.shopNGoList;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.directAdapter);
        dialog.show();
        // The listener is attached after show(), and it gives the icon a
        // DismissDialogClickListener bound to this dialog.
        DismissDialogClickListener dismissListener = new DismissDialogClickListener(dialog, 1);
        binding.icon.setOnClickListener(dismissListener);
    }

    public final MutableLiveData fetchCareInfo() {
        ApiRepository apiRepository = new ApiRepository();
        // The live data is returned empty at once. A value can only arrive later, through the
        // GenericResponseCallback that holds this same object, once the enqueued call completes.
        MutableLiveData mutableLiveData = new MutableLiveData();
        JsonObject jsonObject = DialogUtils.createHeaders("API-Key", "YOUR_API_KEY", "Secret-Key", "YOUR_SECRET_KEY");
        // The currency code and name from CurrencyFormatter are passed to getCustomerCarePicklist
        // together with the header object.
        String currencyCode = CurrencyFormatter.getCurrencyCode();
        String currencyName = CurrencyFormatter.getCurrencyName();
        apiRepository.api.getCustomerCarePicklist(currencyCode, currencyName, jsonObject).enqueue(new GenericResponseCallback(mutableLiveData));
        return mutableLiveData;
    }

    public final void setDetails(ContactInfo contactInfo) {
        this.directAdapter = new CustomerCareAdapter(contactInfo, "Direct", this.context);
        this.callCenterAdapter = new CustomerCareAdapter(contactInfo, "CallCenter", this.context);
        this.email = contactInfo.getCustomerCareEmail();
        this.dialogTitle = contactInfo.getChargesDescription();
    }

    public final void sendEmail() {
        // Any exception from building or starting the intent is caught and dropped, for example
        // when no activity can handle it.
        try {
            String email = this.email;
            String address = email != null ? email : "";
            // SENDTO with a bare mailto: URI restricts the chooser to mail handlers, and the
            // address travels in EXTRA_EMAIL as a one-element array.
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{address});
            this.context.startActivity(Intent.createChooser(intent, "Choose an Email method:"));
        }
        catch (Exception exception) {}
    }
}
