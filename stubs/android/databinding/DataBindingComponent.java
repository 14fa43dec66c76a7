/*
 * Stand-in for android.databinding.DataBindingComponent, the interface the data-binding compiler
 * writes into each app (library 1.3.1 names it but does not ship it). It would carry a getter for
 * each binding adapter held by instance; this app's adapters are all static, so it is empty.
 */
package android.databinding;

public interface DataBindingComponent {
}
