package androidx.databinding;

/**
 * Stands in for the interface that the data-binding compiler generates. No layout of the app
 * uses binding adapters that need a component, so it declares no methods.
 */
public interface DataBindingComponent {
}
