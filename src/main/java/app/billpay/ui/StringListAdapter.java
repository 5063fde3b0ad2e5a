/*
 * Shows a list of strings, one per row of item_textview, setting each row's text view to the
 * string at its position.
 */
package app.billpay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class StringListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public final List<String> items;

    /**
     * The list is kept by reference, not copied, so size and binding read the caller's list at
     * each call.
     */
    public StringListAdapter(ArrayList items) {
        super();
        this.items = items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied, so RecyclerView supplies its layout manager's default params for the row.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, (ViewGroup) null);
        return new StringListAdapter.StringViewHolder(rootView);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StringViewHolder viewHolder = (StringViewHolder) holder;
        String text = this.items.get(position);
        viewHolder.text.setText(text);
    }

    public static final class StringViewHolder extends RecyclerView.ViewHolder {

        public final TextView text;

        public StringViewHolder(@NotNull View view) {
            super(view);
            this.text = (TextView) view.findViewById(R.id.txt_des);
        }
    }

    public final void onClick(View view) {

    }
}
