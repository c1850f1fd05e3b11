// Stand-in for the DigiTap face-liveness SDK (ai.digitap.faceclient, a vendor AAR no registry serves):
// the SDK error. The numeric code of each constant is the stand-in's own choice.
package ai.digitap.faceclient.exception;

public class DTException extends Exception {
    public enum DigiTapSdkErrorCode {
        CAMERA_LAUNCH_FAILED(1004);

        final int code;

        DigiTapSdkErrorCode(int code) {
            this.code = code;
        }
    }

    private final int errorCode;
    private final String errorMessage;

    public DTException(DigiTapSdkErrorCode code, String errorMessage) {
        super(errorMessage);
        this.errorCode = code.code;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
