/*
 * A Callback whose invoke result depends on kind. Kind 0 returns the shared UnitValue.INSTANCE, 1
 * returns a new DefaultValue on every call, 2 returns the boxed integer 33554432, and any other
 * kind returns SharedPreferencesAsyncApi.Companion.h().
 */
package app.auto;

import functions.Callback;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;

import unnamed.DefaultValue;

import values.UnitValue;

public final class ValueSupplier implements Callback {
    public final int kind;

    public ValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UnitValue.INSTANCE;
            case 1:
                return new DefaultValue();
            case 2:
                return 33554432;
            default:
                return SharedPreferencesAsyncApi.Companion.h();
        }
    }
}
