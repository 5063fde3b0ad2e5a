/*
 * Lists customer-care phone numbers from a ContactInfo as clickable rows. paymentMode picks the
 * list: "Direct" in any letter case uses the direct numbers, and anything else uses the
 * call-centre numbers. getItemCount and onBindViewHolder make the same choice, so every bound
 * position indexes the list that was counted. Each row's container gets a PayloadClickHandler
 * built with this adapter and the holder.
 */
package app.billpay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.biller.model.ContactInfo;
import app.transfer.PayloadClickHandler;

import com.quamemex.mmgplus.R;

public final class CustomerCareAdapter extends RecyclerView.Adapter {

    /**
     * Holds both number lists, but only the one matching paymentMode is read.
     */
    public final ContactInfo      billers;
    public final String paymentMode;
    public final Context          context;

    public CustomerCareAdapter(ContactInfo billers, String paymentMode, Context context) {
        this.billers     = billers;
        this.paymentMode = paymentMode;
        this.context     = context;
    }

    // ---------------------------------------------------------------
    // Holder
    // ---------------------------------------------------------------

    public static final class CustomerCareHolder extends RecyclerView.ViewHolder {

        public final TextView           title;
        public final ConstraintLayout   container;

        public CustomerCareHolder(@NonNull View itemView) {
            super(itemView);
            ImageView iv = itemView.findViewById(R.id.iv);
            title       = itemView.findViewById(R.id.tv);
            container   = itemView.findViewById(R.id.constraintLayout);
        }
    }

    // ---------------------------------------------------------------
    // Adapter methods
    // ---------------------------------------------------------------

    @Override
    public int getItemCount() {
        // For example, "direct" or "DIRECT" counts the direct numbers, while "Callcenter" or an
        // empty string counts the call-centre ones.
        if (paymentMode.equalsIgnoreCase("Direct")) {
            return billers.getDirectNumbers().size();
        }
        return billers.getCallcenterNumbers().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customercare_list, parent, false);
        return new CustomerCareHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomerCareHolder h = (CustomerCareHolder) holder;

        if (paymentMode.equalsIgnoreCase("Direct")) {
            h.title.setText(billers.getDirectNumbers().get(position).getNumber());
        } else {
            h.title.setText(billers.getCallcenterNumbers().get(position).getNumber());
        }

        // A new handler is set on every bind, replacing the one left from the row's previous
        // position.
        h.container.setOnClickListener(new PayloadClickHandler(3, this, h));
    }
}
