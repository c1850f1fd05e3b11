/*
 * Binds to the PDF document service, hands out the remote document interface once connected, and
 * tears the binding down. All state goes through stateFlow: awaitBinding starts the bind and
 * suspends until onServiceConnected stores a DocumentState. currentDocument reads the interface
 * from that state, and unbind or onServiceDisconnected reset it to IdleState. currentDocument
 * returns null until awaitBinding has finished, and pendingTasks decides whether a disconnect also
 * unbinds.
 */
package app.pdf.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.pdf.PdfDocumentRemote
import androidx.pdf.service.PdfDocumentServiceImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

public class PdfServiceConnection(public val context: Context) : ServiceConnection {

  public val stateFlow: MutableStateFlow<ServiceState> = MutableStateFlow(IdleState)

  public var disconnected: Boolean = false

  public val pendingTasks: ConcurrentLinkedQueue<Job> = ConcurrentLinkedQueue<Job>()

  public suspend fun awaitBinding(uri: Uri) {
    val serviceIntent: Intent =
      Intent(context, PdfDocumentServiceImpl::class.java).apply {
        // A fresh UUID per call makes each Intent distinct, so Android treats every bind as a new
        // binding instead of reusing an earlier one for the same uri.
        val documentId = "${uri}_${UUID.randomUUID()}"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          identifier = documentId
        } else {
          // Below API 29 the id is carried in the data URI.
          data = Uri.parse("id://$documentId")
        }
      }
    context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)

    // Resumes only once onServiceConnected has stored a DocumentState; until then the caller stays
    // suspended.
    stateFlow.first { it is DocumentState }
  }

  public fun unbind() {
    val state = stateFlow.value
    if (state is DocumentState) {
      // Taken before the reset, afterwards the state no longer holds it.
      val document = currentDocument()
      // Retries compareAndSet until it succeeds, so the state ends as IdleState even if another
      // thread changed it in between.
      do {
        val current = stateFlow.value
      } while (!stateFlow.compareAndSet(current, IdleState))
      document?.closePdfDocument()
      context.unbindService(this)
    }
  }

  public fun currentDocument(): PdfDocumentRemote? {
    val state = stateFlow.value
    return if (state is DocumentState) {
      state.document
    } else {
      null
    }
  }

  override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
    val serviceInterface: PdfDocumentRemote? =
      if (service == null) {
        null
      } else {
        // queryLocalInterface returns an object only for a same-process binder; otherwise the
        // binder is wrapped in a proxy.
        service.queryLocalInterface(PdfDocumentRemote.DESCRIPTOR) as? PdfDocumentRemote ?: PdfDocumentRemote.Stub.asInterface(service)
      }
    do {
      val current = stateFlow.value
    } while (!stateFlow.compareAndSet(current, DocumentState(serviceInterface!!)))
  }

  override fun onServiceDisconnected(name: ComponentName?) {
    disconnected = true
    do {
      val current = stateFlow.value
    } while (!stateFlow.compareAndSet(current, IdleState))
    // Unbinds only when no queued job is still active; while jobs are live, the binding is left in
    // place for them.
    if (pendingTasks.isEmpty() || pendingTasks.all { !it.isActive }) {
      context.unbindService(this)
    }
  }
}
