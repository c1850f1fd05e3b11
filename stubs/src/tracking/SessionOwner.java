// Stand-in for a library session tracker and its owner as R8 left them (tracking.SessionOwner), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package tracking;

public class SessionOwner {
    public final Session session = new Session();

    public static class Session {
        public boolean active;
        public Object holder;
        public Object dispatcher;
    }
}
