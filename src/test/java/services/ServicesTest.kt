package services

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.amani.helpers.ColorMath
import app.utils.createShareIntent
import app.utils.parseMediaType
import app.utils.parseMediaTypeOrNull
import net.sydalia.NetworkStateTracker
import network.NetworkState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun shareIntentMediaTypesAndColorBlend() {
        val intent = createShareIntent("com.example.chat")
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        assertEquals("com.example.chat", intent.`package`)
        val type = "Text/HTML; charset='utf-8'; q=\"a b\"".parseMediaType()
        assertEquals("text", type.type)
        assertArrayEquals(arrayOf("charset", "utf-8", "q", "a b"), type.parameterNamesAndValues)
        assertNull("text/html; =x".parseMediaTypeOrNull())
        // Half way from black to white in linear light is sRGB 188.
        assertEquals(0xFFBCBCBC.toInt(), ColorMath.interpolateColor(0.5f, 0xFF000000.toInt(), -1))
    }

    @Test
    fun lostNetworkReachesTheConstraintListeners() {
        val tracker = NetworkStateTracker(context, WorkManagerTaskExecutor { it.run() })
        val heard = mutableListOf<NetworkState>()
        tracker.addListener(object : ConstraintListener<NetworkState> {
            override fun onConstraintChanged(newValue: NetworkState) {
                heard.add(newValue)
            }
        })
        assertEquals(true, heard.single().isConnected)
        val manager = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(null)
        shadowOf(manager).networkCallbacks.single().onLost(manager.activeNetwork ?: return)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, heard.last().isConnected)
    }
}
