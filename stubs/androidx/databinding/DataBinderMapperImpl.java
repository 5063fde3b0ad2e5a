// Stand-in for the mapper the data binding compiler writes into the application module (package
// androidx.databinding): it merges the app's own mapper, com.quamemex.mmgplus.DataBinderMapperImpl,
// and the mappers that one depends on. DataBindingUtil finds every binding through it.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.quamemex.mmgplus.DataBinderMapperImpl());
    }
}
