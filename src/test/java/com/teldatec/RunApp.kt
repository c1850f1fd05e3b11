package com.teldatec

import android.app.Activity
import android.content.Intent
import com.teldatec.stub.AndroidKeyStoreProvider
import com.teldatec.stub.StubBackend
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric with the stand-in backend (stubs/server): the launcher activity, or
 * -Dapp.activity=com.teldatec.ui.X with -Dapp.extras="key=value;key2=value2" (string extras). It runs the
 * app for -Dapp.seconds (default 8) of its time, follows every screen the app starts, prints each
 * screen's views and saves target/run-app/<Activity>.png; -Dapp.stub="name=value;..." sets the backend's
 * scenario settings (teldatec.stub.*). Not a test (no *Test suffix, surefire skips it).
 * Run: mvn -q test-compile exec:exec@run-app [-Dapp.activity=... -Dapp.extras=...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class RunApp {
    @Test fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("app.activity").orEmpty().ifBlank {
            app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className
                ?: error("no launcher activity in the manifest; pass -Dapp.activity=...")
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<out Activity>
        val intent = Intent(app, cls)
        System.getProperty("app.extras").orEmpty().split(';').filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        Journey.storedPins() // see there: the stand-in's certificate is not the one the built-in pins name
        var activity: Activity = Journey.launch(cls, intent)
        val seconds = System.getProperty("app.seconds", "8").toLong()
        while (true) {
            show(activity)
            val next = try { Journey.pass(seconds * 1000); Journey.nextIntent(2000) } catch (e: IllegalStateException) { null }
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next?.component?.className ?: break) as Class<Activity>, next).setup().get()
        }
        // The screen the app stays on may show a dialog (update, server down, retry...): its own window.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("=== dialog over ${activity.javaClass.simpleName} ===")
            print(Screens.dump(it.window!!.decorView))
        }
    }

    private fun show(activity: Activity) {
        val png = File("target/run-app/${activity.javaClass.simpleName}.png")
        Screens.savePng(activity, png)
        println("=== ${activity.javaClass.name} (title: ${activity.title}) ===")
        print(Screens.dump(activity.window.decorView))
        println("screenshot: ${png.absolutePath}")
    }

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            System.getProperty("app.stub").orEmpty().split(';').filter { '=' in it }
                .forEach { System.setProperty("teldatec.stub." + it.substringBefore('='), it.substringAfter('=')) }
            AndroidKeyStoreProvider.install() // the device's keystore, as on a phone
            StubBackend.start()
            val result = JUnitCore.runClasses(RunApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
