/*
 * Implements one callback and helper object whose behaviour is chosen by the integer kind fixed at
 * construction, with two untyped slots, owner and target, holding whatever that kind needs. The
 * constructors fill those slots for one role each: a component factory, KYC screen callbacks that
 * drive polling, button state and error reporting, a task completion listener, camera surface and
 * session futures, camera manager access with a callback registry, gradient color stops, span
 * position tables, constraint-set XML loading and item holder records. Most methods cast owner and
 * target to the types their role expects, so calling a method on an instance built for another
 * kind fails with a ClassCastException. The KYC callbacks switch on kinds 16 to 18 and 21 to 28,
 * and send any unmatched kind to the video KYC status branch.
 */
package app.kyc

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.SparseArray
import android.util.Xml
import android.view.Choreographer
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo as HolderInfo
import com.google.android.material.datepicker.MaterialCalendar as CalendarPicker
import calendarstyle.ItemStyle
import android.hardware.camera2.CameraManager.AvailabilityCallback as CameraAvailabilityCallback
import camera.CameraController
import camera.CaptureSession
import camera.InternalStates
import camera.StateCallbackWrapper
import cameracore.CameraInfoHolder
import collection.ArrayMarkers
import androidx.collection.SimpleArrayMap as KeyedStore
import collection.LongKeyedArray
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.teldatec.R
import com.teldatec.ui.ActivityBankAccountDetails
import com.teldatec.ui.ActivityCKYC
import com.teldatec.ui.ActivityLoanSelecter
import com.teldatec.ui.ActivityPaymentSuccess
import com.teldatec.ui.ActivityRepaymentSummary
import com.teldatec.ui.ActivityVkycStatus
import com.teldatec.ui.DigilockerStatusActivity
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.ui.VideokycStatusActivity
import com.teldatec.utils.ModuleLifecycleCallback
import com.teldatec.viewmodel.CkycViewModel
import com.teldatec.viewmodel.ConfirmAadharViewModel
import com.teldatec.viewmodel.DigilockerStatusViewmodel
import com.teldatec.viewmodel.LoanStepViewModel
import com.teldatec.viewmodel.LoanSummaryViewModel
import com.teldatec.viewmodel.PanVerificationViewModel
import com.teldatec.viewmodel.PannydropViewModel
import com.teldatec.viewmodel.PaymentSuccessViewModel
import com.teldatec.viewmodel.RepaymentSummaryViewModel
import com.teldatec.viewmodel.SelfieViewModel
import com.teldatec.viewmodel.VideoKYCStatusViewmodel
import com.teldatec.viewmodel.VkycStatusViewModel
import compat.AvailabilityCallbackWrapper
import compat.CallbackRegistry
import compat.CameraAccessFailure
import contexts.ContextHolder
import core.StateValue
import androidx.camera.core.SurfaceRequest.Result as SurfaceResult
import java.util.concurrent.Executor as SerialExecutor
import app.aadhaar.AadhaarVerificationFragment as ConfirmAadharFragment
import app.aadhaar.PanVerificationFragment
import app.aadhaar.SelfieFragment
import androidx.camera.core.impl.utils.futures.FutureCallback as ResultCallback
import androidx.core.util.Preconditions
import com.google.android.material.resources.MaterialResources
import inject.Component
import inject.InstanceFactory
import javax.inject.Provider as InstanceHolder
import inject.TaskRegistry
import android.util.Log
import io.sentry.android.sqlite.a_2
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import androidx.camera.core.Logger as CameraLog
import org.xmlpull.v1.XmlPullParserException
import preview.PreviewCallbackHolder
import previewview.TexturePreview
import recycler.HolderRecord
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import recycler.SpanItem
import runtime.ComponentFlag
import runtime.ContextComponent
import com.google.android.material.R.styleable as StyleableAttrs
import tasks.PendingTask
import com.google.android.material.resources.MaterialAttributes as ThemeAttrs

// Shared callback implementation; [kind] selects the screen or helper it serves.
class KycStepHandler : ResultCallback<Any?>, InstanceFactory<Any>, OnCompleteListener<Any?>, ModuleLifecycleCallback {
	/**
	 * Role selector read by the when blocks; it is a val, so an instance keeps one role for its
	 * whole life.
	 */
	val kind: Int
	/**
	 * First untyped slot: a step view model for the KYC callbacks, a CameraManager, an IntArray of
	 * colors or span entries, a holder record map, a task registry or a surface texture, depending
	 * on kind; stop and ensureSize reassign it.
	 */
	var owner: Any? = null
	/**
	 * Second untyped slot paired with owner: the fragment or activity for the KYC callbacks, the
	 * callback registry, gradient positions, the span item list, a LongKeyedArray of holders or
	 * the SparseArray that receives parsed constraint states.
	 */
	var target: Any? = null

	/**
	 * Stores both slots as given; the KYC callbacks cast owner to the step's view model and target
	 * to its fragment or activity.
	 */
	constructor(kind: Int, target: Any?, owner: Any?) {
		this.kind = kind
		this.target = target
		this.owner = owner
	}

