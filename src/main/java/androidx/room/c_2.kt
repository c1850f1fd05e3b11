/*
 * Bundles many unrelated one-argument callbacks into one function object. The integer d picks a
 * branch, and that branch casts the captured e and the incoming arg to the types it expects. The
 * branches cover several areas: Room query and connection helpers, a serialization descriptor
 * formatter, PDF form and page edits, a data store's completion handler, and loan screens that
 * render API results or handle back presses. The same d must always be paired with a matching e
 * and arg type, because every cast is an unchecked `as` and a wrong pairing throws
 * ClassCastException at that branch. Side-effect branches return Unit, and the others return their
 * computed value.
 */
package androidx.room

import android.graphics.Point
import android.graphics.pdf.models.FormEditRecord
import android.util.SparseArray
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import roominternals.AutoClosingRoomOpenHelper
import roominternals.AmbiguousColumnResolver
import roominternals.CoroutinesRoom
import roominternals.RoomConnectionManager
import roominternals.RoomRawQuery
import roominternals.RoomSQLiteQuery
import app.ui.callbacks.LoanDocumentClickListener
import com.teldatec.R
import com.teldatec.models.LoanDetailsResposne
import com.teldatec.models.LoanDisbursalResponse
import com.teldatec.ui.ActivityAccountDisbursal
import com.teldatec.ui.ActivityAccountVerified
import com.teldatec.ui.ActivityLoanRejection
import com.teldatec.ui.ActivityPaymentFailure
import com.teldatec.ui.LoanStatementDetailsActivity
import com.teldatec.ui.WebViewActivity
import com.teldatec.utils.ClickActionHandler
import com.teldatec.utils.RetryDialogFragment
import actions.RetryClickAction
import androidx.core.os.bundleOf
import compat.SdkExtensionCheck
import concurrency.WorkScope
import datastore.FinalState
import datastore.ProcessCoordinator
import datastore.StoreConnection
import datastore.StoreImpl
import numeric.Rounding
import pdf.PdfDocumentHandle
import pdf.PdfPage
import pdfapi.FormEditApi
import pdfedit.ShapeRecord
import pdfpage.PageEditor
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import serialization.GeneratedDescriptor
import sqlite.DbConnection
import sqlite.DbStatement
import sqlitesupport.SupportDb
import tasks.JobHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import roominternals.TypeReference
import kotlin.reflect.KTypeProjection

