// Stand-in for a library component type (R8 renamed it) that app/kyc/KycStepHandler.kt (kind 2) hands on; not reached by any job.
package inject;

public class Component {
}
