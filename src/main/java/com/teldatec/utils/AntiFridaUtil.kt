package com.teldatec.utils

import android.content.Context
import android.os.Debug
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * AntiFridaUtil
 *
 * Detects Frida, Xposed/Substrate hook frameworks and an attached debugger, combining a native
 * check with process list, thread name, hook class and debugger checks.
 */
object AntiFridaUtil {
  private const val TAG = "AntiFridaUtil"

  init {
    // If this library is missing, first use of the object throws an error instead of returning
    // false.
    System.loadLibrary("native-lib")
  }

  private fun drainErrorStream(error: Ref.ObjectRef<Process?>) {
    error.element!!.errorStream.use {
      it.readBytes()
    }
  }

  private fun checkProcessList(): Boolean {
    val process = Ref.ObjectRef<Process?>()
    return try {
      process.element = Runtime.getRuntime().exec("ps -A")

      // Drain stderr on a daemon thread while stdout is read
      Thread { drainErrorStream(process) }.apply { isDaemon = true }.start()

      // any() stops at the first matching line. The process is destroyed in finally whether or not
      // a match was found.
      val found = process.element!!.inputStream.bufferedReader().use { reader ->
        reader.lineSequence().any { line ->
          line.lowercase().let {
            it.contains("frida") || it.contains("re.frida") || it.contains("linjector") || it.contains("frida-server")
          }
        }
      }

      found
    } catch (_: Exception) {
      false
    } finally {
      process.element?.destroy()
    }
  }

  private fun checkThreadNames(): Boolean {
    return try {
      Thread.getAllStackTraces().keys
        .any { thread ->
          val name = thread.name.lowercase()
          // These are substring matches on lowercased thread names.
          listOf("gum-js-loop", "frida", "gmain", "gdbus", "linjector").any { name.contains(it) }
        }
    } catch (_: Exception) {
      false
    }
  }

  private fun runAllChecks(): Boolean {
    // Every check runs before any result is inspected. A native failure counts as not detected.
    return listOf(
      "native_port_maps_fd" to runCatching { detectFridaNative() }.getOrDefault(false),
      "process_list" to checkProcessList(),
      "thread_names" to checkThreadNames(),
      "hook_frameworks" to checkHookFrameworks(),
      "debugger" to checkDebugger()
    ).let { results ->
      val frida = results.any { it.second }
      if (frida) {
        val triggered = results.filter { it.second }.map { it.first }
      }
      frida
    }
  }

  private fun checkDebugger(): Boolean {
    return Debug.isDebuggerConnected()
  }

  private fun checkHookFrameworks(): Boolean {
    val xposedClueset = listOf(
      "de.robv.android.xposed.XposedBridge",
      "de.robv.android.xposed.XC_MethodHook",
      "com.saurik.substrate.MS\$2",
      "com.saurik.substrate.MS",
      "org.meowcat.edxposed.manager",
      "io.va.exposed.XposedBridge"
    )
    return xposedClueset.any { className ->
      try {
        // Any class that loads counts as a hit, and a lookup exception counts as absent.
        Class.forName(className)
        true
      } catch (_: Exception) {
        false
      }
    }
  }

  /**
   * Runs all checks on a single worker thread. Returns false if they fail or do not finish
   * within two seconds.
   */
  fun detectFrida(context: Context): Boolean {
    val executor = Executors.newSingleThreadExecutor()
    val future = executor.submit(Callable { runAllChecks() })
    return try {
      // A timeout, an interruption or an exception inside the checks all return false.
      future.get(2, TimeUnit.SECONDS) ?: false
    } catch (_: Exception) {
      false
    } finally {
      // shutdownNow interrupts a worker still running after the timeout. Each call uses its own
      // executor.
      executor.shutdownNow()
    }
  }

  external fun detectFridaNative(): Boolean

  /** The form DispatchCallable kind 0 calls: the same checks, in the same two-second window. */
  @JvmStatic
  fun isFridaDetected(): Boolean = detectFrida(AppMessenger.appContext)
}
