/*
 * A LiveData of any value that the KYC view models set and their screens observe.
 */
package cert.download;

import androidx.lifecycle.MutableLiveData;

public class LiveEvent extends MutableLiveData<Object> {
}
