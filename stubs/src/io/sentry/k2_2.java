// Stand-in for an R8-renamed or private library internal that app/cache/network/EventHelper names
// (no served library holds it under this name); only the members EventHelper uses. It does no library work.
package io.sentry;

public final class k2_2 {
    public static final Object d = new Object();
}
