// Stand-in for a one-argument transform interface R8 merged into app/dispatch/TaggedDelegate.kt (crypto.TextTransform); not reached by any job. Only the members called.
package crypto;

public interface TextTransform {
    Object transform(String text);
}
