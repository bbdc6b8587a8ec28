package androidx.databinding;

/**
 * The component interface the data-binding processor generates from the app's binding adapters.
 * This app declares no instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
