package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates, which the data-binding compiler would generate: it adds
 * the app's mapper, and through its dependencies the library's base-adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calvatia.androidnube.DataBinderMapperImpl());
  }
}
