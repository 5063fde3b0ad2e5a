/*
 * Fills a bill history list with one row per BillStatement. Only the row at position 0 shows the
 * bill's state: it is drawn as paid when the statement's detail has a closedDate, and otherwise it
 * shows the balance due in pink. Every later row is drawn as paid. Each row also gets a month
 * title and a readable due date, both taken from detail.paymentDueDate. Its container carries the
 * statement as its tag, for a ClickHandler built with code 10.
 */
package app.billpay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.BillStatement;
import com.quamemex.mmgplus.views.fragments.ViewBillsGTTServicesFragment;

import app.dialogs.AppUtils;
import app.transfer.ClickHandler;
import app.format.CurrencyFormatter;
import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter class to dynamically populate the RecyclerView with the view bill items
 */
public final class BillsAdapter extends RecyclerView.Adapter {

    public final ArrayList<BillStatement> bills;
    public final ViewBillsGTTServicesFragment fragment;
    /**
     * Written only while binding position 0 and kept between binds. If the JSON step below throws,
     * the value from the previous bind is used.
     */
    public Boolean closed = false;

    public BillsAdapter(ViewBillsGTTServicesFragment fragment, ArrayList<BillStatement> bills) {
        this.fragment = fragment;
        this.bills = bills;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_view_bill_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BillViewHolder holder = (BillViewHolder) viewHolder;
        BillStatement item = bills.get(position);

        //A dynamic way of changing the UI depending on the recyclerView's bill list item's position
        if (position == 0) {
            try {
                // The detail object is turned into JSON and parsed back only to test for the
                // closedDate key. Gson leaves out null fields by default, so a null closedDate
                // counts as absent and the bill as open.
                String json = new Gson().toJson(item.detail);
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("closedDate")) {
                    jsonObject.optString("closedDate");
                    closed = true;
                } else {
                    closed = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (closed) {
                holder.balanceText.setVisibility(View.GONE);
                holder.monthText.setTextColor(ContextCompat.getColor(DarkLightInitApplication.getInstance(), R.color.green));
                holder.statusIcon.setImageResource(R.drawable.ic_bill_paid);
            } else {
                holder.statusIcon.setImageResource(R.drawable.ic_balance_due);
                holder.balanceText.setVisibility(View.VISIBLE);
                // balanceDue must be non-null here, since doubleValue is called on it directly.
                holder.balanceText.setText("DUE " + CurrencyFormatter.format(item.detail.balanceDue.doubleValue()));
                holder.balanceText.setTextColor(ContextCompat.getColor(DarkLightInitApplication.getInstance(), R.color.pink));
                holder.monthText.setTextColor(ContextCompat.getColor(DarkLightInitApplication.getInstance(), R.color.pink));
            }
            // The first ten characters are the yyyy-MM-dd part of the due date, so a shorter
            // string throws StringIndexOutOfBoundsException.
            holder.monthText.setText(AppUtils.formatMonthName(item.detail.paymentDueDate.substring(0, 10)) + " Bill");
        } else {
            holder.balanceText.setVisibility(View.GONE);
            holder.monthText.setTextColor(ContextCompat.getColor(DarkLightInitApplication.getInstance(), R.color.green));
            holder.monthText.setText(AppUtils.formatMonthName(item.detail.paymentDueDate.substring(0, 10)) + " Bill");
            holder.statusIcon.setImageResource(R.drawable.ic_bill_paid);
        }

        String date = item.detail.paymentDueDate;
        // DateFormat.parse reads from the start of the text and ignores whatever follows the
        // seconds, so trailing fractional seconds or a zone suffix still parse. The default locale
        // and time zone apply.
        String pattern = "yyyy-MM-dd'T'HH:mm:ss";

        Date todaysDate = new Date();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date1 = null;
        String ds = null;
        try {

            date1 = simpleDateFormat.parse(date);
            // The output is the full month name, two-digit day and year, then 12-hour time with an
            // AM/PM marker, separated by a bar.
            DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy | hh:mma");
            ds = dateFormat.format(new Date(date1.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // ds is still null when the due date could not be parsed.
        holder.dateText.setText(ds);
        holder.container.setOnClickListener(new ClickHandler(10, this));
        // Setting the tag on each bind keeps it pointing at this position's statement when the
        // holder is recycled.
        holder.container.setTag(item);
    }


    @Override
    public final int getItemCount() {
        return bills.size();
    }

    public final class BillViewHolder extends RecyclerView.ViewHolder {

        // TextViews
        public final TextView monthText;
        public final TextView dateText;
        public final TextView balanceText;

        // Constraint Layouts
        public final ConstraintLayout container;

        // Images
        public final ImageView statusIcon;

        public BillViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.cl_bill_item);
            statusIcon = view.findViewById(R.id.iv_bill_status);
            monthText = view.findViewById(R.id.tv_bill_month);
            dateText = view.findViewById(R.id.tv_date_time);
            balanceText = view.findViewById(R.id.tv_balance);
        }
    }
}
