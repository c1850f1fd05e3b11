// Stand-in for an R8-renamed or private library internal that app/cache/network/EventHelper names
// (no served library holds it under this name); only the members EventHelper uses. It does no library work.
package crypto;

public interface ServiceRequest {
    Object create(String algorithm) throws Exception;
}