// Shared callback: [d] selects the behaviour, [e] holds the captured value it works on.
class c_2(
    @JvmField val d: Int,
    @JvmField val e: Any
) : (Any?) -> Any? {
    /**
     * The value of the selected branch's last expression becomes the result, so the caller decides
     * whether to use it or ignore it.
     */
    override fun invoke(arg: Any?): Any? {
        // Any d outside 0 to 23 falls through to the final else branch rather than failing, so d
        // must be set correctly at construction.
        return when (d) {
            0 -> {
                val ref = e as Ref.ObjectRef<*>
                // Branches 0 to 5 and 12 bind e as the first argument of a static helper and pass
                // arg as the second, returning whatever that helper returns.
                AmbiguousColumnResolver.c(ref, arg as List<*>)
            }
            1 -> {
                val callable = e as Callable<*>
                val outerScope = arg as DbConnection

                CoroutinesRoom.a(callable, outerScope)
            }
            2 -> {
                val manager = e as RoomConnectionManager
                val pool = arg as SupportDb

                RoomConnectionManager.a(manager, pool)
            }
            3 -> {
                val function = e as Function1<*, *>
                val it = arg as DbStatement
                RoomRawQuery.b(function, it)
            }
            4 -> {
                val query = e as RoomSQLiteQuery
                val it = arg as DbStatement
                RoomSQLiteQuery.g(query, it)
            }
            5 -> {
                val locale = e as Locale
                val scope = arg as SupportDb
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.r(locale, scope)
            }
            6 -> {
                // The generic cast is unchecked, so the list's element type is not verified here;
                // only the String cast of arg is checked at runtime.
                val list = e as ArrayList<Any>
                val item = arg as String
                list.add(item)
                // Appends in place and returns Unit, so this branch is only useful for its effect
                // on the captured list.
                Unit
            }
            7 -> {
                val descriptor = e as GeneratedDescriptor
                // Builds "name: serialName" for element i, pairing the element's name with its own
                // descriptor's serial name, using the same index for both lookups.
                val i = arg as Int
                "${descriptor.elementNames[i]}: ${descriptor.elementDescriptor(i).serialName()}"
            }
            8 -> {
                val shapeRecord = e as ShapeRecord
                val pdfDocument = arg as PdfDocumentHandle
                val page = shapeRecord.pageNumber
                val relativeVertices = shapeRecord.selectedIndices
                val type = shapeRecord.type
                // The SDK check comes before the builder is created, so on unsupported devices the
                // UnsupportedOperationException leaves the document untouched.
                if (!SdkExtensionCheck.isAtLeast(13)) throw UnsupportedOperationException("Operation supported above S")
                FormEditApi.checkAvailable()
                // The builder takes type, page and widget index from the record; type then selects
                // which single extra field is set, and any type other than 0, 1 or 2 gets none.
                val shapeBuilder = FormEditApi.newBuilder(type, shapeRecord.pageNumber, shapeRecord.widgetIndex)
                when (type) {
                    0 -> {
                        val offset = shapeRecord.clickPoint
                        // A null click point means the record is built without one rather than
                        // failing.
                        offset?.let {
                            // Point holds ints, so the float coordinates are rounded through
                            // Rounding.roundToInt before they are set.
                            val point = Point(
                                Rounding.roundToInt(it.x),
                                Rounding.roundToInt(it.y)
                            )
                            FormEditApi.setClickPoint(shapeBuilder, point)
                        }
                    }

                    // A null index list still calls setSelectedIndices, with an empty array of
                    // size 0.
                    1 -> {
                        // Indices outside the source array fall back to -1
                        FormEditApi.setSelectedIndices(
                            shapeBuilder,
                            IntArray(relativeVertices?.size ?: 0) { index ->
                                relativeVertices?.getOrNull(index) ?: -1
                            }
                        )
                    }

                    2 -> {
                        FormEditApi.setText(shapeBuilder, shapeRecord.text)
                    }
                }
                val formEditRecord = shapeBuilder.build()
                // The page number read at the start of the branch is the page that receives the
                // built edit; the result of applyFormEdit is returned.
                pdfDocument.applyFormEdit(page, formEditRecord)
            }
            9 -> {
                val pdfPage = e as PdfPage
                val pdfDocument = arg as PdfDocumentHandle
                // Only the page number reaches the document; nothing else on the PdfPage is used.
                pdfDocument.updatePage(pdfPage.pageNumber)
                Unit
            }
            10 -> {
                val sparseArray = e as SparseArray<List<String>>
                val vid = arg as Int
                // Looks up the slot by key and then reads it by position; for example, key 7
                // mapped to a two-item list returns 2.
                val idx = sparseArray.indexOfKey(vid)
                val list = sparseArray.valueAt(idx)
                 list.size
            }
            // The identity check prints a placeholder when a collection contains itself, which
            // prevents endless recursion while building its string; a null arg yields "null".
            11 -> { if (arg === e) "(this Collection)" else arg.toString()
            }
            12 -> {
                val typeReference = e as TypeReference
                val it = arg as KTypeProjection
                TypeReference.a(typeReference, it)
            }
            13 -> {
                val it = e as Function0<*>
                // Ignores arg entirely and returns the result of the captured function.
                it.invoke()
            }
            14 -> {
                val store = e as StoreImpl
                val lazyRemoveUsageJobLocal = store.connectionDelegate
                // A null throwable means completion without error, which skips the FinalState
                // update below.
                val throwable = arg as Throwable?

                throwable?.let {
                    val workQueue = store.memoryCache
                    // On failure, the error is wrapped in FinalState and offered to the store's
                    // memoryCache via tryUpdate.
                    workQueue.tryUpdate(FinalState(it))
                }

                // Checking isInitialized first means a connection that was never created is not
                // created just to be closed.
                if (lazyRemoveUsageJobLocal.isInitialized()) {
                    val removeUsageJob = lazyRemoveUsageJobLocal.value as StoreConnection
                    removeUsageJob.close()
                }
                Unit
            }

            15 -> {
                val coroutineScope = e as WorkScope

                val source = arg as File

                val coroutineContext = coroutineScope.context()
                // Each file produces a new ProcessCoordinator that shares the scope's context.
                ProcessCoordinator(coroutineContext, source)
            }

            16 -> {
                val holder = e as JobHolder
                val throwable = arg as Throwable?
                holder.activeJob = null
                Unit
            }

            17 -> {
                val formEditRecord = e as FormEditRecord
                val pdfDocument = arg as PageEditor
                // Forwards the captured record to the editor and returns whatever applyPageEdit
                // returns.
                pdfDocument.applyPageEdit(formEditRecord)
            }

            18 -> {
                val path = e as IntArray
                val pdfDocument = arg as PageEditor
                // Forwards the captured index array to the editor and returns the result of
                // applyIndices.
                pdfDocument.applyIndices(path)
            }

            19 -> {
                val activity = e as ActivityAccountDisbursal
                val state = arg as ApiResult

                // LoadingState does nothing here, so the UI keeps whatever state it already had
                // while loading.
                when (state) {
                    is LoadingState -> {

                    }

                    is SuccessResponse -> {
                        // n() is called on both success and error, before any field is filled.
                        activity.loadingDialog.n()


                        // The unchecked data is cast to LoanDisbursalResponse, and its response
                        // may be null.
                        val disbursalModel = state.data as LoanDisbursalResponse

                        val data = disbursalModel.response

                        // 🔹 Disbursed Amount
                        activity.binding.txtDisbursedAmount.text = data?.disbursedLoanAmount.toString()

                        // 🔹 Bank Account
                        activity.binding.txtBankAccount.text = data?.maskedBankAccountNumber.toString()

                        // 🔹 Repayment Date
                        val repaymentDate = data?.repaymentDate?.toString()

                        // The two patterns reorder a year-month-day string into day-month-year;
                        // text that does not start with a valid yyyy-MM-dd date makes parse throw
                        // ParseException.
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

                        activity.binding.txtRepaymentDate.text =
                            if (!repaymentDate.isNullOrEmpty())
                                // Null or empty repayment dates skip parsing and show "NA".
                                outputFormat.format(inputFormat.parse(repaymentDate))
                            else "NA"
                    }

                    is ErrorResponse -> {
                        activity.loadingDialog.n()
                    }
                }
                Unit
            }

            20 -> {
                val activity = e as ActivityAccountVerified
                val lload = arg as OnBackPressedCallback
                // finishAffinity closes this activity and the ones below it in the same task, so
                // back leaves the whole flow instead of returning to an earlier screen.
                activity.finishAffinity()
            }
            21 -> {
                val activity = e as ActivityLoanRejection
                val lload = arg as OnBackPressedCallback
                // This branch behaves the same as branch 20, but for the rejection screen.
                activity.finishAffinity()
            }
            22 -> {
                val activity = e as ActivityPaymentFailure
                val lload = arg as OnBackPressedCallback
                // Only this activity is finished, so back returns to the previous screen in the
                // stack.
                activity.finish()
            }
            23 -> {
                val activity = e as LoanStatementDetailsActivity
                val apiResultSafe = arg as ApiResult

                when (apiResultSafe) {

                    is LoadingState -> {
                        // t() is called only while loading, and n() is called on success and on
                        // error.
                        activity.loadingDialog.t()
                    }

                    is SuccessResponse -> {
                        activity.loadingDialog.n()

                        // The unchecked data is cast to LoanDetailsResposne; a null response skips
                        // every view update below.
                        val responseModel = apiResultSafe.data as LoanDetailsResposne
                        val data = responseModel.response

                        // For a non-null response, the fields are filled and four document rows
                        // get click listeners. The KFS, agreement and sanction rows share
                        // LoanDocumentClickListener with selectors 0, 1 and 2; the NOC row uses
                        // ClickActionHandler with 15.
                        if (data != null) {

                            // ---------------------------------------
                            // Basic Loan Info
                            // ---------------------------------------
                            activity.binding.txtLoanAccountNumber.text = data.loanAccountNumber ?: "-"

                            // Lending Partner
                            activity.binding.contentLayout.findViewById<TextView>(R.id.txtLendingPartner)
                                ?.text = data.lendingPartner ?: "-"

                            // Loan Amount (Principal)
                            activity.binding.contentLayout.findViewById<TextView>(R.id.txtLoanAmount)
                                ?.text =
                                data.principalLoanAmount?.let { "₹ ${it.toDouble()}" } ?: "-"

                            // Disbursal Amount
                            activity.binding.contentLayout.findViewById<TextView>(R.id.txtDisbursalAmount)
                                ?.text =
                                data.disbursedLoanAmount?.let { "₹ ${it.toDouble()}" } ?: "-"

                            // Loan Status
                            activity.binding.contentLayout.findViewById<TextView>(R.id.loanStatus)
                                ?.text = data.loanStatus

                            // Matching is exact and case-sensitive. ACTIVE gives orange and
                            // OVERDUE gives red; CLOSED, any other text and null all get green.
                            when (data.loanStatus) {
                                "ACTIVE" -> {
                                    activity.binding.contentLayout.findViewById<TextView>(R.id.loanStatus)
                                        ?.background = activity.getDrawable(R.drawable.orange_chip)
                                }

                                "OVERDUE" -> {
                                    activity.binding.contentLayout.findViewById<TextView>(R.id.loanStatus)
                                        ?.background = activity.getDrawable(R.drawable.red_chip)
                                }

                                "CLOSED" -> {
                                    activity.binding.contentLayout.findViewById<TextView>(R.id.loanStatus)
                                        ?.background = activity.getDrawable(R.drawable.green_chip)
                                }

                                else -> {
                                    activity.binding.contentLayout.findViewById<TextView>(R.id.loanStatus)
                                        ?.background = activity.getDrawable(R.drawable.green_chip)
                                }
                            }

                            // ---------------------------------------
                            // Loan Details
                            // ---------------------------------------

                            // Tenure
                            val tenure = data.tenureInDays
                            // A null tenure is interpolated as "null Days".
                            activity.binding.contentLayout.findViewById<TextView>(R.id.txtLoanTenure)
                                ?.text = "$tenure Days"

                            // Disbursal Date
                            activity.binding.contentLayout.findViewById<TextView>(R.id.txtDisbursalDate)
                                ?.text =
                                if (!data.disbursalDate.isNullOrEmpty())
                                    // Uses the same year-month-day to day-month-year conversion as
                                    // the repayment date, with new formatters on each call;
                                    // malformed text throws ParseException.
                                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(
                                        SimpleDateFormat(
                                            "yyyy-MM-dd",
                                            Locale.getDefault()
                                        ).parse(data.disbursalDate)
                                    )
                                else "NA"

                            // Closed Date
                            activity.binding.contentLayout.findViewById<TextView>(R.id.txtClosedDate)
                                ?.text =
                                if (!data.closedDate.isNullOrEmpty())
                                    // Uses the same conversion for the closed date; null or empty
                                    // shows "NA".
                                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(
                                        SimpleDateFormat(
                                            "yyyy-MM-dd",
                                            Locale.getDefault()
                                        ).parse(data.closedDate)
                                    )
                                else "NA"

                            // ---------------------------------------
                            // Loan Statements
                            // ---------------------------------------

                            // KFS
                            activity.binding.contentLayout.findViewById<LinearLayout>(
                                R.id.linKFS
                            )
                                ?.setOnClickListener(
                                    LoanDocumentClickListener(
                                        data,
                                        activity,
                                        0
                                    )
                                )

                            // NOC
                            activity.binding.contentLayout.findViewById<LinearLayout>(
                                R.id.linNoc
                            )
                                ?.setOnClickListener(
                                    ClickActionHandler(15, activity)
                                )


                            // Loan Agreement
                            activity.binding.contentLayout.findViewById<LinearLayout>(
                                R.id.linloanaggrement
                            )
                                ?.setOnClickListener(
                                    LoanDocumentClickListener(
                                        data,
                                        activity,
                                        1
                                    )
                                )

                            // Sanction Letter
                            activity.binding.contentLayout.findViewById<LinearLayout>(
                                R.id.linSanctionletetr
                            )
                                ?.setOnClickListener(
                                    LoanDocumentClickListener(
                                        data,
                                        activity,
                                        2
                                    )
                                )
                        }
                    }

                    is ErrorResponse -> {
                        activity.loadingDialog.n()
                        // The message can be null, and it is passed into the dialog arguments as
                        // is.
                        val message = apiResultSafe.responseMessage
                        val messageTitle = activity.resources.getString(
                            R.string.oops_something_went_wrong
                        )
                        // The retry action is built with 24 and attached to the dialog before it
                        // is shown, so the retry handler is in place once the dialog appears.
                        val onRetryClick = RetryClickAction(24)
                        val dialog = RetryDialogFragment()
                        // The dialog is opened with 4 attempts left and the current attempt set to
                        // 1; the title comes from a string resource.
                        val bundle = bundleOf("attemptsLeft" to 4, "message" to message)
                        bundle.putString("messageTitle", messageTitle)
                        bundle.putInt("currentAttempt", 1)
                        dialog.arguments = bundle
                        dialog.onRetry = onRetryClick
                        // Showing commits a fragment transaction, so calling it after the activity
                        // has saved its state throws IllegalStateException.
                        dialog.show(activity.supportFragmentManager, "OtpErrorDialog")
                    }
                }
                Unit
            }
            else -> {
                // Reached for every unmatched d, including negatives and values over 23, so a
                // wrong d with any other e fails at this cast.
                val activity = e as WebViewActivity
                val lload = arg as OnBackPressedCallback
                activity.apply {
                    // Here we're checking if the WebView can go back in its navigation history
                    if ((binding.v as WebView).canGoBack()) {
                        // If it can go back, we call the goBack() method on the WebView
                        (binding.v as WebView).goBack()
                    } else {
                        // If it cannot go back, we finish the activity
                        finish()
                    }
                }
                Unit
            }
        }
    }
}