	/**
	 * Leaves both slots null, so helpers such as ensureSize start from an empty state and create
	 * their storage on first use.
	 */
	constructor(kind: Int, flag: Boolean) {
		this.kind = kind
	}

	constructor(layout: ConstraintLayout, owner: Any?, view: View, kind: Int) {
		this.kind = kind
		this.owner = owner
		target = view
	}

	constructor(owner: Any?, target: Any?, kind: Int, flag: Boolean) {
		this.kind = kind
		this.owner = owner
		this.target = target
	}

	/**
	 * Factory role, kind 2: the provider is not queried here but on each create call.
	 */
	constructor(contextHolder: ContextHolder, instanceHolder: InstanceHolder<*>, flag: ComponentFlag) {
		kind = 2
		owner = contextHolder
		target = instanceHolder
	}

	/**
	 * Kind 14 keeps the camera info in owner and a new MutableLiveData in target, seeded with
	 * StateValue(5, null); postValue hands the value to the main thread, so getValue does not
	 * return it until that thread runs the posted task.
	 */
	constructor(cameraInfo: CameraInfoHolder) {
		kind = 14
		owner = cameraInfo
		val liveData = MutableLiveData<Any?>()
		target = liveData
		liveData.postValue(StateValue(5, null))
	}

	/**
	 * Kind 19 camera access: owner is the system CameraManager, target the registry whose handler
	 * and callback map are shared by openCamera and the availability methods.
	 */
	constructor(context: Context, registry: CallbackRegistry) {
		kind = 19
		owner = context.getSystemService("camera") as CameraManager
		target = registry
	}

	constructor(context: Context) {
		kind = 20
		// Reads the MaterialCalendar style that the theme's materialCalendarStyle attribute points
		// to; resolveTypedValueOrThrow fails when the theme does not define it, naming the
		// calendar class.
		val array = context.obtainStyledAttributes(
			ThemeAttrs.resolveTypedValueOrThrow(context, R.attr.materialCalendarStyle, CalendarPicker::class.java.canonicalName!!).data,
			StyleableAttrs.MaterialCalendar
		)
		// A missing style entry yields resource id 0, the default passed to getResourceId.
		ItemStyle.create(context, array.getResourceId(4, 0))
		ItemStyle.create(context, array.getResourceId(2, 0))
		ItemStyle.create(context, array.getResourceId(3, 0))
		ItemStyle.create(context, array.getResourceId(5, 0))
		val colors = MaterialResources.getColorStateList(context, array, 7)
		// Only the styles at indices 9 and 10 are kept, in owner and target.
		owner = ItemStyle.create(context, array.getResourceId(9, 0))
		ItemStyle.create(context, array.getResourceId(8, 0))
		target = ItemStyle.create(context, array.getResourceId(10, 0))
		Paint().setColor(colors!!.defaultColor)
		// The TypedArray is recycled only after every read above, since it must not be used once
		// recycled.
		array.recycle()
	}

