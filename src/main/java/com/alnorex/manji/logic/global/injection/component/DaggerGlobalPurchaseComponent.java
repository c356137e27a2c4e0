/*
 * Builds the injection component for the global-purchase screens. Builder takes a required
 * ActivityComponent, build() checks that it was set, and each inject overload then gives one of
 * four fragment types or two activity types a new presenter. The presenters are created directly
 * with their constructors rather than through providers, and every inject call makes a fresh one,
 * so no presenter is shared between screens. Each presenter is assigned to the field declared in
 * the base MVP activity or fragment, through that base class's injector.
 */
package com.alnorex.manji.logic.global.injection.component;

import com.alnorex.manji.logic.global.activity.GlobalPurchaseCountryDivisionActivity;
import com.alnorex.manji.logic.global.activity.GlobalPurchaseSpecialActivity;
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseHomeChildFragment;
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseHomeFragment;
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseRecommendFragment;
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseSpecialFragment;
import com.alnorex.manji.logic.global.injection.module.GlobalPurchaseModule;
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseCountryDivisionPresenter;
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomeChildPresenter;
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomePresenter;
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseRecommendPresenter;
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseSpecialPresenter;
import com.kotlin.base.injection.component.ActivityComponent;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerGlobalPurchaseComponent implements GlobalPurchaseComponent {
  private DaggerGlobalPurchaseComponent(ActivityComponent activityComponent) {

  }

  /**
   * This is the only way to get a component: a Builder, then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(GlobalPurchaseHomeFragment globalPurchaseHomeFragment) {
    injectGlobalPurchaseHomeFragment(globalPurchaseHomeFragment);
  }

  @Override
  public void inject(GlobalPurchaseHomeChildFragment globalPurchaseHomeChildFragment) {
    injectGlobalPurchaseHomeChildFragment(globalPurchaseHomeChildFragment);
  }

  @Override
  public void inject(GlobalPurchaseSpecialActivity globalPurchaseSpecialActivity) {
    injectGlobalPurchaseSpecialActivity(globalPurchaseSpecialActivity);
  }

  @Override
  public void inject(GlobalPurchaseCountryDivisionActivity globalPurchaseCountryDivisionActivity) {
    injectGlobalPurchaseCountryDivisionActivity(globalPurchaseCountryDivisionActivity);
  }

  @Override
  public void inject(GlobalPurchaseSpecialFragment globalPurchaseSpecialFragment) {
    injectGlobalPurchaseSpecialFragment(globalPurchaseSpecialFragment);
  }

  @Override
  public void inject(GlobalPurchaseRecommendFragment globalPurchaseRecommendFragment) {
    injectGlobalPurchaseRecommendFragment(globalPurchaseRecommendFragment);
  }

  /**
   * Builds a new GlobalPurchaseHomePresenter on each call; the returned object is the same
   * instance that was passed in.
   */
  private GlobalPurchaseHomeFragment injectGlobalPurchaseHomeFragment(
      GlobalPurchaseHomeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GlobalPurchaseHomePresenter());
    return instance;
  }

  private GlobalPurchaseHomeChildFragment injectGlobalPurchaseHomeChildFragment(
      GlobalPurchaseHomeChildFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GlobalPurchaseHomeChildPresenter());
    return instance;
  }

  private GlobalPurchaseSpecialActivity injectGlobalPurchaseSpecialActivity(
      GlobalPurchaseSpecialActivity instance) {
    // Activities go through the activity base injector and fragments through the fragment one, so
    // the two special screens get distinct GlobalPurchaseSpecialPresenter objects.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new GlobalPurchaseSpecialPresenter());
    return instance;
  }

  private GlobalPurchaseCountryDivisionActivity injectGlobalPurchaseCountryDivisionActivity(
      GlobalPurchaseCountryDivisionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new GlobalPurchaseCountryDivisionPresenter());
    return instance;
  }

  private GlobalPurchaseSpecialFragment injectGlobalPurchaseSpecialFragment(
      GlobalPurchaseSpecialFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GlobalPurchaseSpecialPresenter());
    return instance;
  }

  private GlobalPurchaseRecommendFragment injectGlobalPurchaseRecommendFragment(
      GlobalPurchaseRecommendFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GlobalPurchaseRecommendPresenter());
    return instance;
  }

  public static final class Builder {
    /**
     * This is a required dependency: it stays null until activityComponent() is called, and
     * build() fails in that case.
     */
    private ActivityComponent activityComponent;

    private Builder() {
    }

    @Deprecated
    public Builder globalPurchaseModule(GlobalPurchaseModule globalPurchaseModule) {
      Preconditions.checkNotNull(globalPurchaseModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Null is rejected here, straight away, rather than at build time.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public GlobalPurchaseComponent build() {
      // Throws IllegalStateException naming ActivityComponent if activityComponent() was never
      // called.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerGlobalPurchaseComponent(activityComponent);
    }
  }
}
