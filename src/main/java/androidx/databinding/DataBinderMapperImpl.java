package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates: it merges the app's own mapper, which brings the base
 * adapters' one with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evmezo.app.DataBinderMapperImpl());
  }
}
