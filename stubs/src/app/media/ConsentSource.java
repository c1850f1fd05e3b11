// Stand-in for an R8-renamed or private library internal that app/cache/network/EventHelper names
// (no served library holds it under this name); only the members EventHelper uses. It does no library work.
package app.media;

public enum ConsentSource {
    UNSET('0'),
    API('1'),
    MANIFEST('2'),
    INITIALIZATION('3'),
    TCF('4');

    public final char value;

    ConsentSource(char value) {
        this.value = value;
    }
}
