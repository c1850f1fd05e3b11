/*
 * Routes one constructor-chosen integer `type` through four Android and Jetpack callback
 * interfaces, casting the untyped `req` to whatever each branch needs. `execute` runs SQLite
 * maintenance inside transactions: it clears dropped-event counters, loads client metrics, purges
 * expired events, or re-schedules delivery for contexts that still have events. `onActivityResult`
 * turns a payment response or an OTP result into navigation, messages or error reports.
 * `attachCompleter` hands a future's completer to a preview, session or listener object, and
 * `onImageAvailable` queues camera frames. A `type` that does not match the `req` given fails with
 * ClassCastException when the callback fires, not when the object is built.
 */
package app.events

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.widget.Toast
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.x_2
import com.appsflyer.internal.n_2
import com.google.android.material.button.MaterialButton
import com.teldatec.R
import com.teldatec.ui.ActivityPaymentFailure
import com.teldatec.ui.ActivityPaymentSuccess
import com.teldatec.ui.ActivityRepayment
import com.teldatec.ui.ActivityRepaymentSummary
import com.teldatec.ui.MobileNumberActivity
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.BusinessLogicException
import com.teldatec.utils.CaughtExceptionEnricher
import android.media.ImageReader.OnImageAvailableListener as ImageAvailableListener
import android.media.ImageReader as ImageSource
import io.sentry.Sentry
import androidx.camera.core.Logger
import androidx.camera.core.internal.utils.RingBuffer
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import org.json.JSONObject
import persistence.ServiceRequest
import preview.TextureViewPreview
import com.google.android.datatransport.runtime.util.PriorityMapping
import session.CompletionListener
import session.SessionConfigurator
import storage.SecurePreferences
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import com.google.android.datatransport.runtime.TransportContext as DeliveryContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import upload.Uploader
import zsl.ZslControl

/**
 * Each override reads `type` on its own, so one number can mean different work under different
 * interfaces. For example, 5 picks the dropped-counter reset in `execute`, while in
 * `onActivityResult` any value other than 9 or 10 falls to the OTP branch. `onImageAvailable`
 * ignores `type` completely.
 */
