// Stand-in for the DigiTap face-liveness SDK (ai.digitap.faceclient, a vendor AAR no registry serves):
// the server environment the SDK is set to.
package ai.digitap.faceclient.utils;

public enum DigiTapEnvironment { PRODUCTION }
