/*
 * Single-argument function chosen by d: 0 fills the shared g_2.h provider with the given
 * CameraRuntime and e's application context, and any other d wraps e's MeasurementManager.
 */
package androidx.camera.lifecycle

import android.adservices.measurement.MeasurementManager
import android.content.Context

import content.AppContexts
import core.CameraRuntime
import measurement.MeasurementClient

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class e(@JvmField val e: Context, @JvmField val d : Int) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        if (d == 0){
            val cameraRuntime = input as CameraRuntime
            // g_2.h is one shared provider, so each call overwrites its e and f.
            val provider = g_2.h
            provider.e = cameraRuntime
            val appContext = AppContexts.getApplicationContext(e)
            provider.f = appContext
            return provider
        }else{
            val manager = MeasurementManager.get(e)
            return MeasurementClient(manager)
        }
    }

}
