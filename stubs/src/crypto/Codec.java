// Stand-in for a Tink codec R8 renamed (crypto.Codec) that app/dispatch/TaggedDelegate.kt transform runs; not reached by any job. Only the members called.
package crypto;

public class Codec {
    public Object process(String text, Object extra) {
        return text;
    }
}
