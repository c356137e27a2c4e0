/*
 * Builds the activity-level component. The Builder requires a LifecycleProviderModule and an
 * AppComponent. The constructor stores the AppComponent to answer context and wraps the module's
 * factory for lifecycleProvider.
 */
package com.kotlin.base.injection.component;

import android.content.Context;

import com.kotlin.base.injection.module.LifecycleProviderModule;
import com.kotlin.base.injection.module.LifecycleProviderModule_ProvidesLifecycleProviderFactory;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The context comes from the application component; the lifecycle provider is activity scoped,
   * so one component always hands out the same provider.
   */
  private final AppComponent appComponent;

  /**
   * Set once in initialize. It caches the first value it returns.
   */
  private Provider<LifecycleProvider<?>> providesLifecycleProvider;

  private DaggerActivityComponent(LifecycleProviderModule lifecycleProviderModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // initialize must run before lifecycleProvider is called, because the provider is null until
    // then.
    initialize(lifecycleProviderModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LifecycleProviderModule lifecycleProviderModuleParam) {
    // DoubleCheck stores the first value the factory creates, so later calls return that same
    // LifecycleProvider.
    this.providesLifecycleProvider = DoubleCheck.provider(
        LifecycleProviderModule_ProvidesLifecycleProviderFactory.create(lifecycleProviderModuleParam));
  }

  @Override
  public Context context() {
    // Forwarded to the application component on every call. A null from it throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        appComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LifecycleProvider<?> lifecycleProvider() {
    return providesLifecycleProvider.get();
  }

  public static final class Builder {
    private LifecycleProviderModule lifecycleProviderModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder lifecycleProviderModule(LifecycleProviderModule lifecycleProviderModule) {
      // A null module is rejected here, at the moment it is set.
      this.lifecycleProviderModule = Preconditions.checkNotNull(lifecycleProviderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null application component is rejected here as well.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // Both the module and the application component must have been set.
      Preconditions.checkBuilderRequirement(lifecycleProviderModule, LifecycleProviderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(lifecycleProviderModule, appComponent);
    }
  }
}
