/*
 * Checks the app's start under Robolectric. The Application must be the app's class, and its Hilt
 * component must be the generated SingletonCImpl. The splash must get its view model from that
 * graph and inflate its animation, bottom layout and name views. A second test checks that
 * CrashReportingHandler passes each crash on to the handler that was the default when it was
 * built.
 */
package com.teldatec

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.di.SingletonCImpl
import com.airbnb.lottie.LottieAnimationView
import com.teldatec.ui.SplashActivity
import com.teldatec.utils.CrashReportingHandler
import com.teldatec.viewmodel.SplashViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.BeforeClass

/** S1: the process starts TeldaTecApp, which builds the DI graph, and the launcher shows the splash. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartBuildsGraphAndShowsSplash() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TeldaTecApp)
        // Fails if the DI graph behind the application is not the generated singleton component.
        assertTrue((app as TeldaTecApp).generatedComponent() is SingletonCImpl)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // by viewModels() goes through Hilt's factory: SplashViewModel(ApiClient) from the graph.
        assertNotNull(ViewModelProvider(splash)[SplashViewModel::class.java])
        assertNotNull(splash.findViewById<LottieAnimationView>(R.id.lottieView))
        assertNotNull(splash.findViewById<LinearLayout>(R.id.bottomLayout))
        assertNotNull(splash.findViewById<TextView>(R.id.tvNbfcName))
    }

    @Test
    fun aCrashIsReportedAndStillReachesTheSystemHandler() {
        // Marks the device online and creates the Firebase init provider before the crash handler
        // is built.
        Journey.providers()
        val seen = mutableListOf<Throwable>()
        val system = Thread.getDefaultUncaughtExceptionHandler()
        // The recorder is the default handler only while CrashReportingHandler is constructed. The
        // handler must therefore take the default at construction, and restoring the system
        // handler straight after keeps it from reaching later tests.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen += e }
        val handler = CrashReportingHandler(RuntimeEnvironment.getApplication() as TeldaTecApp)
        Thread.setDefaultUncaughtExceptionHandler(system)
        val crash = IllegalStateException("crash")
        handler.uncaughtException(Thread.currentThread(), crash)
        // Exactly one exception, the same object, must have reached the recorder.
        assertEquals(listOf(crash), seen)
    }

    companion object {
        // The crypto interceptor loads the key pair the stand-in backend makes (native key library).
        @JvmStatic @BeforeClass fun backend() = Journey.backend()
    }
}
