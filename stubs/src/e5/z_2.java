// Stand-in for a library internal R8 renamed (e5.z_2, its identity not known), whose o(boolean) runs in
// com/teldatec/utils/ClickActionHandler.kt kind 3; not reached by any job. Only the member called.
package e5;

public class z_2 {
    public void o(boolean animate) {
    }
}
