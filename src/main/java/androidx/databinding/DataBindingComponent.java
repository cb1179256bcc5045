package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler would generate. No binding adapter
 * of the app takes one, so it declares nothing.
 */
public interface DataBindingComponent {
}
