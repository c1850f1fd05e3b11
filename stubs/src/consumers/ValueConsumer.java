// Stand-in for a library consumer as R8 left it (consumers.ValueConsumer), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package consumers;

public interface ValueConsumer {
    void accept(Object value);
}
