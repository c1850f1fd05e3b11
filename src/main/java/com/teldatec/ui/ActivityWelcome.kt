/*
 * Welcome screen for a loan application: it shows the loan amount and lender name saved under
 * "APPLY_NOW", reads the auth token and journey type from SecurePreferences, and reads its reapply
 * and location flags from intent extras. Four view-model LiveData streams are each forwarded to a
 * WelcomeCallback of a different kind. Location is gathered in a chain: requestNextPermission
 * grants each entry of requiredPermissions, then checks battery optimization, then calls
 * startLocationUpdates. That call starts LocationHelper and arms a 30-second timeout, and
 * stopLocationUpdates undoes both. isLocating, latitude, longitude and locationPending are shared
 * by these methods and the callbacks.
 */
package com.teldatec.ui

import androidx.appcompat.app.AlertDialog
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.activity.addCallback
import app.loan.repository.ApiResult
import app.state.StateHolder
import app.ui.callbacks.WelcomeAction
import app.ui.callbacks.WelcomeCallback
import com.teldatec.R
import com.teldatec.databinding.ActivityWelcomeBinding
import com.teldatec.models.UpdateLocationUpdateRequest
import com.teldatec.utils.ClickActionHandler
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.DialogClickListener
import com.teldatec.utils.LocationFetcher
import com.teldatec.utils.PermissionDialogListener
import com.teldatec.viewmodel.WelcomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.callbacks.UpdateDialogFragment
import com.google.android.gms.location.FusedLocationProviderClient
import location.LocationHelper
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.ViewCompat
import io.sentry.internal.debugmeta.TaggedWrapper
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import storage.SecurePreferences

@Suppress("unused")
@AndroidEntryPoint
class ActivityWelcome : Hilt_ActivityWelcome() {
    companion object {
        const val initialStep = 0
    }

    /**
     * Filled from the "isEligibleToReapply" extra in onCreate; when true, the update dialog is
     * shown.
     */
    private var isEligibleToReapply: Boolean? = null
    lateinit var binding: ActivityWelcomeBinding
    val viewModel: WelcomeViewModel by viewModels()

    /**
     * Falls back to an empty string if the read throws; only "REPEAT_CUSTOMER_JOURNEY" makes the
     * profile icon visible.
     */
    private var customerJourneyType: String? = null
    var authToken: String? = null
    /**
     * Decides what the timeout does: when true and no latitude has arrived, no request is sent;
     * otherwise null coordinates are submitted.
     */
    var isLocationRequired: Boolean? = null
    lateinit var loadingDialog: TaggedWrapper
    /**
     * Set by the first location fix WelcomeCallback 2 submits; later fixes are then ignored.
     */
    var locationPending = false
    /**
     * Passed as the timeout to LocationFetcher and CustomerStateRouter, and also used as the delay
     * before locationPending is cleared.
     */
    var locationTimeoutMs: Long = 3_000
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * True from startLocationUpdates until stopLocationUpdates; it stops a second start from
     * running and tells onResume to restart tracking.
     */
    var isLocating = false
    /**
     * Matched in onRequestPermissionsResult, so results for other request codes are ignored.
     */
    private val permissionRequestCode = 101
    /**
     * Index of the next entry of requiredPermissions to check; it moves up by one on each grant.
     */
    private var permissionIndex = 0

