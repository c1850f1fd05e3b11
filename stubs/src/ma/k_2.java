// Stand-in for Material's text-field dropdown end-icon delegate (package-private in material; R8 renamed
// it ma.k_2), whose show/hide toggle t() runs in com/teldatec/utils/ClickActionHandler.kt kind 5; not reached by any job.
package ma;

public class k_2 {
    public void t() {
    }
}
