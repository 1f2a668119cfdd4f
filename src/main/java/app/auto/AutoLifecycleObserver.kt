/*
 * Ties the HERE SDK engine to the navigation service's lifecycle, acquiring a reference when the
 * service is created and releasing it when destroyed.
 */
package app.auto

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.synomex.toggmobile.auto.HereMobileNavigationService
import io.flutter.Log

class AutoLifecycleObserver(private val service: HereMobileNavigationService) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        Log.d("AndroidAutoMap", "Lifecycle started")
        HereSdkInitializer.acquire(service)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.d("AndroidAutoMap", "Lifecycle stopped")
        HereSdkInitializer.release()
    }
}
