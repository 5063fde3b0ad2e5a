// Stand-in for androidx.databinding:databinding-runtime (no registry serves it): the listener a
// two-way binding hangs on a view; onChange copies the view's value back into the view model.
package androidx.databinding;

public interface InverseBindingListener {

    void onChange();
}
