// Stand-in for an outlined string concatenation as R8 left it (text.BundleUtils), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package text;

public final class BundleUtils {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
