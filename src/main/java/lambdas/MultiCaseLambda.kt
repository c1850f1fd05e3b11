package lambdas

import android.content.Context
import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Range
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.c1_2
import app.aadhaar.AadhaarFragment
import app.aadhaar.AadhaarOtpFragment
import app.aadhaar.AadhaarVerificationFragment
import app.aadhaar.PanDetailsFragment
import app.aadhaar.PanVerificationFragment
import app.aadhaar.PersonalDetailsFragment
import app.aadhaar.SelfieFragment
import lambdas.Provider2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import kotlin.jvm.internal.Lambda

/**
 * One class backs several unrelated lambdas: caseIndex selects the body and fixes the type that
 * captured must have, so a mismatched pair fails with ClassCastException.
 */
class MultiCaseLambda(@JvmField val caseIndex: Int, @JvmField val captured: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> ((captured as io.sentry.internal.debugmeta.TaggedWrapper).primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            1 -> BaseInputConnection((captured as ContextHolder).view, false)
            2 -> (captured as Provider2).invoke() as c1_2
            3 -> {
                val encoder = captured as io.sentry.android.replay.video.d_2
                val config = encoder.b as io.sentry.android.replay.video.a_2
                val options = encoder.a as SentryOptions
                var bitRate: Int = config.e

                try {
                    val videoCapabilities = (encoder.e as MediaCodec).codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).videoCapabilities
                    val bitrateRange: Range<Int> = videoCapabilities.bitrateRange
                    // The configured bitRate is clamped into the codec's supported AVC range, e.g.
                    // range 64000..2000000 turns 5000000 into 2000000.
                    if (!bitrateRange.contains(bitRate)) {
                        options.getLogger().log(
                            SentryLevel.DEBUG,
                            "Encoder doesn't support the provided bitRate: " + bitRate + ", the value will be clamped to the closest one"
                        )
                        bitRate = videoCapabilities.bitrateRange.clamp(bitRate)
                    }
                } catch (error: Throwable) {
                    options.getLogger().log(SentryLevel.DEBUG, "Could not retrieve MediaCodec info", error)
                }

                // createVideoFormat takes width then height, so config.b is the width and config.c
                // the height.
                val videoFormat: MediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, config.b, config.c)
                videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, 2130708361)
                videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
                videoFormat.setFloat(MediaFormat.KEY_FRAME_RATE, config.d)
                // KEY_I_FRAME_INTERVAL is in seconds between key frames.
                videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 6)
                videoFormat
            }
            4 -> (captured as io.sentry.android.sqlite.d_2).d.getCount()
            // Odd cases from 5 to 17 return the captured fragment itself.
            5 -> captured as AadhaarFragment
            // Even cases from 6 and every index above 17 delegate to another MultiCaseLambda whose
            // result must be a c1_2.
            6 -> (captured as MultiCaseLambda).invoke() as c1_2
            7 -> captured as AadhaarOtpFragment
            8 -> (captured as MultiCaseLambda).invoke() as c1_2
            9 -> captured as AadhaarVerificationFragment
            10 -> (captured as MultiCaseLambda).invoke() as c1_2
            11 -> captured as PanDetailsFragment
            12 -> (captured as MultiCaseLambda).invoke() as c1_2
            13 -> captured as PanVerificationFragment
            14 -> (captured as MultiCaseLambda).invoke() as c1_2
            15 -> captured as PersonalDetailsFragment
            16 -> (captured as MultiCaseLambda).invoke() as c1_2
            17 -> captured as SelfieFragment
            else -> (captured as MultiCaseLambda).invoke() as c1_2
        }
    }
}
