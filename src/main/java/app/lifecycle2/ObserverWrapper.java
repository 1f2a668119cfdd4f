/*
 * The live data of one registered source: it holds the source and the observer that was given its
 * results.
 */
package app.lifecycle2;

import androidx.lifecycle.MutableLiveData;

import app.loading.DataSource;

public class ObserverWrapper extends MutableLiveData<Object> {
    public DataSource source;
    public SignInHubObserver observer;
}
