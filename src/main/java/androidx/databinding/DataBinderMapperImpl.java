package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name: it looks bindings up in the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cooperhealth.pulseplus.dysi.DataBinderMapperImpl());
    }
}
