// Stand-in for Firebase Analytics' consent-character parser as R8 left it (analytics.ConsentParser), used by
// app/dispatch/TaggedDelegate.kt ofCharacter; not reached by any job. Only the members called.
package analytics;

public final class ConsentParser {
    public static ConsentStatus parse(char c) {
        switch (c) {
            case '0':
                return ConsentStatus.DENIED;
            case '1':
                return ConsentStatus.GRANTED;
            default:
                return ConsentStatus.UNINITIALIZED;
        }
    }
}
