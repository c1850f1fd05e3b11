// Stand-in for the file-stream factory as R8 left it (storage.StreamFactory): Sentry's
// SentryFileOutputStream.Factory.create does the work; named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package storage;

import io.sentry.instrumentation.file.SentryFileOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class StreamFactory {
    public static FileOutputStream wrap(FileOutputStream stream, File file) throws FileNotFoundException {
        return SentryFileOutputStream.Factory.create(stream, file);
    }
}
