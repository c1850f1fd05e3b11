/*
 * Maps a Status to the Exception a caller should raise for it.
 */
package app.lifecycle;

import com.google.android.gms.common.api.Status;

public interface ExceptionFactory {
    Exception getException(Status status);
}
