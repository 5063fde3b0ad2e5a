package app.databinding;

import android.util.SparseIntArray;

/**
 * The id map of a binding whose views are all found by id: the n-th id listed goes to slot n, and
 * slot 0 is the root. A binding maps its views with
 * mapBindings(null, root, map.size() + 1, null, map).
 */
final class ViewSlots {

    private ViewSlots() {
    }

    static SparseIntArray of(int... ids) {
        SparseIntArray slots = new SparseIntArray();
        for (int i = 0; i < ids.length; i++) {
            slots.put(ids[i], i + 1);
        }
        return slots;
    }
}
