// Stand-in for a library pending task (R8 renamed it), named by app/kyc/KycStepHandler.kt and
// app/cache/network/MultiTypeWrapper.kt (which runs it); not reached by any job.
package tasks;

public interface PendingTask extends Runnable {
}
