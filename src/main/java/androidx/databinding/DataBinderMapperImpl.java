package androidx.databinding;

/**
 * Stands in for the mapper that the data-binding compiler generates and DataBindingUtil loads by
 * this name. It hands every lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.peltetor.liw3.DataBinderMapperImpl());
  }
}
