/*
 * Static helper that sets an Outline's shape to a given Path by calling Outline.setPath.
 */
package app.graphics;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.NonNull;

public abstract class OutlineUtils {
    public static void setOutlinePath(@NonNull Outline outline, @NonNull Path outlinePath) {
        outline.setPath(outlinePath);
    }
}
