/*
 * Window-insets listener that the host activity keeps in AppHelpers. From the given API level on it
 * lets the view apply the insets itself; below it the insets pass through untouched.
 */
package insets

import android.os.Build
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class WindowInsetsListener(private val minSdk: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        if (Build.VERSION.SDK_INT >= minSdk) ViewCompat.onApplyWindowInsets(v, insets) else insets
}
