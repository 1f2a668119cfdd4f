/*
 * An object wrapped for a binder call (Play services' object wrapper); the remote side in the same
 * process unwraps it with ObjectWrapper.unwrap, which reads its one field.
 */
package dynamic;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class WrappedObject extends IObjectWrapper.Stub {
    private final Object wrapped;

    public WrappedObject(Object wrapped) {
        this.wrapped = wrapped;
    }
}
