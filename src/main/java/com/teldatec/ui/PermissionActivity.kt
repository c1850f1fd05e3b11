/*
 * Walks the user through a consent screen and then runtime permissions, ending in a wait for a
 * device location. onCreate builds the list of permission descriptions and the consent text from
 * stored config, and wires view model observers whose results go to PermissionResultHandler with a
 * numeric code. requestNextPermission and onRequestPermissionsResult call each other, moving
 * through permissionList one entry at a time. After the last entry comes the battery optimization
 * prompt and startLocationWait. startLocationWait and stopLocationWait share waitingForLocation,
 * the loading dialog, the allow button's enabled state and a 30 second main-thread timeout, so
 * every start is paired with a later stop.
 */
package com.teldatec.ui

import app.loans.ui.MixedListAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.widget.CheckBox
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.PermissionClickListener
import app.ui.callbacks.PermissionDialogClickListener
import app.ui.callbacks.PermissionLinkAction
import app.ui.callbacks.PermissionResultHandler
import com.teldatec.R
import com.teldatec.databinding.ActivityPermissionsBinding
import com.teldatec.models.PermissionItem
import com.teldatec.models.UpdateLocationUpdateRequest
import com.teldatec.utils.ClickableItem
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.viewmodel.PermissionViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import location.LocationHelper
import storage.SecurePreferences

@AndroidEntryPoint
class PermissionActivity : Hilt_PermissionActivity() {
    companion object {
        const val INDEX_0 = 0
        const val DEFAULT_INT = 0
    }

    val viewModel: PermissionViewModel by viewModels()

    lateinit var binding: ActivityPermissionsBinding

    /**
     * Index into permissionList of the next permission to check. It only ever increases and is
     * never reset, so once it passes the end, any later requestNextPermission call goes straight
     * to the battery and location step.
     */
    private var permissionIndex = 0

    /**
     * Results arriving with any other request code are ignored in onRequestPermissionsResult.
     */
    private val permissionRequestCode = 101

