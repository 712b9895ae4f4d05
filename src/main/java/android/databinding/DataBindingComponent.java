package android.databinding;

/**
 * The component the data binding compiler generates for a project's binding adapters. This project
 * declares no instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
