package com.teldatec

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CompoundButton
import com.google.firebase.provider.FirebaseInitProvider
import com.teldatec.stub.AndroidKeyStoreProvider
import com.teldatec.stub.StubBackend
import com.teldatec.ui.SplashActivity
import com.teldatec.utils.OneShot
import app.loan.repository.LoadingState
import androidx.lifecycle.LiveData
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import storage.SecurePreferences

/**
 * Test helpers: the stand-in backend, the main looper run while the app waits on the network, and
 * the screens the app starts, followed as the system would start them.
 */
object Journey {
    /** Starts the stand-in backend (once per JVM) and forgets its customers; the device's keystore is there, as on a phone. */
    fun backend() {
        AndroidKeyStoreProvider.install()
        StubBackend.start()
        StubBackend.reset()
    }

    /** Runs the main looper until [done] holds (the network answers on other threads). */
    fun until(timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Lets [ms] of the app's own timers pass (animations, delays, polls), running the looper. */
    fun pass(ms: Long) {
        val steps = ms / 100
        repeat(steps.toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * What the system does when the process starts and Robolectric doesn't: the manifest's content
     * provider (Firebase's init provider) is created.
     */
    fun providers() {
        val app = RuntimeEnvironment.getApplication()
        online()
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.teldatec.firebaseinitprovider")
        }
    }

    /** The device is online: its active network has validated internet (Robolectric's default network has neither). */
    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * The window is shown, as on a device (Robolectric's default graphics leave it GONE, so drawables that
     * wait to be visible, like the splash's Lottie animation, never start).
     */
    fun shown(activity: Activity) {
        val root = activity.window.decorView
        val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
        info.javaClass.getDeclaredField("mWindowVisibility").apply { isAccessible = true }.setInt(info, View.VISIBLE)
        root.dispatchWindowVisibilityChanged(View.VISIBLE)
        View::class.java.getDeclaredMethod("dispatchVisibilityAggregated", Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(root, true)
    }

    /** Lets the app's time pass in 100 ms steps until [done] holds (for what the app posts with a delay). */
    fun passUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            pass(100)
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T {
        providers()
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The next screen the app starts, waited for while the looper runs. */
    fun nextIntent(timeoutMs: Long = 20000): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        until(timeoutMs) { next = app.nextStartedActivity; next?.component != null }
        return next!!
    }

    /** Starts the next screen the app asks for, as the system would. */
    fun follow(timeoutMs: Long = 20000): Activity {
        val intent = nextIntent(timeoutMs)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * The stand-in can't present the real server's key, which the app's built-in pins name, and the pinned
     * client reads the stored pins once, when the graph builds it (before the splash's SSL-config call): so
     * the device has fetched the SSL config once before (what the splash stores from auth/v2/ssl-config).
     */
    fun storedPins() {
        val (leaf, intermediate) = com.teldatec.stub.FixtureStart.pins().split(" ")
        storedPins(leaf, intermediate)
    }

    /** The certificate pins as the splash stores them from auth/v2/ssl-config. */
    fun storedPins(leaf: String, intermediate: String) = SecurePreferences(RuntimeEnvironment.getApplication()).run {
        putString("ssl_leaf_sha256_hash", leaf)
        putString("ssl_intermediate_sha256_hash", intermediate)
    }

    /** The app's stored session, as the OTP screen leaves it. */
    fun signIn(token: String) {
        val prefs = SecurePreferences(RuntimeEnvironment.getApplication())
        prefs.putString("xcc-auth", token)
        prefs.preferences().edit().putBoolean("user_logged_in", true).apply()
    }

    /** While a request is out, its OneShot stream holds the loading marker. */
    fun waiting(data: LiveData<Any>) = (data.value as? OneShot)?.value is LoadingState

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Every text shown in the view tree (snackbars and dialogs included when their root is given). */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.text.isNotEmpty() && v.isShown) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The session and certificate pins as OTP login and the splash leave them; then the launcher splash routes by customer/state. */
    fun routedWith(token: String, leaf: String, intermediate: String): Activity {
        signIn(token)
        storedPins(leaf, intermediate)
        shown(launch(SplashActivity::class.java))
        pass(1500) // the splash animation
        return follow()
    }
}

/** Taps the view as a user can: only a shown, enabled one. */
fun View.tap() {
    check(isShown && isEnabled) { "can't tap $this: shown $isShown, enabled $isEnabled" }
    performClick()
}

/** Ticks the box (a tap) unless it is ticked already. */
fun CompoundButton.tick() { if (!isChecked) tap() }

/** Types [text] into the field as a user can: only a shown, enabled one. */
fun TextView.type(text: CharSequence?) {
    check(isShown && isEnabled) { "can't type into $this: shown $isShown, enabled $isEnabled" }
    setText(text)
}