    /**
     * Requested in this order, one per system dialog. The adapter shows six descriptive items,
     * which are separate from these four entries.
     */
    private val permissionList = arrayListOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE,
    )

    private lateinit var locationHelper: LocationHelper
    /**
     * Guards startLocationWait against a second start, so the timeout and location updates are not
     * doubled. onResume also reads it to decide whether to restart the wait.
     */
    var waitingForLocation = false
    var locationUpdated = false
    var timeoutMillis = 3000L

    /**
     * The handler is bound to the main looper, so timeoutRunnable runs on the UI thread. There it
     * can safely touch the button and dialog inside stopLocationWait.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable {
        stopLocationWait()
    }

    /**
     * Read once in onCreate from the "xcc-auth" key and passed unchanged to
     * updateCustomerLocation. It may be null.
     */
    var authToken: String? = null
    /**
     * sendLocationUpdate sends a request only when both latitude and longitude are non-null.
     */
    var latitude: Double? = null
    var longitude: Double? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MixedListAdapter

    lateinit var loadingDialog: TaggedWrapper
    private lateinit var sharedPrefHelper: SecurePreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        binding = ActivityPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With edge-to-edge drawing the content extends behind the system bars, so the root is
        // padded by their insets. The insets are returned unconsumed so child views can still see
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Both objects are created before anything below uses them, and the token is read right
        // after. stopLocationWait in onDestroy depends on loadingDialog and binding being set
        // here.
        loadingDialog = TaggedWrapper(this)
        sharedPrefHelper = SecurePreferences(this)
        authToken = sharedPrefHelper.getString("xcc-auth")

        // An enabled callback takes over the default back behaviour. btnBack goes through the same
        // dispatcher, so both routes reach handler code 3.
        onBackPressedDispatcher.addCallback(this) {
            PermissionResultHandler(this@PermissionActivity, 3).invoke(this)
        }

        val googleAdvertisingId = SecurePreferences(this).getString("google_advertising_id")

        // Called with the device location once it has been found
        locationHelper = LocationHelper(this, this) { location ->
            PermissionResultHandler(this, 4).invoke(location)
        }

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        recyclerView = findViewById(R.id.rvPermissions)
        val checkboxConfirm = findViewById<CheckBox>(R.id.checkboxConfirm)

        // Missing config keys fall back to empty strings rather than null, for the header and both
        // link URLs.
        val headerText = sharedPrefHelper.getContentText("ENABLE_PERMISSIONS", "INITIAL_APP_PERMISSION") ?: ""
        val tncUrl = sharedPrefHelper.getConfigString("ENABLE_PERMISSIONS", "TERMS_CONDITIONS_URL") ?: ""
        val ppUrl = sharedPrefHelper.getConfigString("ENABLE_PERMISSIONS", "PRIVACY_POLICY_URL") ?: ""

        // Each link label comes from a string resource and is paired with a PermissionLinkAction
        // holding its URL and an index, 0 for terms and 1 for privacy.
        CustomerStateRouter.applyClickableSpans(
            binding.checkboxConfirm,
            headerText,
            listOf(
                ClickableItem(
                    getString(R.string.terms_of_service),
                    getColor(R.color.colorSecondary),
                    PermissionLinkAction(this, tncUrl, 0)
                ),
                ClickableItem(
                    getString(R.string.privacy_policy),
                    getColor(R.color.colorSecondary),
                    PermissionLinkAction(this, ppUrl, 1)
                )
            )
        )

        recyclerView.layoutManager = LinearLayoutManager(this)

        val cameraPermission = PermissionItem(
            getString(R.string.camera),
            sharedPrefHelper.getConfigString("ENABLE_PERMISSIONS", "CAMERA_PERMISSION_TEXT") ?: "")

        val accessLocationPermission = PermissionItem(
            getString(R.string.access_location),
            sharedPrefHelper.getConfigString("ENABLE_PERMISSIONS", "LOCATION_PERMISSION_TEXT") ?: "")

        val userPersonalInfo = PermissionItem(
            getString(R.string.user_personal_info),
            sharedPrefHelper.getConfigString("ENABLE_PERMISSIONS", "USER_PERSONAL_INFO_TEXT") ?: "")

        val installedApps = PermissionItem(
            getString(R.string.installed_application),
            sharedPrefHelper.getConfigString("ENABLE_PERMISSIONS", "INSTALLED_APPS_TEXT") ?: "")

        val deviceInfo = PermissionItem(
            getString(R.string.device),
            sharedPrefHelper.getConfigString("ENABLE_PERMISSIONS", "DEVICE_INFO_TEXT") ?: "")

        val phone = PermissionItem(
            getString(R.string.phone),
            sharedPrefHelper.getConfigString("ENABLE_PERMISSIONS", "PHONE_STATE_TEXT") ?: "")

        // The rows appear in this order; the same list is handed to the adapter unchanged.
        val items = listOf(cameraPermission,accessLocationPermission,userPersonalInfo,installedApps,deviceInfo,phone)

        val adapterList = items

        adapter = MixedListAdapter(2, adapterList)

        recyclerView.adapter = adapter

        // Nothing happens unless the network is up and the consent checkbox is ticked.
        binding.btnAllowAccess.setOnClickListener(PermissionClickListener(this, 1))

        viewModel.openUrl.observe(this) { url ->
            PermissionResultHandler(this, 5).invoke(url)
        }

        // Each of the three customer-response observers calls stopLocationWait first. This clears
        // the loading state, re-enables the button and cancels the timeout before the result is
        // handled. The openUrl observer does not touch the wait.
        viewModel.updateCustomerLocationResponse.observe(this) {
            stopLocationWait()
            PermissionResultHandler(this, 1).invoke(it)
        }

        viewModel.updateErrorMessageResponse.observe(this) { message ->
            stopLocationWait()
            PermissionResultHandler(this, 2).invoke(message)
        }

        viewModel.getStateResponse.observe(this) {
            stopLocationWait()
            PermissionResultHandler(this, 0).invoke(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending timeoutRunnable and stops location updates, so neither outlives the
        // activity.
        stopLocationWait()
        loadingDialog.n()
    }

    // Asks for the permissions one at a time, then for the battery optimization exemption
    fun requestNextPermission() {
        // When a permission is already granted, the index advances and the method recurses.
        // Example: with the first two already granted, the index goes 0, 1, 2 and CAMERA is the
        // first dialog shown. The recursion is at most four calls deep.
        if (permissionIndex < permissionList.size) {
            val permission = permissionList[permissionIndex]
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Only a single permission is asked for per dialog. The chain continues from
                // onRequestPermissionsResult once the user answers.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(permission),
                    permissionRequestCode
                )
            } else {
                permissionIndex++
                requestNextPermission()
            }
        } else {
            // The settings intent carries this app's package URI. startActivity does not wait for
            // the user's choice, so the location wait starts right away whether or not the
            // exemption is granted.
            val packageName = packageName
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:" + packageName)
                startActivity(intent)
            }
            startLocationWait()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        if (requestCode == permissionRequestCode) {
            // Empty arrays return early without changing the index, so the chain stays on the
            // current permission until requestNextPermission is called again.
            if (permissions.isEmpty() || grantResults.isEmpty()) return
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionIndex++
                requestNextPermission()
            } else {
                // After a denial, a false rationale result is treated as a permanent denial and
                // leads to the settings dialog. A true result leads to the retry dialog. In
                // neither case is permissionIndex advanced.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        permissions[0]
                    )
                ) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("Permissions Required").setMessage(
                        "You have denied a permission permanently. Please allow it from settings."
                    ).setPositiveButton(
                        "Go to Settings", PermissionDialogClickListener(this, 0)
                    ).setNegativeButton("Cancel", null)
                        .setCancelable(false).show()
                } else {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(this.getString(R.string.permission_required))
                        .setMessage(this.getString(R.string.permission_is_required))
                        .setPositiveButton(
                            "Retry", PermissionDialogClickListener(this, 1)
                        )
                        .setNegativeButton(
                            "Cancel"
                        ) { dialog, _ -> dialog.dismiss() }
                        .setCancelable(false).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts a pending wait only if location is now enabled, for example after the user
        // returns from system settings. stopLocationWait must run first, because startLocationWait
        // returns early while waitingForLocation is true. The restart also resets the 30 second
        // timeout.
        if (waitingForLocation) {
            if (locationHelper.isLocationEnabled()) {
                stopLocationWait()
                startLocationWait()
            }
        }
    }

    private fun startLocationWait() {
        // The early return makes repeated calls harmless while a wait is running.
        if (waitingForLocation) return
        waitingForLocation = true
        loadingDialog.t()
        // The allow button stays disabled until stopLocationWait re-enables it, either from the
        // timeout, a view model response or onDestroy.
        binding.btnAllowAccess.isEnabled = false
        locationHelper.startLocationUpdates()
        handler.postDelayed(timeoutRunnable, 30000L)
    }

    /**
     * Safe to call when no wait is running: removing an unposted runnable does nothing.
     */
    fun stopLocationWait() {
        waitingForLocation = false
        loadingDialog.n()
        binding.btnAllowAccess.isEnabled = true
        handler.removeCallbacks(timeoutRunnable)
        locationHelper.stopLocationUpdates()
    }

    fun sendLocationUpdate() {
        // If either coordinate is missing, a toast is shown and a wait is started instead. Should
        // a wait already be running, startLocationWait returns at once, so only the toast appears.
        if (latitude != null && longitude != null) {
            viewModel.updateCustomerLocation(
                authToken, UpdateLocationUpdateRequest(latitude!!, longitude!!)
            )
        } else {
            Toast.makeText(this, resources.getString(R.string.findind_location), Toast.LENGTH_SHORT).show()
            startLocationWait()
        }
    }
}
