/*
 * View-model factory whose type code, fixed at construction, alone decides what a() creates; the
 * requested class argument is never consulted.
 */
package app.lifecycle2;

import androidx.fragment.app.m0_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.f0_2;

import app.models.SimpleViewModel;

public final class ViewModelFactory implements f0_2 {
    public final int factoryType;

    public ViewModelFactory(int factoryType) {
        this.factoryType = factoryType;
    }

    @Override
    public final c0_2 a(Class aClass) {
        // Code 0 yields an ObserverRegistryViewModel (its FACTORY uses this code), 1 an m0_2
        // constructed with true, and every other code, e.g. 2 or -1, a SimpleViewModel.
        switch (this.factoryType) {
            case 0: return new ObserverRegistryViewModel();
            case 1: return new m0_2(true);
            default: return new SimpleViewModel();
        }
    }
}
