/*
 * Dagger factory that supplies a LifecycleProvider by asking the wrapped LifecycleProviderModule
 * each time get is called.
 */
package com.kotlin.base.injection.module;

import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleProviderModule_ProvidesLifecycleProviderFactory
    implements Factory<LifecycleProvider<?>> {
  private final LifecycleProviderModule module;

  public LifecycleProviderModule_ProvidesLifecycleProviderFactory(
      LifecycleProviderModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<?> get() {
    return proxyProvidesLifecycleProvider(module);
  }

  public static LifecycleProviderModule_ProvidesLifecycleProviderFactory create(
      LifecycleProviderModule module) {
    return new LifecycleProviderModule_ProvidesLifecycleProviderFactory(module);
  }

  /**
   * Static, so the module can be called without a factory instance. A null from
   * providesLifecycleProvider fails in checkNotNull with the given message rather than being
   * returned to the caller.
   */
  public static LifecycleProvider<?> proxyProvidesLifecycleProvider(
      LifecycleProviderModule instance) {
    return Preconditions.checkNotNull(
        instance.providesLifecycleProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
