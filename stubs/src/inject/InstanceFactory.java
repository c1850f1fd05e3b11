// Stand-in for a library component-factory interface (R8 renamed it) that app/kyc/KycStepHandler.kt implements (kind 2); not
// reached by any job.
package inject;

public interface InstanceFactory<T> {
    T create();
}
