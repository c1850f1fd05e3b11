/*
 * Supplies a new RetainedLifecycleImpl on each get(); ActivityRetainedCImpl keeps a single one by
 * wrapping this provider in DoubleCheck.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class RetainedLifecycleProvider implements Provider {
  @Override
  public final Object get() {
    return new RetainedLifecycleImpl();
  }
}
