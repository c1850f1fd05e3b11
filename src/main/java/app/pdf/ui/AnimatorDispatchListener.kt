/*
 * Routes animator callbacks to one of three behaviours chosen by kind, casting target to the type
 * that behaviour needs: kind 0 works on a PageIndicatorFader, kind 1 on a SplashActivity, and any
 * other kind on a PdfView. Start and repeat callbacks do nothing for every kind, and cancel acts
 * only for the PdfView case. Since the cast happens inside each callback, a target that does not
 * match kind throws ClassCastException at the first end or cancel callback, not at construction.
 */
package app.pdf.ui

import android.animation.Animator
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import androidx.pdf.view.PdfView
import com.teldatec.R
import com.teldatec.ui.SplashActivity
import com.teldatec.utils.DeveloperModeSheet
import com.google.android.material.snackbar.Snackbar

/**
 * kind is read on every callback and never changes, so one instance serves one role for one
 * target.
 */
class AnimatorDispatchListener(val kind: Int, val target: Any) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            // Kind 0 acts only when the animation finishes normally; a cancelled fade leaves the
            // visible flag as it was.
            0 -> (target as PageIndicatorFader).setVisible(false)
            // Nothing runs if the activity is finishing or destroyed, so no sheet, config request
            // or snackbar is started on an activity that is going away.
            1 ->
                (target as SplashActivity).let { activity ->
                    if (activity.isFinishing || activity.isDestroyed) {
                    } else {
                        val connectivityManager =
                            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // activeNetwork is null when there is no default network, which falls
                        // through to the no-internet snackbar below.
                        val activeNetwork = connectivityManager.activeNetwork
                        if (activeNetwork != null) {
                            val capabilities =
                                connectivityManager.getNetworkCapabilities(activeNetwork)
                            // Both INTERNET and VALIDATED are required, so a network that claims
                            // internet access but has not passed the system's connectivity check
                            // is treated as offline.
                            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                                // DEVELOPMENT_SETTINGS_ENABLED reads as 0 when the setting is
                                // absent, so a missing value counts as developer options off.
                                val isDevMode =
                                    Settings.Global.getInt(
                                        activity.contentResolver,
                                        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                                        0,
                                    ) !=
                                        0
                                if (isDevMode) {
                                    // With developer options on, the sheet is shown under a fixed
                                    // tag and no remote config is requested.
                                    DeveloperModeSheet().show(activity.supportFragmentManager, "DeveloperModeSheet")
                                } else {
                                    // Returning from let ends handling here, so a visible error
                                    // suppresses the sheet, the request and the snackbar.
                                    if (activity.isErrorShown) return@let
                                    val isDeveloperModeEnabled =
                                        Settings.Global.getInt(activity.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
                                    if (isDeveloperModeEnabled) {
                                        DeveloperModeSheet().show(activity.supportFragmentManager, "DeveloperModeSheet")
                                    } else {
                                        // Reached only when online, developer options are off and
                                        // no error is shown.
                                        activity.viewModel.getSslRemoteConfig()
                                    }
                                }
                                // Skips the snackbar; only the offline paths reach it.
                                return@let
                            }
                        }
                        // Reached when there is no active network, its capabilities are null, or
                        // it lacks either capability.
                        val message = activity.getString(R.string.no_internet_connection)
                        Snackbar.make(
                            activity.binding.i as View,
                            message,
                            Snackbar.LENGTH_SHORT,
                        ).show()
                    }
                }
            else ->
                (target as PdfView).let { pdfView ->
                    pdfView.f(0)
                    // The end path calls x() between f(0) and j(); the cancel path below skips
                    // x().
                    pdfView.x()
                    pdfView.j()
                }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            else ->
                (target as PdfView).let { pdfView ->
                    pdfView.f(0)
                    // Cancel runs f(0) then j(), without the x() call made on a normal end.
                    pdfView.j()
                }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }
}
