/*
 * Dagger-style component that injects a UserLoginActivity. A caller uses builder(), then
 * activityComponent(...), then build(), then inject(activity). That call sets the activity's
 * presenter through the base MVP activity injector.
 */
package com.alnorex.manji.logic.user.injection.component;

import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.logic.user.presenter.UserLoginPresenter;
import com.kotlin.base.injection.component.ActivityComponent;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerUserComponent implements UserComponent {
  /**
   * The ActivityComponent argument is accepted but not stored, so nothing from it reaches the
   * injected activity.
   */
  private DaggerUserComponent(ActivityComponent activityComponent) {  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UserLoginActivity activity) {
    injectUserLoginActivity(activity);
  }

  private UserLoginActivity injectUserLoginActivity(UserLoginActivity instance) {
    // Builds a fresh UserLoginPresenter on each inject call instead of going through a Provider,
    // so activities never share a presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new UserLoginPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Fails immediately with an exception on null, so a bad argument surfaces here rather than
      // at build().
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public UserComponent build() {
      // Throws if activityComponent was never set, which makes calling activityComponent(...)
      // before build() mandatory.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerUserComponent(activityComponent);
    }
  }
}
