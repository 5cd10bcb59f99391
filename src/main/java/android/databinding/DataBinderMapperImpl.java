/*
 * Every binding lookup goes to the app module's mapper, which the constructor adds once.
 */
package android.databinding;

/**
 * What the data binding compiler generates beside the app's mapper: DataBindingUtil creates it by this name,
 * and it hands lookups on to com.jalvitix.catshitstar.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalvitix.catshitstar.DataBinderMapperImpl());
  }
}
