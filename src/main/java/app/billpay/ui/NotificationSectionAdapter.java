/*
 * Backs a RecyclerView with a list of DateHeader entries, one section row per entry, each inflated
 * from item_notification_section into a SectionViewHolder.
 */
package app.billpay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.DateHeader;

import java.util.ArrayList;

public final class NotificationSectionAdapter extends RecyclerView.Adapter {

    public final ArrayList<DateHeader> items;

    public NotificationSectionAdapter(FragmentActivity activity, ArrayList<DateHeader> staffList) {
        this.items = staffList;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SectionViewHolder tag = (SectionViewHolder) viewHolder;
        DateHeader item = this.items.get(position);
        int sectionType = SectionViewHolder.SECTION_TYPE;
        String label = item.label;

        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating against the parent with attachToRoot false applies the RecyclerView's layout
        // params without adding the row, which RecyclerView adds itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_section, parent, false);
        return new NotificationSectionAdapter.SectionViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        // The list must not be null; size is read directly.
        return this.items.size();
    }

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Always 0, assigned in the static block below.
         */
        public static final int SECTION_TYPE;

        public SectionViewHolder(View itemView) {
            super(itemView);
        }

        static {
            SECTION_TYPE = 0;
        }
    }
}
