package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the app's own layout mapper, which in turn names
 * the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belralor.csp.DataBinderMapperImpl());
  }
}
