// Stand-in for an obfuscated library class that R8 placed in the DigiTap SDK package
// (ai.digitap.faceclient.utils.h_2). app/cache/network/EventHelper names it only as the type of a
// constructor parameter it ignores, so it has no members.
package ai.digitap.faceclient.utils;

public final class h_2 {
}