    private lateinit var locationHelper: LocationHelper
    private val requiredPermissions = arrayListOf(
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Main-looper handler, so the timeout runnable touches views and the view model on the UI
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs 30 s after startLocationUpdates unless stopLocationUpdates removes it first, and it
     * always stops updates before deciding anything else.
     */
    private val locationTimeoutRunnable = Runnable {
        stopLocationUpdates()

        if (isLocationRequired == true && latitude == null) {

            // A second timeout while a wait is pending does nothing; otherwise the flag stays set
            // for locationTimeoutMs (3,000 ms).
            if (locationPending) return@Runnable
            locationPending = true

            locationTimeoutMs = 3_000

            mainHandler.postDelayed({
                locationPending = false

            }, locationTimeoutMs)
        } else {
            // Reached when location is optional or latitude is already set; in both cases both
            // coordinates are sent as null.
            viewModel.createCustomerState(authToken, UpdateLocationUpdateRequest(null, null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val decorView = window.decorView

        // Each API branch sets the same value, so status-bar icons use the light-on-dark style on
        // every version.
        SoftwareKeyboardControllerCompat(decorView).let { controller ->

            when {
                Build.VERSION.SDK_INT >= 35 -> {
                    WindowInsetsControllerCompat(window, decorView).apply {
                        isAppearanceLightStatusBars = false
                    }
                }
                Build.VERSION.SDK_INT >= 30 -> {
                    WindowInsetsControllerCompat(window, decorView).apply {
                        isAppearanceLightStatusBars = false
                    }
                }
                else -> {
                    WindowInsetsControllerCompat(window, decorView).apply {
                        isAppearanceLightStatusBars = false
                    }
                }
            }
        }
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back closes every activity in this task, not just this screen.
        onBackPressedDispatcher.addCallback(this /* lifecycle owner */) {
            finishAffinity()
        }

        // The listener returns the insets unchanged and adds no padding, so content under
        // R.id.main draws behind the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main)
        ) { _, windowInsets -> windowInsets }
        val preferenceHelper = SecurePreferences(this)
        val loanAmount =
            preferenceHelper.getString("APPLY_NOW", "LOAN_AMOUNT")

        val nbfcName = preferenceHelper.getString("APPLY_NOW", "NBFC_NAME")

        // The layout's own text stays when no lender name is stored.
        if (nbfcName != null) {

            binding.nbfcWelcome.text = nbfcName
        }


        binding.amountText.text = "₹ $loanAmount"

        // Stored "xcc-auth" token, sent with every createCustomerState call from this screen.
        authToken = SecurePreferences(this).getString("xcc-auth")
        SecurePreferences(this).getString("google_advertising_id")
        customerJourneyType =
            try {
                SecurePreferences(this).getString("customerJourneyType")
            } catch (e: Exception) {
                ""
            }

        isEligibleToReapply = try {
            intent.getBooleanExtra("isEligibleToReapply", false)
        } catch (e: Exception) {
            false
        }
        isLocationRequired = try {
            intent.getBooleanExtra("isLocationRequired", false)
        } catch (e: Exception) {
            false
        }


        if (isEligibleToReapply == true) {

            val updateAppFragment = UpdateDialogFragment()
            // WelcomeAction kind 1 handles the dialog's primary button.
            updateAppFragment.primaryListener = WelcomeAction(this, 1)
            updateAppFragment.show(supportFragmentManager, "UpdateAppFragment")
        }
        if (customerJourneyType == "REPEAT_CUSTOMER_JOURNEY") {
            binding.ivProfile.visibility = View.VISIBLE
        } else {
            binding.ivProfile.visibility = View.GONE
        }

        locationHelper = LocationHelper(
            this,
            this
        ) {
            // Each fix LocationHelper reports goes to WelcomeCallback kind 2.
            WelcomeCallback(this, 2).invoke(it)

        }


        // Must exist before any start or stop call, because startLocationUpdates,
        // stopLocationUpdates and onDestroy all call it.
        loadingDialog = TaggedWrapper(this)
        // Each stream has its own callback kind: 5 for get-state, 3 for workflow update, 0 for
        // create-state and 4 for error messages; all are tied to this activity's lifecycle.
        viewModel.getGetStateResponse().observe(this) { response ->
            WelcomeCallback(this, 5).invoke(response)
        }
        viewModel.getUpdateCustomerWorkFlowResponse().observe(this) { response ->
            WelcomeCallback(this, 3).invoke(response)
        }
        viewModel.getCreateCustomerStateResponse().observe(this) { response ->
            WelcomeCallback(this, 0).invoke(response)
        }
        viewModel.getUpdateErrorMessageResponse().observe(this) { response ->
            WelcomeCallback(this, 4).invoke(response)
        }


        // ClickActionHandler kind 14 handles taps; the button is disabled while tracking runs.
        binding.applyButton.setOnClickListener(ClickActionHandler(14, this))
        val pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse)
        binding.bottomLayout.startAnimation(pulseAnimation)
    }

    fun fetchLocationWithTimeout(
        fusedLocationProviderClient: FusedLocationProviderClient,
        authToken: String?,
        loadingDialog: TaggedWrapper,
        viewModel: WelcomeViewModel
    ) {
        // On a fix, the field this.authToken is used for createCustomerState, while the authToken
        // parameter goes only to LocationFetcher.
        LocationFetcher.fetchWithTimeout(
            fusedLocationProviderClient,
            authToken,
            loadingDialog,
            this,
            { location ->
                viewModel.createCustomerState(
                    this.authToken,
                    UpdateLocationUpdateRequest(location.latitude, location.longitude)
                )
            },
            locationTimeoutMs
        )

    }

    /**
     * The routing call WelcomeCallback makes under this name: the result goes to the router, which
     * polls, reports errors and opens the next screen through StateHolder kind 20.
     */
    fun fetchLocationWithTimeout(
        result: ApiResult,
        authToken: String?,
        loadingDialog: TaggedWrapper,
        viewModel: WelcomeViewModel
    ) {
        CustomerStateRouter.handleActivityResource(result, authToken, loadingDialog, this, StateHolder(20, viewModel, this), locationTimeoutMs)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending timeout so the runnable cannot fire after the activity is gone.
        stopLocationUpdates()
        loadingDialog.n()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == permissionRequestCode) {

            // Empty arrays end the chain without a dialog or a next step.
            if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {

                // Each request asks for one permission, so only the first result is checked.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionIndex++
                    requestNextPermission()

                } else {

                    // check permission never ask was checked or not
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {

                        // With no rationale to show, the denial is treated as permanent, and
                        // PermissionDialogListener kind 1 handles the settings button.
                        val builder = AlertDialog.Builder(this)
                        val params = builder
                        params.setTitle("Permissions Required")
                        params.setMessage("You have denied a permission permanently. Please allow it from settings.")
                        builder.setPositiveButton("Go to Settings", PermissionDialogListener(this, 1))
                        builder.setNegativeButton("Cancel", null)
                        builder.create()
                        builder.show()

                    } else {
                        val builder = AlertDialog.Builder(this)
                        val params = builder
                        params.setTitle(getString(R.string.permission_required))
                        params.setMessage(getString(R.string.permission_is_required))
                        // Retry is passed to WelcomeAction kind 0 through DialogClickListener kind
                        // 0.
                        builder.setPositiveButton("Retry", DialogClickListener(0, WelcomeAction(this, 0)))
                        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                        builder.create()
                        builder.show()


                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Only an active session is restarted, and only if location is on. stop clears isLocating
        // and the old timeout, so start then runs and arms a new 30-second timeout.
        if (isLocating) {
            if (locationHelper.isLocationEnabled()) {
                stopLocationUpdates()
                startLocationUpdates()
            }

        }
    }

    fun onClickBack(view: View) {
        finishAffinity()
    }

    fun onClickProfileIcon(view: View) {
        startActivity(Intent(this, ActivityProfile::class.java))
    }

    /**
     * Recursive walk of requiredPermissions. With one entry that is not granted, index 0 triggers
     * a request and returns; a grant raises the index to 1, and the next call falls through to the
     * battery check. A permission that is already granted skips straight to the next index.
     */
    fun requestNextPermission() {

        if (permissionIndex < requiredPermissions.size) {

            val permission = requiredPermissions[permissionIndex]

            // If not granted
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(permission), permissionRequestCode)
                return
            } else {
                // Permission already granted
                permissionIndex++
                requestNextPermission()
                return
            }
        }

        // All permissions granted
        // Now check battery optimization
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager

        // The settings screen is only opened; startLocationUpdates runs right after without
        // waiting for the user's choice.
        if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
            val batteryIntent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            batteryIntent.data = Uri.parse("package:$packageName")
            startActivity(batteryIntent)
        }

        // All permissions and battery settings done
        // Start location service
        startLocationUpdates()
    }

    private fun startLocationUpdates() {

        // Stops a second start from creating another helper session or another timeout.
        if (isLocating) return

        isLocating = true
        loadingDialog.t()
        binding.applyButton.isEnabled = false
        locationHelper.start()

        // After 30,000 ms with no stop, locationTimeoutRunnable decides what to submit.
        mainHandler.postDelayed(locationTimeoutRunnable, 30000)
    }

    /**
     * Has no guard, so it can run when nothing is active; it always re-enables the apply button.
     */
    fun stopLocationUpdates() {

        isLocating = false
        loadingDialog.n()
        binding.applyButton.isEnabled = true
        mainHandler.removeCallbacks(locationTimeoutRunnable)
        locationHelper.stop()
    }
     fun submitCustomerLocation() {
         val lat = latitude
         val lng = longitude

         // Both coordinates must be set; otherwise a toast is shown and tracking starts, which
         // does nothing if it is already running.
         if (lat != null && lng != null) {
             viewModel.createCustomerState(
                 authToken, UpdateLocationUpdateRequest(lat, lng)
             )
         } else {
             Toast.makeText(this, resources.getString(R.string.findind_location), Toast.LENGTH_SHORT)
                 .show()
             startLocationUpdates()
         }
     }
    }
