package android.databinding;

/**
 * What the data binding compiler generates for a module with no binding adapters of its own: an empty component.
 */
public interface DataBindingComponent {
}
