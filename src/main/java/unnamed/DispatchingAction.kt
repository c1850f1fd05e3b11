/*
 * Runs one of many unrelated deferred actions chosen by the integer id, casting the single data
 * argument to the type that branch expects and returning that branch's result, or Unit when the
 * branch only has side effects. Callers must pair each id with data of the matching type,
 * otherwise the cast throws a ClassCastException. The branches build a progress dialog, open a
 * database helper, enqueue and reschedule background work, split stored Parcelables into
 * size-limited chunks, check a preferences file path, and build encrypted preferences with a
 * key-reset fallback. Other branches drive screens by showing a loading dialog and calling a view
 * model.
 */
package unnamed

import android.app.Dialog
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner as c1_2
import androidx.lifecycle.q0_2
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.room.support.b_2
import androidx.room.util.performBlocking
import savedstate.Recreator
import bundle.BundleStore
import app.ui.callbacks.LoanAgreementCallback
import com.teldatec.R
import com.teldatec.ui.ActivityMarkForClosure
import com.teldatec.ui.ActivityRepayment
import com.teldatec.ui.LoanAggrementActivity
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.ui.OTPActivity
import com.teldatec.utils.ContextHolder
import db.DbConfig
import db.DbOpenHelper
import enqueue.EnqueueChecks
import enqueue.EnqueueUtils
import files.FileRegistry
import functions.IndexedFunction
import io.sentry.internal.debugmeta.TaggedWrapper
import jobs.JobSchedulerCompat
import jobs.JobSchedulerUtil
import keys.MasterKeyBuilder
import keystore.SecureStore
import app.ui.callbacks.ObserverFunctionAdapter
import records.BundleRecord
import refs.DatabaseRef
import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner
import storage.SecurePreferences
import suppliers.FileSupplier
import work.Schedulers
import work.WorkContinuationImpl
import work.WorkManagerImpl
import java.io.File
import java.lang.ref.WeakReference
import java.security.KeyStore

/**
 * Implements a function with no arguments, so an instance can be passed wherever such a lambda is
 * expected. id picks the branch in invoke, and data is the only input that branch sees.
 */
