/*
 * Single-argument function whose branch is chosen by d, with e holding the object that branch
 * casts and acts on; most branches perform a side effect and return Unit, while others return a
 * future, a collection result or a label string.
 */
package androidx.camera.lifecycle

import android.view.View

import core.CameraRuntime

import com.google.common.util.concurrent.ListenableFuture

import view.ViewTags

import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.p_2
import io.sentry.android.replay.r_2
import io.sentry.f1_2
import io.sentry.protocol.o_2
import io.sentry.z5_2

import java.util.Date

import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

import okhttp3.Response

import state.ResponseObserverCallback
import state.StateList

class f_2(@JvmField val d: Int, @JvmField val e: Any): Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        val thisLabel = "(this)"
        if(d == 0){
            return (e as CameraRuntime).initFuture
        }else if(d == 1) {
            (e as ListenableFuture<*>).cancel(false)
            return Unit
        }else if(d == 2){
            val entry = input as Map.Entry<*, *>
            val names = e as Collection<*>
            val view = entry.value as View
            val viewMap = ViewTags.viewMap
            return CollectionsKt.u(names, view.transitionName)
        }else if(d == 3){
            val date = input as Date
            val integration = e as ReplayIntegration
            val strategy = integration.h0
            if (strategy != null) {
                // The strategy's segment id moves forward by one before m receives the date; for
                // example segment 4 becomes 5, and the !! throws if j() returns null.
                val segmentId = (strategy as io.sentry.android.replay.capture.d_2).j()!!
                val nextSegmentId = segmentId + 1
                strategy.l(nextSegmentId)
            }
            val currentStrategy = integration.h0
            if (currentStrategy != null) {
                (currentStrategy as io.sentry.android.replay.capture.d_2).m(date)
            }
            return Unit
        }else if(d == 4){
            val views = input as ArrayList<View>
            val recorder = e as r_2
            // The views are added to the recorder's root-view collection while the resource from
            // recorder.e.a() is open, and that collection is returned.
            return recorder.e.a().use {
                val rootViews: p_2 = recorder.v
                rootViews.addAll(views)
                rootViews
            }
        }else if(d == 5){
            val span = input as f1_2
            // The proxies tag is set only for a non-empty list, joined through CollectionsKt.B.
            if (!(e as List<*>).isEmpty()) {
                span.m(CollectionsKt.B(e as List<*>, null, null, null, io.sentry.okhttp.c_2.i, 31), "proxies")
            }
            return Unit
        }else if(d == 6){
            val span = input as f1_2
            val response = e as Response
            span.m(response.code, "http.response.status_code")
            // The HTTP status code is always recorded, but the span status is derived from it only
            // when the span has none yet.
            if (span.a() == null) {
                span.b(z5_2.fromHttpStatusCode(response.code))
            }
            return Unit
        }else if(d == 7){
            val longValue = (input as Number).toLong()
            (e as io.sentry.protocol.m).Z = longValue
            return Unit
        }else if(d == 8){
            val longValue = (input as Number).toLong()
            (e as o_2).v = longValue
            return Unit
        }else if(d == 9){
            // An identity check returns "(this)" when the input is the very same StateList
            // instance as e; otherwise the input's toString() is used.
            return if (input !== (e as StateList)) input.toString() else thisLabel
        }else{
            return if (input !== (e as ResponseObserverCallback)) input.toString() else thisLabel
        }

    }

}
