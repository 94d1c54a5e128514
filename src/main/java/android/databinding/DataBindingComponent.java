package android.databinding;

/**
 * Holds the binding adapters of a binding; this app has none, as the data-binding compiler would
 * generate it.
 */
public interface DataBindingComponent {
}