class DispatchingAction(
    val id: Int,
    val data: Any
) : () -> Any? {
    /**
     * Any id not listed falls to the else branch, which casts data to OTPActivity and enables its
     * verify button again.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // data holds a weak reference to a Context, and if that reference has been cleared
                // the branch returns null instead of a dialog.
                val context = ((data as TaggedWrapper).primary as WeakReference<*>).get() as Context?
                return context?.let {
                    Dialog(it).apply {
                        // The window feature has to be requested before setContentView, because
                        // Android throws once content has been added.
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(R.layout.progress_dialog_animation)
                        // The dialog cannot be cancelled, so back presses and outside taps leave
                        // it open.
                        setCancelable(false)
                        window?.setBackgroundDrawableResource(android.R.color.transparent)
                    }
                }
            }

            1 -> {
                val config = data as DbConfig
                // Only a non-null name is moved under noBackupFilesDir, and a null name reaches
                // the helper unchanged.
                val dbHelper = if (config.name != null && config.useNoBackupDir) {
                    // Files under noBackupFilesDir are left out of Android auto backup, so the
                    // helper gets an absolute path here instead of a bare name.
                    val noBackupDbPath = File(config.context.noBackupFilesDir, config.name)
                    DbOpenHelper(config.context, noBackupDbPath.absolutePath, DatabaseRef(0.toByte(), 1), config.keyProvider, config.fallbackEnabled)
                } else {
                    DbOpenHelper(config.context, config.name, DatabaseRef(0.toByte(), 1), config.keyProvider, config.fallbackEnabled)
                }
                // This is set before the helper is returned, so it already applies when the caller
                // first opens the database.
                dbHelper.setWriteAheadLoggingEnabled(config.writeAheadLogging)
                return dbHelper
            }

            2 -> {
                return q0_2.f(data as c1_2)
            }

            3 -> {
                return (data as SharedSQLiteStatement).acquire()
            }

            4 -> {
                return AndroidSQLiteDriverConnectionPool.g(data as AndroidSQLiteDriverConnectionPool)
            }

            5 -> {
                val appContext = (data as ContextHolder).contextRef
                // The !! throws a NullPointerException if the context behind the weak reference
                // has been collected.
                return SecurePreferences(appContext.get()!!)
            }

            6 -> {
                val activity = data as FragmentActivity
                // Only a LoanStepsActivity reacts, and any other FragmentActivity is accepted and
                // ignored.
                if (activity is LoanStepsActivity) {
                    activity.openStep(4)
                }
                return Unit
            }

            7 -> {
                // From this cast onward, data is smart-cast to WorkContinuationImpl.
                data as WorkContinuationImpl
                val tag = EnqueueUtils.TAG
                val workManagerImpl = data.workManagerImpl
                val ids: MutableSet<String> = HashSet<String>()
                ids.addAll(data.ids)
                // Holds the ids returned by collectAllIds, and any overlap with the continuation's
                // own ids is reported as a cycle below.
                val hasCycles = WorkContinuationImpl.collectAllIds(data)
                val iterator: MutableIterator<*> = ids.iterator()

                var hasMatch = false

                // The loop stops at the first shared id. For example, own ids {a, b} and collected
                // ids {b, c} stop on b and lead to the exception.
                while (iterator.hasNext()) {
                    val id = iterator.next() as String
                    if (hasCycles.contains(id)) {
                        hasMatch = true
                        break
                    }
                }

                if (hasMatch) {
                    throw IllegalStateException("WorkContinuation has cycles ($data)")
                } else {
                    ids.removeAll(data.ids)
                    val database = workManagerImpl.workDatabase
                    val configuration = workManagerImpl.configuration

                    // The limit check and the insert share one transaction, so if checkLimits
                    // throws, setTransactionSuccessful is never reached and nothing is committed.
                    database.beginTransaction()
                    val commit = try {
                        EnqueueChecks.checkLimits(database, configuration, data)
                        val added = EnqueueUtils.addToDatabase(data)
                        database.setTransactionSuccessful()
                        added
                    } finally {
                        // endTransaction sits in finally so the transaction is closed even when
                        // checkLimits or addToDatabase throws, and the exception then propagates.
                        database.endTransaction()
                    }

                    // Schedulers run only when addToDatabase reports that it added work, and
                    // either way the branch returns Unit.
                    return if (commit) {
                        Schedulers.schedule(
                            configuration,
                            workManagerImpl.workDatabase,
                            workManagerImpl.workTaskExecutor
                        )
                        Unit
                    } else {
                        Unit
                    }
                }
            }

            8 -> {
                val workManagerImpl = data as WorkManagerImpl
                val database = workManagerImpl.workDatabase
                val context = workManagerImpl.context
                val tag = JobSchedulerUtil.TAG

                // On API 34 and later, all jobs in the namespaced scheduler from
                // JobSchedulerCompat are cancelled first.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerCompat.namespacedScheduler(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                val pendingJobs = JobSchedulerUtil.getPendingJobs(context, jobScheduler)
                // A null or empty pending list skips cancellation.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs) {
                        JobSchedulerUtil.cancelJob(jobScheduler, info.id)
                    }
                }

                (performBlocking(database.i().a, false, true, IndexedFunction(27)) as Number).toInt()
                // Work is handed to the schedulers again only after every job reported by
                // getPendingJobs has been cancelled.
                Schedulers.schedule(
                    workManagerImpl.configuration,
                    workManagerImpl.workDatabase,
                    workManagerImpl.workTaskExecutor
                )
                return Unit
            }

            9 -> {
                val source = data as MasterKeyBuilder
                val serializedStore = source.store as BundleStore
                val keys: Collection<Parcelable> =
                    (serializedStore.backing.fetch(source.slot, b_2(source.slot, 6)) as List<Parcelable>?) ?: emptyList()
                val bundles =
                    if (keys.isEmpty()) return emptyList<Any>() else ArrayList<ArrayList<Parcelable>>()

                // Groups items into chunks whose parcelled size stays within the limit; oversized items are skipped
                var currentBundle = mutableListOf<Parcelable>()
                var currentBundleSize = 0
                // The limit is 1,000,000 and is compared with Parcel.dataSize, so it counts the
                // bytes of parcelled data.
                val maxBundleSize = 1000000
                val key_iterator = keys.iterator()

                while (key_iterator.hasNext()) {
                    val item = key_iterator.next()
                    // Each item is written into a fresh Parcel only to measure its size, and the
                    // Parcel is recycled right after.
                    val parcel = Parcel.obtain()
                    item.writeToParcel(parcel, 0)
                    val size = parcel.dataSize()
                    parcel.recycle()

                    // An item larger than the limit on its own is dropped and never placed in any
                    // chunk.
                    if (size > maxBundleSize) {
                        continue
                    }

                    // The current chunk is closed when adding this item would exceed the limit,
                    // and the non-empty check keeps empty chunks out. For example, sizes 600000,
                    // 500000 and 300000 give the chunks [600000] and [500000, 300000].
                    if (!currentBundle.isEmpty() && currentBundleSize + size > maxBundleSize) {
                        bundles.add(currentBundle as ArrayList<Parcelable>)
                        currentBundle = mutableListOf<Parcelable>()
                        currentBundleSize = 0
                    }

                    currentBundle.add(item)
                    currentBundleSize += size
                }

                // The last chunk, which may be only partly filled, is added after the loop.
                if (currentBundle.isNotEmpty()) {
                    bundles.add(currentBundle as ArrayList<Parcelable>)
                }
                return bundles
            }

            10 -> {
                (data as kotlin.jvm.functions.Function0<*>).invoke()
                return Unit
            }

            11 -> {
                val file = data as File
                val lock = FileRegistry.lock

                // The removal holds FileRegistry.lock, so it is ordered with any other code that
                // takes the same lock.
                synchronized(lock) {
                    // The key is the absolute path, so the entry must have been stored in that
                    // form to be removed.
                    FileRegistry.activeFiles.remove(file.absolutePath)
                    return Unit
                }
            }

            12 -> {
                (data as BundleRecord).execute()
                return Unit
            }

            13 -> {
                val file: File = (data as FileSupplier).invoke() as File
                // substringAfterLast with an empty default gives a name without a dot an empty
                // extension, which fails the check. For example, data.preferences_pb passes and
                // data.pb throws.
                return if (file.name.substringAfterLast(".", "") != "preferences_pb") {
                    throw IllegalStateException("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                } else {
                    file.absoluteFile
                }
            }

            14 -> {
                val context = (data as SecurePreferences).context

                // If building the key or the store fails, the catch deletes the AppPrefs
                // preferences and the keystore entry and then builds both again, so values saved
                // earlier are lost.
                try {
                    val keySpecBuilder = MasterKeyBuilder(context)
                    keySpecBuilder.configure()
                    val keySpec = keySpecBuilder.build()
                    return SecureStore.create(context, keySpec)!!
                } catch (e: Exception) {
                    // Reset the stored preferences and the master key, then create them again
                    context.deleteSharedPreferences("AppPrefs")

                    try {
                        val keyStore = KeyStore.getInstance("AndroidKeyStore")
                        // The AndroidKeyStore instance has to be loaded, here with a null
                        // parameter, before an entry can be deleted.
                        keyStore.load(null)
                        keyStore.deleteEntry("_androidx_security_master_key_")
                    } catch (ignored: Exception) {
                    }

                    // A failed key deletion is ignored so this rebuild still runs, and if the
                    // rebuild fails too, its exception leaves this branch.
                    val fallbackKeySpecBuilder = MasterKeyBuilder(context)
                    fallbackKeySpecBuilder.configure()
                    val fallbackKeySpec = fallbackKeySpecBuilder.build()

                    // The !! throws if create returns null.
                    return SecureStore.create(context, fallbackKeySpec)!!
                }
            }

            15 -> {
                data as SavedStateOwner
                val savedStateOwner = data
                // A Recreator built from the same owner is registered as an observer of that
                // owner's lifecycle.
                savedStateOwner.lifecycle.addObserver(Recreator(data))
                return Unit
            }

            16 -> {
                val activity = data as ActivityMarkForClosure
                activity.loadingDialog.t()
                // This matches branch 17, except that loadingDialog's t() is called where branch
                // 17 calls showDialog.
                activity.viewModel.updateCustomerWorkFlow(activity.authToken)
                return Unit
            }

            17 -> {
                val activity = data as ActivityRepayment
                // The loading dialog is shown before the request, so closing it is left to
                // whatever handles the response.
                activity.loadingDialog.showDialog()
                activity.viewModel.updateCustomerWorkFlow(activity.authToken)
                return Unit
            }

            18 -> {
                val activity = data as LoanAggrementActivity
                activity.loadingDialog.showDialog()
                val aggrementId = activity.authToken
                // With a null authToken, no request is sent and no observer is set up.
                if (aggrementId != null) {
                    activity.viewModel.initiateAggrementLetter(aggrementId)
                    val initiateAggrementLetterResponse = activity.viewModel.initiateAggrementLetterResponse
                    val callback = LoanAgreementCallback(activity, 5)
                    // Observation starts right after the request is sent, and each response goes
                    // to a LoanAgreementCallback bound to this activity.
                    initiateAggrementLetterResponse.observe(activity, ObserverFunctionAdapter(22, callback))
                }
                return Unit
            }

            else -> {
                (data as OTPActivity).binding.btnVerify.isEnabled = true
                return Unit
            }
        }
    }
}
