/*
 * Starts a camera session, shows its preview with the analysis stream, and tears it all down
 * again. startCamera gets the camera provider asynchronously, then calls bindCamera and
 * updatePreviewRotation once the result arrives. The nullable fields are the shared state between
 * these calls. Preview, imageAnalysis and cameraSelector must be set from outside before that
 * point. releaseResources and shutdownSession undo the work later, and both ignore any exception.
 */
package camera

import a.a_2
import ai.digitap.faceclient.config.DTFaceConfig
import ai.digitap.faceclient.exception.DTException
import ai.digitap.faceclient.ui.DTFaceActivity
import android.app.Activity
import android.content.Context
import androidx.camera.lifecycle.g_2
import androidx.camera.view.PreviewView
import androidx.lifecycle.u_2
import c0.d1_2
import c0.g0_2
import c0.q_2
import c0.t_2
import controller.CameraController
import ui.timers.FragmentHolder
import java.util.concurrent.ExecutorService

/**
 * Manages the CameraX lifecycle and session.
 */
class CameraPreviewController(
    val context: Context,       // Activity Context (Lifecycle Owner)
    val fragment: FragmentHolder,         // Holds the hosting fragment
    val previewView: PreviewView,
    val cameraFacing: DTFaceConfig.CameraFacing                 // Lens Direction
) : CameraController(4)
{

    /**
     * All five start null; bindCamera quietly does nothing unless provider, preview and
     * imageAnalysis are all set.
     */
    var preview: d1_2?=null
    var imageAnalysis: g0_2?=null
    var cameraSelector: q_2?=null
    var cameraProvider: g_2?=null
    var cameraExecutor: ExecutorService?=null

    fun updatePreviewRotation(provider: g_2, selector: q_2) {
        // Use the existing context to get the rotation
        val rotation = (context as Activity).windowManager.defaultDisplay.rotation
        val camera = provider.c(context as u_2, selector)

        // Calculate the delta between sensor and current display rotation
        val s = camera.i.l0.a.g(1)
        // Offsets the sensor angle by the display rotation in degrees, where the rotation constant
        // times 90 gives degrees; adding 360 keeps the value non-negative before the modulo, e.g.
        // s=270 with rotation 1 gives (270-90+360)%360=180.
        val sensorRotation = (s - rotation * 90 + 360) % 360
        // The front lens mirrors the angle, e.g. 90 becomes 270, while 0 stays 0 because of the
        // final modulo.
        val finalRotation = if (cameraFacing == DTFaceConfig.CameraFacing.FRONT) (360 - sensorRotation) % 360 else sensorRotation

        // Apply directly to the PreviewView rotation property
        previewView.rotation = finalRotation.toFloat()
    }

    override fun startCamera() {
        val instance = g_2.h
        // Reuse the pending CameraX initialization or start a new one
        val initFuture = synchronized(instance.a) {
            instance.b ?: a_2.A(androidx.camera.lifecycle.c_2(0, instance, t_2(context))).also { instance.b = it }
        }
        val contextInit = androidx.camera.lifecycle.e(context, 0)
        val providerMapper = androidx.camera.lifecycle.d_2(1, contextInit)
        val future = h0.i_2.f(initFuture, f7.d_2(14, providerMapper), f0.d_2.p())
        // Order matters here: the provider must be stored before bindCamera reads it, and rotation
        // is applied after binding.
        future.addListener({
            cameraProvider = future.get() as g_2
            bindCamera()
            updatePreviewRotation(cameraProvider!!, cameraSelector!!)
        }, t2.d_2.c(context))
    }

    /**
     * Any failure while stopping is swallowed, so callers get no signal.
     */
    override fun stopCamera() {
        try { cameraProvider?.f() } catch (_: Exception) {}
    }

    override fun bindCamera() {
        val provider = cameraProvider ?: return
        val p = preview ?: return
        val analysis = imageAnalysis ?: return

        try {
            provider.c(
                context as u_2,
                cameraSelector,
                p,
                analysis
            )
        } catch (e: Exception) {
            // The error message stays valid even when the exception has no localized message.
            val e5 = DTException(DTException.DigiTapSdkErrorCode.CAMERA_LAUNCH_FAILED , "Binding Failed ${e.localizedMessage ?: ""}")
            // If the fragment has no activity, the failure is dropped without being reported.
            val baseActivity = fragment.fragment.activity as DTFaceActivity?
            baseActivity?.sendBackResult(e5,null)
        }
    }

    override fun releaseResources() {
        try {
            cameraProvider = null
            preview = null
            imageAnalysis = null
            cameraSelector = null
            // Shuts down the executor only once; references are cleared first, so a later
            // startCamera result will not bind.
            if (cameraExecutor != null)
                if (!(cameraExecutor!!.isShutdown))
                cameraExecutor?.shutdown()
        }
        catch (e: Exception){
        }
    }
    override fun shutdownSession() {
        try {
            val analysis = imageAnalysis
            if (analysis != null) {
                // Detach the analyzer and mark the use case inactive
                synchronized(analysis.p) {
                    val analyzer = analysis.o
                    analyzer.c()
                    synchronized(analyzer.n0) {
                        analyzer.d = null
                        analyzer.Y = null
                    }
                    // The extra step runs only when q was set, and q is cleared after it.
                    if (analysis.q != null) {
                        analysis.c = 2
                        analysis.o()
                    }
                    analysis.q = null
                }
                return
            }
        }
        catch (e: Exception){
        }
    }
}
