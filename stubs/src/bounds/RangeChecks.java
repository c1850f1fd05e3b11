// Stand-in for an R8-renamed or private library internal that app/cache/network/EventHelper names
// (no served library holds it under this name); only the members EventHelper uses. It does no library work.
package bounds;

public final class RangeChecks {
    public static void throwOutOfRange(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
