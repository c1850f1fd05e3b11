package app.di;

import app.lifecycle.RetainedLifecycleHolder;

/**
 * Returns a new holder on every get. Single-instance behaviour comes only from the scoped wrapper
 * applied by the caller.
 */
public final class RetainedLifecycleProvider implements mc.c_2 {
  @Override
  public final Object get() {
    return new RetainedLifecycleHolder();
  }
}
