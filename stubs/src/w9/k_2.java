// Stand-in for a library internal R8 renamed (w9.k_2, its identity not known), whose q() runs in
// com/teldatec/utils/ClickActionHandler.kt kind 10; not reached by any job. Only the member called.
package w9;

public class k_2 {
    public void q() {
    }
}