class DispatchTask(val type: Int, val req: Any) :
    CallbackToFutureAdapter.Resolver<Any?>, ImageAvailableListener, CriticalSection<Any?>, ActivityResultCallback<ActivityResult> {

    /**
     * Every branch brackets its queries with beginTransaction and a finally-block endTransaction.
     * setTransactionSuccessful is reached only when nothing threw, so any exception rolls the
     * branch's changes back.
     */
    override fun execute(): Any? {
        when (type) {
            5 -> {
                // Both casts must hold; a metrics store of any other class throws before a
                // transaction is opened.
                val store = (req as Uploader).metricsStore as ServiceRequest
                val db = store.getDatabase()
                db.beginTransaction()
                try {
                    // Clearing the counters and stamping the upload time in one transaction means
                    // they commit together or not at all.
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The clock value is concatenated straight into the SQL text, so the stored
                    // time is the moment this statement is built.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    db.setTransactionSuccessful()
                } finally {
                    // Placed in finally so the transaction is always closed, even when a statement
                    // throws.
                    db.endTransaction()
                }
                return null
            }
            6 -> {
                val store = req as ServiceRequest
                // The builder fields are reset here, and the builder and the map are then handed
                // with the store to the cursor handler below.
                val builder = x_2()
                builder.d = null
                builder.e = ArrayList<Any?>()
                builder.i = null
                builder.v = ""
                val eventsPerLogSource = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                val metrics = try {
                    // Reads every row of log_event_dropped. If the handler's result is not a
                    // ClientMetrics, the cast throws before setTransactionSuccessful and the read
                    // transaction rolls back.
                    val loaded = ServiceRequest.tryWithCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOfNulls<String>(0)),
                        com.google.firebase.crashlytics.internal.concurrency.a_2(store, eventsPerLogSource, builder, 12)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                // The metrics are returned only after endTransaction has run.
                return metrics
            }
            7 -> {
                val store = req as ServiceRequest
                // Cutoff example: clock 1,000,000 and maxAgeMs 600,000 give 400,000. The
                // comparison is strict, so an event stamped exactly 400,000 survives.
                val olderThanTimestamp = store.clock.getTime() - store.config.maxAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                val deletedRows = try {
                    // The same argument array feeds both the count query and the delete, so both
                    // work from one cutoff.
                    val selectionArgs = arrayOf(olderThanTimestamp.toString())
                    // GROUP BY gives one row per transport. For example, three expired events for
                    // "a" and two for "b" become two rows, with counts 3 and 2.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectionArgs
                    )
                    // Record every expired event as dropped before deleting it
                    try {
                        while (cursor.moveToNext()) {
                            // Column indexes follow the SELECT order: 0 is the count and 1 is the
                            // transport name.
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Each transport's count is recorded once, under MESSAGE_TOO_OLD,
                            // inside the same transaction as the delete.
                            store.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed even if recording throws. In that case the delete
                        // and setTransactionSuccessful are skipped, and nothing is removed.
                        cursor.close()
                    }
                    // The number of deleted rows becomes `execute`'s return value; it is 0 when no
                    // event is older than the cutoff.
                    val deleted = database.delete(
                        "events",
                        "timestamp_ms < ?",
                        selectionArgs
                    )
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
                return deletedRows
            }
            else -> {
                // Any `type` other than 5, 6 or 7 lands here, so `req` must be an x_2.
                val holder = req as x_2
                val database = (holder.e as ServiceRequest).getDatabase()
                database.beginTransaction()
                val contexts = try {
                    // The join with DISTINCT yields each context that has at least one event, once
                    // per context however many events point at it.
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOfNulls<String>(0)
                    )
                    val found = try {
                        val list = ArrayList<Any?>()
                        while (cursor.moveToNext()) {
                            val contextBuilder = DeliveryContext.builder()
                            contextBuilder.setBackendName(cursor.getString(1))
                            // The stored integer priority is mapped back to a Priority value
                            // through PriorityMapping.valueOf.
                            contextBuilder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                            val extras = cursor.getString(3)
                            // A NULL extras column stays null; otherwise the stored text is
                            // Base64-decoded with default flags.
                            contextBuilder.setExtras(if (extras == null) null else Base64.decode(extras, 0))
                            list.add(contextBuilder.build())
                        }
                        list
                    } finally {
                        cursor.close()
                    }
                    // Nothing is written here, but the transaction is still marked successful so
                    // it ends cleanly.
                    database.setTransactionSuccessful()
                    found
                } finally {
                    database.endTransaction()
                }
                // Reschedule delivery for every context that still has pending events
                for (context in contexts) {
                    (holder.i as WorkScheduler).schedule(context as DeliveryContext, 1, false)
                }
                // The scheduling loop runs after the transaction has closed, and `execute` returns
                // null.
                return null
            }
        }
    }

    /**
     * Types 9 and 10 handle a payment result for two different screens in the same way. Any other
     * type treats `req` as MobileNumberActivity and looks only at the result code.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            9 -> {
                val repayment = req as ActivityRepayment
                val activityResult = result

                // With no Intent in the result, nothing happens: no navigation, no message, and
                // the pay button keeps its state.
                activityResult.data?.let { data ->
                    val responseString = data.getStringExtra("payment_response")
                    // The try covers JSON parsing and navigation. Any Exception, including a
                    // JSONException from a malformed response, ends in the catch below.
                    try {
                        // Null and empty strings both take the else path.
                        if (!responseString.isNullOrEmpty()) {
                            val jsonData = JSONObject(responseString)
                            // A missing status becomes "", which falls into the failure branch.
                            val status = jsonData.optString("status", "")

                            // "userCancelled" and every unrecognised status lead to the same
                            // failure screen with the same four extras. Only "success" opens the
                            // success screen.
                            when (status) {
                                "success" -> {
                                    // optString turns missing keys into "", so the success screen
                                    // always receives all three extras.
                                    val successIntent = Intent(repayment, ActivityPaymentSuccess::class.java).apply {
                                        putExtra("amount", jsonData.optString("net_amount_debit"))
                                        putExtra("easepayid", jsonData.optString("easepayid"))
                                        putExtra("time", jsonData.optString("addedon"))
                                    }
                                    repayment.startActivity(successIntent)
                                    // finish runs after startActivity, so the repayment screen
                                    // leaves the back stack and the result screen replaces it.
                                    repayment.finish()
                                }
                                "userCancelled" -> {
                                    val failureIntent = Intent(repayment, ActivityPaymentFailure::class.java).apply {
                                        putExtra("amount", jsonData.optString("net_amount_debit"))
                                        putExtra("easepayid", jsonData.optString("easepayid"))
                                        putExtra("time", jsonData.optString("addedon"))
                                        putExtra("error_Message", jsonData.optString("error_Message"))
                                    }
                                    repayment.startActivity(failureIntent)
                                    repayment.finish()
                                }
                                else -> {
                                    val failureIntent = Intent(repayment, ActivityPaymentFailure::class.java).apply {
                                        putExtra("amount", jsonData.optString("net_amount_debit"))
                                        putExtra("easepayid", jsonData.optString("easepayid"))
                                        putExtra("time", jsonData.optString("addedon"))
                                        putExtra("error_Message", jsonData.optString("error_Message"))
                                    }
                                    repayment.startActivity(failureIntent)
                                    repayment.finish()
                                }
                            }
                        } else {
                            (repayment.binding.b as MaterialButton).isEnabled = true
                            // The message is formatted with the screen's class name, so reports
                            // can tell the two payment screens apart.
                            AppMessenger.reportMessage(
                                repayment.getString(R.string.payment_empty_response, "ActivityRepayment"),
                                repayment.getString(R.string.payment_response)
                            )
                        }
                        (repayment.binding.a as ConstraintLayout).post(n_2(7))
                    } catch (ex: Exception) {
                        (repayment.binding.b as MaterialButton).isEnabled = true
                        // ex.message may be null; it is passed to the format string as it is.
                        val message = repayment.getString(R.string.payment_parsing_error, "ActivityRepayment", ex.message)
                        val title = repayment.getString(R.string.activity_repayment)

                        // The original exception is kept as the cause, so the report still carries
                        // its stack trace.
                        val billLimitsException = BusinessLogicException(message, title, ex)

                        // Failures while reporting are ignored
                        try {
                            // The stored userId goes to the enricher together with the wrapped
                            // exception.
                            val userId = SecurePreferences(AppMessenger.appContext).get("userId")
                            Sentry.captureException(
                                billLimitsException,
                                CaughtExceptionEnricher(userId, billLimitsException)
                            )
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
            // This mirrors type 9 for the summary screen, which uses the typed binding's
            // btnMakePayment and root instead of the cast binding fields.
            10 -> {
                val summary = req as ActivityRepaymentSummary
                val activityResult = result

                activityResult.data?.let { data ->
                    val responseString = data.getStringExtra("payment_response")
                    try {
                        if (!responseString.isNullOrEmpty()) {
                            val jsonData = JSONObject(responseString)
                            val status = jsonData.optString("status", "")

                            when (status) {
                                "success" -> {
                                    val successIntent = Intent(summary, ActivityPaymentSuccess::class.java).apply {
                                        putExtra("amount", jsonData.optString("net_amount_debit"))
                                        putExtra("easepayid", jsonData.optString("easepayid"))
                                        putExtra("time", jsonData.optString("addedon"))
                                    }
                                    summary.startActivity(successIntent)
                                    summary.finish()
                                }
                                "userCancelled" -> {
                                    val failureIntent = Intent(summary, ActivityPaymentFailure::class.java).apply {
                                        putExtra("amount", jsonData.optString("net_amount_debit"))
                                        putExtra("easepayid", jsonData.optString("easepayid"))
                                        putExtra("time", jsonData.optString("addedon"))
                                        putExtra("error_Message", jsonData.optString("error_Message"))
                                    }
                                    summary.startActivity(failureIntent)
                                    summary.finish()
                                }
                                else -> {
                                    val failureIntent = Intent(summary, ActivityPaymentFailure::class.java).apply {
                                        putExtra("amount", jsonData.optString("net_amount_debit"))
                                        putExtra("easepayid", jsonData.optString("easepayid"))
                                        putExtra("time", jsonData.optString("addedon"))
                                        putExtra("error_Message", jsonData.optString("error_Message"))
                                    }
                                    summary.startActivity(failureIntent)
                                    summary.finish()
                                }
                            }
                        } else {
                            // Re-enabling the button lets the user try the payment again after an
                            // empty response.
                            summary.binding.btnMakePayment.isEnabled = true
                            AppMessenger.reportMessage(
                                summary.getString(R.string.payment_empty_response, "ActivityRepaymentSummary"),
                                summary.getString(R.string.payment_response)
                            )
                        }
                        // This post runs after both the non-empty and empty paths, but it is
                        // skipped when an exception is thrown before it.
                        summary.binding.root.post(n_2(9))
                    } catch (ex: Exception) {
                        // The button is re-enabled here as well, so a parse failure does not leave
                        // it disabled.
                        summary.binding.btnMakePayment.isEnabled = true
                        val message = summary.getString(R.string.payment_parsing_error, "ActivityRepaymentSummary", ex.message)
                        val title = summary.getString(R.string.activity_repayment_summary)

                        val billLimitsException = BusinessLogicException(message, title, ex)

                        // Failures while reporting are ignored
                        try {
                            val userId = SecurePreferences(AppMessenger.appContext).get("userId")
                            Sentry.captureException(
                                billLimitsException,
                                CaughtExceptionEnricher(userId, billLimitsException)
                            )
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
            else -> {
                // Used for any type other than 9 and 10.
                val activity: Activity = req as MobileNumberActivity
                val activityResult = result

                // Only RESULT_OK closes the screen. Cancel and every other code keep it open and
                // show the toast.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activity.finish()
                } else {
                    Toast.makeText(activity, "OTP not verified", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * CallbackToFutureAdapter uses the returned value as the future's debug tag. Each branch
     * stores or forwards the completer so the future can be resolved later.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (type) {
            1 -> {
                (req as TextureViewPreview).nextFrameCompleter.set(completer)
                // The completer is saved on the preview, so the future completes whenever that
                // preview sets it.
                return "textureViewImpl_waitForNextFrame"
            }
            2 -> {
                val configurator = req as SessionConfigurator
                // The completer is passed with the configurator to a task on the configurator's
                // own executor, so it is not resolved on the calling thread.
                configurator.executor.execute(io.sentry.cache.e(20, configurator, completer))
                return "updateSessionConfigAsync"
            }
            else -> {
                val listener = req as CompletionListener
                // The listener keeps the completer so it can finish the future later, and its
                // toString becomes part of the tag.
                listener.completer = completer
                return "RequestCompleteListener[$listener]"
            }
        }
    }

    /**
     * `type` is not consulted here; `req` must always be a ZslControl.
     */
    override fun onImageAvailable(reader: ImageSource) {
        val control = req as ZslControl

        try {
            // acquireLatestImage returns null when no frame is waiting, and that case is skipped
            // without queuing anything.
            val image = reader.acquireLatestImage()
            if (image != null) {
                (control.ringBuffer as RingBuffer<Any?>).enqueue(image)
            }
        } catch (e: IllegalStateException) {
            // The IllegalStateException, which ImageReader throws for example when its maxImages
            // are already acquired, is logged and not rethrown, so frame delivery goes on.
            Logger.e("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }
}
