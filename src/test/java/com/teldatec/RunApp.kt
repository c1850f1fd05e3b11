package com.teldatec

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app's launcher activity under Robolectric, prints its views and saves a PNG.
 * Not a test (no *Test suffix, surefire skips it). Run:  mvn -q test-compile exec:exec@run-app
 * Other activity:  -Dapp.activity=com.teldatec.ui.SomeActivity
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
        val activity = Robolectric.buildActivity(cls, Intent(app, cls)).setup().get()
        val png = File("target/run-app/${cls.simpleName}.png")
        Screens.savePng(activity, png)
        println("=== ${cls.name} (title: ${activity.title}) ===")
        print(Screens.dump(activity.window.decorView))
        println("screenshot: ${png.absolutePath}")
    }

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            com.teldatec.stub.StubBackend.start() // the stand-in backend (stubs/server), before the app starts
            val result = JUnitCore.runClasses(RunApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
