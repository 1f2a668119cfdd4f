/*
 * The live data through which a TaskLoader publishes its results.
 */
package lifecycle;

import androidx.lifecycle.MutableLiveData;

public final class LoaderLiveData extends MutableLiveData<Object> {
}