	/**
	 * Kind 15 gradient stops from parallel lists: colors become an IntArray in owner and positions
	 * a FloatArray in target, index for index.
	 */
	constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
		kind = 15
		// The size comes from colors alone, so a shorter positions list throws
		// IndexOutOfBoundsException, extra positions are ignored, and a non-Int or non-Float
		// element throws ClassCastException.
		val size = colors.size
		owner = IntArray(size)
		target = FloatArray(size)
		for (index in 0 until size) {
			(owner as IntArray)[index] = colors[index] as Int
			(target as FloatArray)[index] = positions[index] as Float
		}
	}

	/**
	 * Two stops at 0.0 and 1.0; the three-color constructor below adds a middle stop at 0.5.
	 */
	constructor(startColor: Int, endColor: Int) {
		kind = 15
		owner = intArrayOf(startColor, endColor)
		target = floatArrayOf(0.0f, 1.0f)
	}

	/**
	 * Kind 6 sets up the holder bookkeeping used by addToPostLayout, popFromLayoutStep,
	 * unmarkDisappeared and removeHolder; every other kind takes the calling thread's
	 * Choreographer and Looper.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			6 -> {
				owner = KeyedStore<ItemHolder, HolderRecord>(0)
				target = LongKeyedArray<ItemHolder>(null)
			}
			else -> {
				// Choreographer.getInstance is per thread and throws when the thread has no
				// Looper, so these kinds must be built on a looper thread.
				owner = Choreographer.getInstance()
				target = Looper.myLooper()
			}
		}
	}

	constructor(startColor: Int, centerColor: Int, endColor: Int) {
		kind = 15
		owner = intArrayOf(startColor, centerColor, endColor)
		target = floatArrayOf(0.0f, 0.5f, 1.0f)
	}

	/**
	 * Kind 13: owner starts null and must be set to the releasing CaptureSession before onSuccess
	 * runs, because that branch casts it.
	 */
	constructor(camera: CameraController) {
		kind = 13
		target = camera
		owner = null
	}

	/**
	 * Each call asks the provider for a component and wraps it with the holder's context in a new
	 * ContextComponent, so no instance is cached here.
	 */
	override fun create(): Any {
		val context = (owner as ContextHolder).context
		val component = (target as InstanceHolder<*>).get() as Component
		val flag = ComponentFlag(4)
		return ContextComponent(context, component, flag)
	}

	/**
	 * Fragment kinds 16 to 18 take no action on start; the activity kinds finish their screen, and
	 * any unlisted kind finishes the video KYC status activity.
	 */
	override fun onStart(){
		when(kind){
			16, 17, 18->{
				//do nothing
			}
			21->{
				(target as ActivityBankAccountDetails).finish()
			}
			22 ->{
				(target as ActivityCKYC).finish()
			}
			23->{
				(target as ActivityLoanSelecter).finish()
			}
			24->{
				(target as ActivityPaymentSuccess).finish()
			}
			25->{
				(target as ActivityRepaymentSummary).finish()
			}
			26->{
				(target as ActivityVkycStatus).finish()
			}
			27->{
				(target as DigilockerStatusActivity).finish()
			}
			28->{
				(target as LoanStepsActivity).finish()
			}
			else->{
				(target as VideokycStatusActivity).finish()
			}
		}
	}

	/**
	 * Removes the pending task from the registry whatever the task's outcome; the registry lock
	 * keeps this removal from interleaving with other access to pendingTasks.
	 */
	override fun onComplete(task: Task<Any?>){
		val registry = owner as TaskRegistry
		val pendingTask = target as PendingTask
		synchronized(registry.lock) {
			registry.pendingTasks.remove(pendingTask)
		}
	}

	/**
	 * Sends the token to the step's view model getState before lengthening that screen's own delay
	 * field, so the longer delay applies only to the next round.
	 */
	override fun onToken(authToken:String){
		// Back off: double the polling delay, capped at one minute.
		when(kind){
			16->{
				(owner as ConfirmAadharViewModel).getState(authToken)
				val aadharConfirmBinding = target as ConfirmAadharFragment
				// Example: from the 3000 ms that onRetry sets, successive tokens give 6000, 12000,
				// 24000, 48000, then 96000 clipped to 60000, where it stays.
				aadharConfirmBinding.timeoutMillis *= 2
				aadharConfirmBinding.timeoutMillis =
					min(aadharConfirmBinding.timeoutMillis, 60000L)
			}
			17 -> {
				(owner as PanVerificationViewModel).getState(authToken)
				val panBinding = target as PanVerificationFragment
				panBinding.delayMillis *= 2
				panBinding.delayMillis =
					min(panBinding.delayMillis, 60000L)
			}
			18->{
				(owner as SelfieViewModel).getState(authToken)
				val multifaceFragmentBinding = target as SelfieFragment
				multifaceFragmentBinding.delayMillis *= 2
				multifaceFragmentBinding.delayMillis =
					min(multifaceFragmentBinding.delayMillis, 60000L)
			}
			21 -> {
				(owner as PannydropViewModel).getState(authToken)
				val activityBankAccountDetails = target as ActivityBankAccountDetails
				activityBankAccountDetails.timeoutMillis *= 2
				activityBankAccountDetails.timeoutMillis =
					min(activityBankAccountDetails.timeoutMillis, 60000L)
			}
			22 ->{
				(owner as CkycViewModel).getState(authToken)
				val  activityCKYCBinding= target as ActivityCKYC
				activityCKYCBinding.resendIntervalMillis *=2
				activityCKYCBinding.resendIntervalMillis =
					min(activityCKYCBinding.resendIntervalMillis, 60000L)
			}
			23 -> {
				(owner as LoanSummaryViewModel).getState(authToken)
				val activityLoanSummary = target as ActivityLoanSelecter
				activityLoanSummary.timeoutMillis *= 2
				activityLoanSummary.timeoutMillis =
					min(activityLoanSummary.timeoutMillis, 60000L)
			}
			24 -> {
				(owner as PaymentSuccessViewModel).getState(authToken)
				val activityPaymentSuccess = target as ActivityPaymentSuccess
				activityPaymentSuccess.delayMillis *= 2
				activityPaymentSuccess.delayMillis =
					min(activityPaymentSuccess.delayMillis, 60000L)
			}
			25->{
				(owner as RepaymentSummaryViewModel).getState(authToken)
				val activityRepaymentBinding = target as ActivityRepaymentSummary
				activityRepaymentBinding.timeoutMillis *= 2
				activityRepaymentBinding.timeoutMillis =
					min(activityRepaymentBinding.timeoutMillis, 60000L)
			}
			26 -> {
				(owner as VkycStatusViewModel).getState(authToken)
				val vkycStatusActivity = target as ActivityVkycStatus
				vkycStatusActivity.delayMillis *= 2
				vkycStatusActivity.delayMillis =
					min(vkycStatusActivity.delayMillis, 60000L)
			}
			27->{
				(owner as DigilockerStatusViewmodel).getState(authToken)
				val digilockerStatusActivity = target as DigilockerStatusActivity
				digilockerStatusActivity.delayMillis *= 2
				digilockerStatusActivity.delayMillis =
					min(digilockerStatusActivity.delayMillis, 60000L)
			}
			28->{
				(owner as LoanStepViewModel).getState(authToken)
				val activityLoanSteps = target as LoanStepsActivity
				activityLoanSteps.dialogTimeoutMs *= 2
				activityLoanSteps.dialogTimeoutMs =
					min(activityLoanSteps.dialogTimeoutMs, 60000L)
			}
			else->{
				(owner as VideoKYCStatusViewmodel).getState(authToken)
				// Unmatched kinds are treated as the video KYC status screen, so a wrong kind
				// shows up as a ClassCastException here.
				val videokycBinding = target as VideokycStatusActivity
				videokycBinding.pollIntervalMs *= 2
				videokycBinding.pollIntervalMs =
					min(videokycBinding.pollIntervalMs, 60000L)
			}
		}
	}

	/**
	 * Passes the possibly null token id and the step name to the matching view model's
	 * updateErrorMessage; unlike onToken, no delay is changed.
	 */
	override fun onResult(tokenId:String?,stepName:String){
		when(kind){
			16 -> {
				(owner as ConfirmAadharViewModel).updateErrorMessage(tokenId,stepName)
			}
			17 -> {
				(owner as PanVerificationViewModel).updateErrorMessage(tokenId, stepName)
			}
			18 -> {
				(owner as SelfieViewModel).updateErrorMessage(tokenId,stepName)
			}
			21 -> {
				(owner as PannydropViewModel).updateErrorMessage(tokenId, stepName)
			}
			22->{
				(owner as CkycViewModel).updateErrorMessage(tokenId, stepName)
			}
			23 ->{
				(owner as LoanSummaryViewModel).updateErrorMessage(tokenId, stepName)
			}
			24 ->{
				(owner as PaymentSuccessViewModel).updateErrorMessage(tokenId, stepName)
			}
			25->{
				(owner as RepaymentSummaryViewModel).updateErrorMessage(tokenId, stepName)
			}
			26->{
				(owner as VkycStatusViewModel).updateErrorMessage(tokenId, stepName)
			}
			27->{
				(owner as DigilockerStatusViewmodel).updateErrorMessage(tokenId,stepName)
			}
			28->{
				(owner as LoanStepViewModel).updateErrorMessage(tokenId,stepName)
			}
			else->{
				(owner as VideoKYCStatusViewmodel).updateErrorMessage(tokenId, stepName)
			}
		}
	}
	/**
	 * Re-enables the controls that onStop disabled; kind 28 changes nothing.
	 */
	override fun onFinish(){
		when(kind){
			16 -> {
				// Fragment bindings are nullable and asserted with !!, so this throws when the
				// fragment has no binding; activity bindings are read directly.
				val fragment = target as ConfirmAadharFragment
				(fragment.binding!!.btnContinue as Button).isEnabled = true
				(fragment.binding!!.tvVerifyAadhar as TextView).isEnabled = true
			}
			17 -> {
				((target as PanVerificationFragment).b!!.e as Button).isEnabled = true
			}
			18->{
				((target as SelfieFragment).binding!!.e as Button).isEnabled = true
			}
			21 -> {
				((target as ActivityBankAccountDetails).binding.sendOtpButton as Button).isEnabled = true
			}
			22 ->{
				(target as ActivityCKYC).binding.btnVerify.isEnabled = true
			}
			23 ->{
				(target as ActivityLoanSelecter).binding.confirmAndVerifyBank.isEnabled =true
			}
			24->{
				(target as ActivityPaymentSuccess).binding.homeButton.isEnabled = true
			}
			25->{
				(target as ActivityRepaymentSummary).binding.btnMakePayment.isEnabled = true
			}
			26->{
				(target as ActivityVkycStatus).binding.actionButton.isEnabled = true
			}
			27->{
				(target as DigilockerStatusActivity).binding.btnTryAgain.isEnabled =true
			}
			28->{
				//do nothing
			}
			else->{
				(target as VideokycStatusActivity).binding.btnTryAgain.isEnabled = true
			}
		}
	}

	/**
	 * Only kinds 24 and 25 react, asking their view model to update the customer workflow; every
	 * other kind ignores the call.
	 */
	override fun onError(tokenId:String?){
		when(kind){
			24->{
				(owner as PaymentSuccessViewModel).updateCustomerWorkFlow(tokenId)
			}
			25->{
				(owner as RepaymentSummaryViewModel).updateCustomerWorkFlow(tokenId)
			}
		}
	}

	/**
	 * Re-enables the same controls as onFinish and resets the delay field to 3000 ms, so the next
	 * onToken doubles from there; kind 28 only resets its delay.
	 */
	override fun onRetry(){
		when(kind){
			16 -> {
				val fragment = target as ConfirmAadharFragment
				(fragment.binding!!.btnContinue as Button).isEnabled = true
				(fragment.binding!!.tvVerifyAadhar as TextView).isEnabled = true
				fragment.timeoutMillis = 3000L
			}
			17 -> {
				val fragment = target as PanVerificationFragment
				(fragment.b!!.e as Button).isEnabled = true
				fragment.delayMillis = 3000L
			}
			18->{
				val fragment = target as SelfieFragment
				(fragment.binding!!.e as Button).isEnabled = true
				fragment.delayMillis = 3000L
			}
			21 -> {
				val activity = target as ActivityBankAccountDetails
				(activity.binding.sendOtpButton as Button).isEnabled = true
				activity.timeoutMillis = 3000L
			}
			22->{
				val activity = target as ActivityCKYC
				activity.binding.btnVerify.isEnabled = true
				activity.resendIntervalMillis = 3000L
			}
			23 ->{
				val activity = target as ActivityLoanSelecter
				activity.binding.confirmAndVerifyBank.isEnabled = true
				activity.timeoutMillis = 3000L
			}
			24->{
				val activity = target as ActivityPaymentSuccess
				activity.binding.homeButton.isEnabled = true
				activity.delayMillis = 3000L
			}
			25->{
				val activity = target as ActivityRepaymentSummary
				activity.binding.btnMakePayment.isEnabled = true
				activity.timeoutMillis = 3000L
			}
			26->{
				val activity = target as ActivityVkycStatus
				activity.binding.actionButton.isEnabled = true
				activity.delayMillis = 3000L
			}
			27->{
				val activity = target as DigilockerStatusActivity
				activity.binding.btnTryAgain.isEnabled = true
				activity.delayMillis = 3000L
			}
			28->{
				(target as LoanStepsActivity).dialogTimeoutMs = 3000L
			}
			else->{
				val activity = target as VideokycStatusActivity
				activity.binding.btnTryAgain.isEnabled = true
				activity.pollIntervalMs = 3000L
			}
		}
	}

	/**
	 * A fragment counts as valid until it is detached and an activity until it is destroyed, hence
	 * the negation on return.
	 */
	override fun isValid(): Boolean {
		val result:Boolean
		when(kind){
			16->{
				result = (target as ConfirmAadharFragment).isDetached
			}
			17->{
				result= (target as PanVerificationFragment).isDetached
			}
			18->{
				result= (target as SelfieFragment).isDetached
			}
			21->{
				result =(target as ActivityBankAccountDetails).isDestroyed
			}
			22 ->{
				result= (target as ActivityCKYC).isDestroyed
			}
			23->{
				result=(target as ActivityLoanSelecter).isDestroyed
			}
			24->{
				result=(target as ActivityPaymentSuccess).isDestroyed
			}
			25->{
				result= (target as ActivityRepaymentSummary).isDestroyed
			}
			26->{
				result=(target as ActivityVkycStatus).isDestroyed
			}
			27->{
				result=(target as DigilockerStatusActivity).isDestroyed
			}
			28->{
				result=(target as LoanStepsActivity).isDestroyed
			}
			else-> {
				result=(target as VideokycStatusActivity).isDestroyed
			}
		}
		return !result
	}

	/**
	 * Mirror of onFinish: disables the same controls, which stay disabled until onFinish or
	 * onRetry runs; kind 28 changes nothing.
	 */
	override fun onStop(){
		when(kind){
			16 -> {
				val fragment = target as ConfirmAadharFragment
				(fragment.binding!!.btnContinue as Button).isEnabled = false
				(fragment.binding!!.tvVerifyAadhar as TextView).isEnabled = false
			}
			17 -> {
				((target as PanVerificationFragment).b!!.e as Button).isEnabled=false
			}
			18->{
				((target as SelfieFragment).binding!!.e as Button).isEnabled = false
			}
			21 -> {
				((target as ActivityBankAccountDetails).binding.sendOtpButton as Button).isEnabled = false
			}
			22 ->{
				(target as ActivityCKYC).binding.btnVerify.isEnabled = false
			}
			23 ->{
				(target as ActivityLoanSelecter).binding.confirmAndVerifyBank.isEnabled = false
			}
			24->{
				(target as ActivityPaymentSuccess).binding.homeButton.isEnabled = false
			}
			25->{
				(target as ActivityRepaymentSummary).binding.btnMakePayment.isEnabled = false
			}
			26->{
				(target as ActivityVkycStatus).binding.actionButton.isEnabled = false
			}
			27->{
				(target as DigilockerStatusActivity).binding.btnTryAgain.isEnabled = false
			}
			28->{
				//do nothing
			}
			else->{
				(target as VideokycStatusActivity).binding.btnTryAgain.isEnabled = false
			}
		}
	}

	/**
	 * Kind 1 rethrows the failure inside an IllegalStateException, keeping it as the cause; every
	 * other kind ignores it.
	 */
	override fun onFailure(t: Throwable) {
		when (kind) {
			1 -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
			else -> return
		}
	}

	override fun onSuccess(result: Any?) {
		when (kind) {
			1 -> {
				// Kind 1: a result code of 3 fails checkState with the provided-twice message
				// before anything is released; any other code goes on to release the
				// SurfaceTexture held in owner.
				Preconditions.checkState((result as SurfaceResult).resultCode != 3, "Unexpected result from SurfaceRequest. Surface was provided twice.")
				CameraLog.d("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
				(owner as SurfaceTexture).release()
				// The preview is reached through the callback holder's owner, and its result
				// listener is cleared only after the texture is released.
				val preview = (target as PreviewCallbackHolder).owner as TexturePreview
				if (preview.resultListener != null) {
					preview.resultListener = null
				}
			}
			else -> {
				// Other kinds: the finished session leaves the controller's releasing set first,
				// because the camera is closed only once that set is empty.
				val camera = target as CameraController
				camera.releasingSessions.remove(owner as CaptureSession)
				// States 1 and 4 go straight to the close check; state 5, and state 6 with a
				// nonzero error code, log that a reopen is needed and then reach it; any other
				// state returns without closing.
				val state = InternalStates.ordinalOf(camera.state)
				if (state != 1 && state != 4) {
					if (state != 5 && (state != 6 || camera.errorCode == 0)) {
						return
					}
					camera.debugLog("Camera reopen required. Checking if the current camera can be closed safely.", null)
				}
				// Only the last session to finish releasing closes the device; nulling the field
				// afterwards stops a later call from closing it again.
				if (camera.releasingSessions.isEmpty()) {
					if (camera.cameraDevice != null) {
						camera.debugLog("closing camera", null)
						camera.cameraDevice!!.close()
						camera.cameraDevice = null
					}
				}
			}
		}
	}

	/**
	 * Returns the shared immutable empty set, so callers must not add to the result.
	 */
	@Throws(CameraAccessFailure::class)
	fun getConcurrentCameraIds(): Set<*> {
		return Collections.EMPTY_SET
	}

	// Shifts the span entries at or after [position] up by [count].
	fun offsetForAddition(position: Int, count: Int) {
		// owner holds the per-position span lookup, with -1 marking an unknown entry, and target
		// the list of SpanItem records; a null array or a position at or past its end leaves both
		// untouched.
		val data = owner as IntArray?
		if (data != null && position < data.size) {
			val end = position + count
			// ensureSize may replace owner with a larger array, so the array is read again
			// afterwards.
			ensureSize(end)
			val grown = owner as IntArray
			// Example: size 10, position 3, count 2 moves entries 3 to 7 into 5 to 9, drops the
			// old 8 and 9, and then marks 3 and 4 as -1.
			System.arraycopy(grown, position, grown, end, grown.size - position - count)
			Arrays.fill(owner as IntArray, position, end, -1)
			val items = target as ArrayList<*>?
			if (items != null) {
				// Items before position keep their index; the rest move up by count.
				for (index in items.size - 1 downTo 0) {
					val item = (target as ArrayList<*>)[index] as SpanItem
					val itemPosition = item.position
					if (itemPosition >= position) {
						item.position = itemPosition + count
					}
				}
			}
		}
	}

	// Shifts the span entries after the removed range down by [count] and drops those inside it.
	fun offsetForRemoval(position: Int, count: Int) {
		val data = owner as IntArray?
		if (data != null && position < data.size) {
			val end = position + count
			ensureSize(end)
			val grown = owner as IntArray
			// Example: size 10, position 3, count 2 copies entries 5 to 9 down to 3 to 7, then
			// marks the freed tail 8 and 9 as -1.
			System.arraycopy(grown, end, grown, position, grown.size - position - count)
			val current = owner as IntArray
			Arrays.fill(current, current.size - count, current.size, -1)
			val items = target as ArrayList<*>?
			if (items != null) {
				// Walks backwards so removeAt does not shift indices still to be visited; items
				// inside the removed range are dropped, later ones move down by count.
				for (index in items.size - 1 downTo 0) {
					val item = (target as ArrayList<*>)[index] as SpanItem
					val itemPosition = item.position
					if (itemPosition >= position) {
						if (itemPosition < end) {
							(target as ArrayList<*>).removeAt(index)
						} else {
							item.position = itemPosition - count
						}
					}
				}
			}
		}
	}

	@Throws(CameraAccessFailure::class)
	fun openCamera(cameraId: String, executor: Executor, callback: CameraDevice.StateCallback) {
		// The caller's callback and executor are wrapped together, while the framework call runs
		// on the registry's handler; a CameraAccessException is rethrown as CameraAccessFailure
		// with the original as cause.
		val wrapper = StateCallbackWrapper(executor, callback)
		val registry = target as CallbackRegistry
		try {
			(owner as CameraManager).openCamera(cameraId, wrapper, registry.handler)
			return
		} catch (e: CameraAccessException) {
			throw CameraAccessFailure(e)
		}
	}

	/**
	 * Finds the element's id attribute, reads child Constraint, Guideline, Barrier and
	 * ConstraintOverride entries until the ConstraintSet end tag, and stores the collected state
	 * in the SparseArray in target under that id.
	 */
	fun loadLayoutState(context: Context, parser: XmlResourceParser) {
		val state = ParsedConstraintSet()
		val attributeCount = parser.attributeCount
		for (index in 0 until attributeCount) {
			val attributeName = parser.getAttributeName(index)
			val attributeValue = parser.getAttributeValue(index)
			// Only the first attribute named id is acted on, since the method returns after
			// storing; an element with no id stores nothing.
			if (attributeName != null && attributeValue != null && "id" == attributeName) {
				var identifier: Int
				// A value containing a slash is looked up by the name after it through
				// getIdentifier in this package's id resources.
				if (attributeValue.contains("/")) {
					val idName = attributeValue.substring(attributeValue.indexOf('/') + 1)
					identifier = context.resources.getIdentifier(idName, "id", context.packageName)
				} else {
					identifier = -1
				}
				// Otherwise the text after the first character is parsed as a number, e.g. "#12"
				// gives 12; a non-numeric rest throws NumberFormatException, and a one-character
				// value only logs, leaving the id at -1.
				if (identifier == -1) {
					if (attributeValue.length > 1) {
						identifier = Integer.parseInt(attributeValue.substring(1))
					} else {
						Log.e("ConstraintLayoutStates", "error in parsing id")
					}
				}
				try {
					// Event codes follow XmlPullParser: 0 start document, 1 end document, 2 start
					// tag, 3 end tag; parsing starts from the parser's current event.
					var eventType = parser.eventType
					var constraint: ConstraintEntry? = null
					parse@ while (eventType != 1) {
						when (eventType) {
							0 -> parser.name
							// Constraint, Guideline, Barrier and ConstraintOverride open a new
							// entry, the override one created with its flag set to true; the other
							// tags fill the open entry and throw, quoting the line number, when
							// none is open.
							2 -> when (parser.name) {
								"Layout" -> {
									if (constraint == null) {
										throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
									}
									constraint.layout.fillFromAttributes(context, Xml.asAttributeSet(parser))
								}
								"Motion" -> {
									if (constraint == null) {
										throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
									}
									constraint.motion.fillFromAttributes(context, Xml.asAttributeSet(parser))
								}
								"ConstraintOverride" -> {
									constraint = ParsedConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), true)
								}
								"PropertySet" -> {
									if (constraint == null) {
										throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
									}
									constraint.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser))
								}
								"Transform" -> {
									if (constraint == null) {
										throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
									}
									constraint.transform.fillFromAttributes(context, Xml.asAttributeSet(parser))
								}
								"Guideline" -> {
									constraint = ParsedConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false)
									// Guidelines and barriers are told apart only by these layout
									// fields set after creation.
									constraint.layout.isGuideline = true
								}
								"Barrier" -> {
									constraint = ParsedConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false)
									constraint.layout.helperType = 1
								}
								"CustomMethod", "CustomAttribute" -> {
									if (constraint == null) {
										throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
									}
									CustomAttributes.parse(context, parser, constraint.customAttributes)
								}
								"Constraint" -> {
									constraint = ParsedConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false)
								}
							}
							// End tags are matched case-insensitively: closing an entry stores it
							// under its view id and clears it, and the ConstraintSet end tag ends
							// the loop.
							3 -> when (parser.name.lowercase(Locale.ROOT)) {
								"guideline", "constraint", "constraintoverride" -> {
									// constraint!! throws when an entry end tag arrives with no
									// open entry.
									state.constraints.put(constraint!!.viewId, constraint)
									constraint = null
								}
								"constraintset" -> break@parse
							}
						}
						eventType = parser.next()
					}
				} catch (e: XmlPullParserException) {
					Log.e("ConstraintSet", "Error parsing XML resource", e)
				} catch (e: IOException) {
					Log.e("ConstraintSet", "Error parsing XML resource", e)
				}
				(target as SparseArray<Any?>).put(identifier, state)
				return
			}
		}
	}

	// Takes the pre (4) or post (8) info of a holder and drops the record once neither is left.
	fun popFromLayoutStep(holder: ItemHolder, flag: Int): HolderInfo? {
		val records = owner as KeyedStore<ItemHolder, HolderRecord>
		val index = records.indexOfKey(holder)
		if (index >= 0) {
			val record = records.valueAt(index)
			if (record != null) {
				val flags = record.flags
				// Example: flags 12 asked for 4 return preInfo and leave 8, so the record stays; a
				// later call with 8 leaves 0 and the record is recycled.
				if ((flags and flag) != 0) {
					val remaining = flags and flag.inv()
					record.flags = remaining
					val info: HolderInfo?
					if (flag == 4) {
						info = record.preInfo
					} else {
						if (flag != 8) {
							throw IllegalArgumentException("Must provide flag PRE or POST")
						}
						info = record.postInfo
					}
					// 0xc covers both the 4 and 8 bits, so any other bits left over do not keep
					// the record in the map.
					if ((remaining and 0xc) == 0) {
						// Fields are reset before the record goes back to the pool so that a
						// reused record starts empty.
						records.removeAt(index)
						record.flags = 0
						record.preInfo = null
						record.postInfo = null
						HolderRecord.pool.release(record)
					}
					return info
				}
			}
		}
		// Returned when the holder has no record or the requested bit is not set.
		return null
	}

	fun registerAvailabilityCallback(executor: SerialExecutor, callback: CameraAvailabilityCallback) {
		val registry = target as CallbackRegistry
		// Lookup and insert share one lock on the callback map, so registering the same callback
		// twice hands the CameraManager the same wrapper.
		val wrapper = synchronized(registry.callbacks) {
			var existing = registry.callbacks[callback] as AvailabilityCallbackWrapper?
			if (existing == null) {
				existing = AvailabilityCallbackWrapper(executor, callback)
				registry.callbacks.put(callback, existing)
			}
			existing
		}
		(owner as CameraManager).registerAvailabilityCallback(wrapper, registry.handler)
	}

	fun unmarkDisappeared(holder: ItemHolder) {
		// Clears only bit 1 of the holder's record and does nothing when the holder has no record.
		val record = (owner as KeyedStore<ItemHolder, HolderRecord>)[holder] ?: return
		record.flags = record.flags and 1.inv()
	}

	/**
	 * Scans the LongKeyedArray from the end, replaces the first matching slot with the DELETED
	 * marker and sets garbage, then removes the holder's record and recycles it.
	 */
	fun removeHolder(holder: ItemHolder) {
		val holders = target as LongKeyedArray<ItemHolder>
		var index = holders.size() - 1
		while (index >= 0) {
			if (holder !== holders.valueAt(index)) {
				index--
				continue
			}
			val values = holders.values
			val value = values[index]
			val deleted = ArrayMarkers.DELETED
			// An already deleted slot is left as is, so garbage is not set again for it.
			if (value !== deleted) {
				values[index] = deleted
				holders.garbage = true
			}
			break
		}
		val record = (owner as KeyedStore<ItemHolder, HolderRecord>).remove(holder)
		if (record != null) {
			record.flags = 0
			record.preInfo = null
			record.postInfo = null
			HolderRecord.pool.release(record)
		}
	}

	fun unregisterAvailabilityCallback(callback: CameraManager.AvailabilityCallback?) {
		val wrapper: AvailabilityCallbackWrapper?
		if (callback != null) {
			val registry = target as CallbackRegistry
			wrapper = synchronized(registry.callbacks) {
				registry.callbacks.remove(callback) as AvailabilityCallbackWrapper?
			}
		} else {
			wrapper = null
		}
		// The disabled flag is set under the wrapper's own lock after the wrapper has left the
		// map, and before the CameraManager unregisters it.
		if (wrapper != null) {
			synchronized(wrapper.lock) {
				wrapper.disabled = true
			}
		}
		(owner as CameraManager).unregisterAvailabilityCallback(wrapper)
	}

	/**
	 * Takes a pooled record when the holder has none and sets bit 8, which popFromLayoutStep reads
	 * as POST.
	 */
	fun addToPostLayout(holder: ItemHolder, info: HolderInfo?) {
		val records = owner as KeyedStore<ItemHolder, HolderRecord>
		var record = records[holder]
		if (record == null) {
			record = HolderRecord.obtain()
			records.put(holder, record)
		}
		record.postInfo = info
		record.flags = record.flags or 8
	}

	/**
	 * When owner is set, its flag is set and its scheduled future cancelled with interruption
	 * allowed; clearing owner afterwards makes a second call skip both steps.
	 */
	fun stop() {
		val task = owner as a_2?
		if (task != null) {
			(task.e as AtomicBoolean).set(true)
			(task.i as ScheduledFuture<*>).cancel(true)
		}
		owner = null
	}

	/**
	 * Marks every span lookup entry as -1 while keeping the array's size, and drops the item list
	 * in target.
	 */
	fun clear() {
		val data = owner as IntArray?
		if (data != null) {
			Arrays.fill(data, -1)
		}
		target = null
	}

	// Grows the lookup array so that [position] fits, filling new slots with -1.
	fun ensureSize(position: Int) {
		val data = owner as IntArray?
		if (data == null) {
			// The first allocation has room for at least 11 entries: position 3 gives max(3, 10) +
			// 1 = 11, position 40 gives 41.
			val created = IntArray(Math.max(position, 10) + 1)
			owner = created
			Arrays.fill(created, -1)
			return
		}
		if (position >= data.size) {
			// Growth doubles until position fits: size 11 with position 30 gives 22, then 44.
			var length = data.size
			while (length <= position) {
				length *= 2
			}
			val grown = IntArray(length)
			owner = grown
			// Existing entries keep their indices; only the new tail is set to -1.
			System.arraycopy(data, 0, grown, 0, data.size)
			Arrays.fill(grown, data.size, grown.size, -1)
		}
	}

	/**
	 * Same exception translation as openCamera, so callers handle only CameraAccessFailure.
	 */
	@Throws(CameraAccessFailure::class)
	fun getCameraCharacteristics(cameraId: String): CameraCharacteristics {
		try {
			return (owner as CameraManager).getCameraCharacteristics(cameraId)
		} catch (e: CameraAccessException) {
			throw CameraAccessFailure(e)
		}
	}
}
