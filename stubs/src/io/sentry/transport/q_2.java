// Stand-in for a Sentry transport internal as R8 left it (io.sentry.transport.q_2), built by
// app/cache/network/MultiTypeWrapper.kt kind 25; not reached by any job. Nothing is called on it.
package io.sentry.transport;

public class q_2 {
}
