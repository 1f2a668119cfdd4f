package services

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.lifecycle.LifecycleDispatcher
import app.runtime.SessionTracker
import app.runtime.StatsCore
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.util.ArrayDeque
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AgentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sessionLastsWhileAnActivityIsStarted() {
        val core = StatsCore(SessionTracker())
        app.registerActivityLifecycleCallbacks(LifecycleDispatcher(core))
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(2, core.activityCount)
        assertEquals(1, core.sessions.sessionCount)
        assertFalse(core.config.deviceState.inBackground)
        first.pause().stop()
        assertTrue(core.sessions.running)
        second.pause().stop()
        assertFalse(core.sessions.running)
        assertTrue(core.config.deviceState.inBackground)
    }

    @Test
    fun stopWithoutStartOnlyLogsAnError() {
        val core = StatsCore(SessionTracker())
        LifecycleDispatcher(core).onActivityStopped(Robolectric.buildActivity(Activity::class.java).get())
        assertEquals(0, core.activityCount)
        assertEquals(listOf("must call onStart before onStop"), core.log.errors)
    }

    @Test
    fun notificationOpenIsHandledOncePerMessageId() {
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(
            app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build()
        )
        val dispatcher = LifecycleDispatcher()
        app.registerActivityLifecycleCallbacks(dispatcher)
        val intent = Intent().putExtra("google.message_id", "m1")
            .putExtra("gcm.n.analytics_data", Bundle().apply { putString("google.c.a.e", "1"); putString("google.c.a.tc", "1") })
        Robolectric.buildActivity(Activity::class.java, intent).create()
        Robolectric.buildActivity(Activity::class.java, intent).create()
        app.unregisterActivityLifecycleCallbacks(dispatcher)
        assertEquals(listOf("m1"), (dispatcher.target as ArrayDeque<*>).toList())
    }
}
