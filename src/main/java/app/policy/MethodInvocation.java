/*
 * Immutable bundle of a reflected method, its receiver and its arguments, each set once in the
 * constructor.
 */
package app.policy;

import java.lang.reflect.Method;

public final class MethodInvocation {

    public final Method method;
    public final Object target;
    public final Object args;

    public MethodInvocation(Method method, Object target, Object args) {
        this.method = method;
        this.target = target;
        this.args = args;
    }
}
