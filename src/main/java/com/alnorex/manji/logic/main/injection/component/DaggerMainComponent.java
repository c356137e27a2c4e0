/*
 * Injects presenters into the main screens: the shop cart, user center, category and home
 * fragments and the all-apply activity. A caller obtains a Builder, sets the ActivityComponent,
 * builds, then calls the inject overload for each screen. Each inject builds a fresh presenter and
 * stores it through the base MVP injector; the shop cart and user center presenters first get a
 * new repository set on them. No instance is cached, so two screens never share a presenter or
 * repository.
 */
package com.alnorex.manji.logic.main.injection.component;

import com.alnorex.manji.logic.main.category.presenter.CategoryPagePresenter;
import com.alnorex.manji.logic.main.category.ui.CategoryFragment;
import com.alnorex.manji.logic.main.home.presenter.HomePagePresenter_Factory;
import com.alnorex.manji.logic.main.home.ui.fragment.HomePageFragment;
import com.alnorex.manji.logic.main.injection.module.MainModule;
import com.alnorex.manji.logic.main.presenter.AllApplyPresenter;
import com.alnorex.manji.logic.main.shopcart.NewShopCartFragment;
import com.alnorex.manji.logic.main.shopcart.presenter.ShopCartPresenter;
import com.alnorex.manji.logic.main.shopcart.presenter.ShopCartPresenter_Factory;
import com.alnorex.manji.logic.main.shopcart.presenter.ShopCartPresenter_MembersInjector;
import com.alnorex.manji.logic.main.shopcart.repository.ShortCartRepository;
import com.alnorex.manji.logic.main.ui.activity.AllApplyActivity;
import com.alnorex.manji.logic.main.user.data.repository.UserCenterRepository;
import com.alnorex.manji.logic.main.user.presenter.UserCenterVersionPresenter;
import com.alnorex.manji.logic.main.user.presenter.UserCenterVersionPresenter_Factory;
import com.alnorex.manji.logic.main.user.presenter.UserCenterVersionPresenter_MembersInjector;
import com.alnorex.manji.logic.main.user.ui.fragment.UserCenterVersionFragment;
import com.kotlin.base.injection.component.ActivityComponent;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Nothing from the ActivityComponent is kept; no injection path below reads from it.
   */
  private DaggerMainComponent(ActivityComponent activityComponent) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the presenter first and sets its repository before returning, so the fragment never
   * receives a presenter without one.
   */
  private ShopCartPresenter getShopCartPresenter() {
    return injectShopCartPresenter(ShopCartPresenter_Factory.newShopCartPresenter());
  }

  private UserCenterVersionPresenter getUserCenterVersionPresenter() {
    return injectUserCenterVersionPresenter(UserCenterVersionPresenter_Factory.newUserCenterVersionPresenter());
  }

  @Override
  public void inject(NewShopCartFragment newShopCartFragment) {
    injectNewShopCartFragment(newShopCartFragment);
  }

  @Override
  public void inject(UserCenterVersionFragment userCenterVersionFragment) {
    injectUserCenterVersionFragment(userCenterVersionFragment);
  }

  @Override
  public void inject(AllApplyActivity allApplyActivity) {
    injectAllApplyActivity(allApplyActivity);
  }

  @Override
  public void inject(CategoryFragment categoryFragment) {
    injectCategoryFragment(categoryFragment);
  }

  @Override
  public void inject(HomePageFragment homePageFragment) {
    injectHomePageFragment(homePageFragment);
  }

  private ShopCartPresenter injectShopCartPresenter(ShopCartPresenter instance) {
    // A new ShortCartRepository per presenter; no repository is shared between injected fragments.
    ShopCartPresenter_MembersInjector.injectRepository(instance, new ShortCartRepository());
    return instance;
  }

  private NewShopCartFragment injectNewShopCartFragment(NewShopCartFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getShopCartPresenter());
    return instance;
  }

  private UserCenterVersionPresenter injectUserCenterVersionPresenter(
      UserCenterVersionPresenter instance) {
    // Same pattern as the shop cart: a new UserCenterRepository goes into each new
    // UserCenterVersionPresenter before the fragment gets it.
    UserCenterVersionPresenter_MembersInjector.injectRepository(instance, new UserCenterRepository());
    return instance;
  }

  private UserCenterVersionFragment injectUserCenterVersionFragment(
      UserCenterVersionFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserCenterVersionPresenter());
    return instance;
  }

  private AllApplyActivity injectAllApplyActivity(AllApplyActivity instance) {
    // The activity goes through the activity base injector instead of the fragment one.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new AllApplyPresenter());
    return instance;
  }

  private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
    // Category uses the constructor directly while home goes through its factory's static method;
    // both yield a new presenter on each inject.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CategoryPagePresenter());
    return instance;
  }

  private HomePageFragment injectHomePageFragment(HomePageFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, HomePagePresenter_Factory.newHomePagePresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * The module is null-checked and then dropped; no injection here reads from it.
     */
    @Deprecated
    public Builder mainModule(MainModule mainModule) {
      Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Passing null throws at once rather than at build time.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public MainComponent build() {
      // Throws unless activityComponent was set first, even though the built component does not
      // read it.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMainComponent(activityComponent);
    }
  }
}
