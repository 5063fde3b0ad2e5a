// Stand-in for androidx.databinding:databinding-runtime (no registry serves it): the component
// handed through DataBindingUtil to the mappers. The app declares no binding adapters that need
// one, so it has no members and DataBindingUtil passes none.
package androidx.databinding;

public interface DataBindingComponent {
}
