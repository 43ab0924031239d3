package androidx.databinding;

/**
 * The data-binding compiler writes this interface into an app, with a getter per binding adapter
 * class; this app's bindings use no adapter instances, so it has no members.
 */
public interface DataBindingComponent {
}
