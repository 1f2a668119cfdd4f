/*
 * Stands for the DataBindingComponent interface that the data-binding compiler of the Android
 * build generates into every app (databinding-runtime refers to it but does not ship it). This app
 * has no instance binding adapters, so the generated interface has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
