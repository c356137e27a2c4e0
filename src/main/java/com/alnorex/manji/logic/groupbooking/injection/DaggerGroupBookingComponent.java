/*
 * Wires a GroupBookingActivityFragment for the group booking screen: a caller gets a Builder, sets
 * the required ActivityComponent, calls build, then calls inject with the fragment, which receives
 * a newly built GroupBookingPresenter as its presenter.
 */
package com.alnorex.manji.logic.groupbooking.injection;

import com.alnorex.manji.fragment.GroupBookingActivityFragment;
import com.alnorex.manji.logic.groupbooking.presenter.GroupBookingPresenter;
import com.kotlin.base.injection.component.ActivityComponent;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerGroupBookingComponent implements GroupBookingComponent {
  /**
   * The ActivityComponent is only required by the builder; this component stores nothing from it
   * because the presenter is built with no dependencies.
   */
  private DaggerGroupBookingComponent(ActivityComponent activityComponent) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(GroupBookingActivityFragment groupBookingActivityFragment) {
    injectGroupBookingActivityFragment(groupBookingActivityFragment);
  }

  private GroupBookingActivityFragment injectGroupBookingActivityFragment(
      GroupBookingActivityFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GroupBookingPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public GroupBookingComponent build() {
      // Throws if activityComponent was never set, so build must come after the setter.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerGroupBookingComponent(activityComponent);
    }
  }
}
