// Stand-in for a one-value holder R8 merged (wrap.ValueBox), used by app/dispatch/TaggedDelegate.kt kinds 6/16; not reached by any job. Only the members called.
package wrap;

public class ValueBox {
    public Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
