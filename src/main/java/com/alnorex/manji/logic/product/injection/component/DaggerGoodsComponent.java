/*
 * Answers inject calls for four fragments and six activities by building each screen's presenter
 * and setting it through the base MVP injectors. Every call creates new objects and nothing is
 * cached, so two injected screens never share a presenter or a repository. Two presenter types
 * first need their repository field filled, so getFlashPurchaseRemindPresenter and
 * getGlobalShoppingPresenter create the presenter, inject a new repository and then return it. The
 * Builder must receive an ActivityComponent before build() runs.
 */
package com.alnorex.manji.logic.product.injection.component;

import com.alnorex.manji.logic.product.activity.FlashPurchaseRemindActivity;
import com.alnorex.manji.logic.product.activity.GlobalShoppingActivity;
import com.alnorex.manji.logic.product.activity.LuxuryNewActivity;
import com.alnorex.manji.logic.product.activity.ManJiFlashPurchaseActivity;
import com.alnorex.manji.logic.product.activity.RuralSpecialProductActivity;
import com.alnorex.manji.logic.product.activity.SimilarGoodsActivity;
import com.alnorex.manji.logic.product.empty.FlashPurchaseRepository;
import com.alnorex.manji.logic.product.empty.GlobalShoppingRepository;
import com.alnorex.manji.logic.product.fragment.GlobalShoppingHomeFragment;
import com.alnorex.manji.logic.product.fragment.GlobalShoppingHotFragment;
import com.alnorex.manji.logic.product.fragment.LuxuryFragment;
import com.alnorex.manji.logic.product.fragment.RecommendGoodsFragment;
import com.alnorex.manji.logic.product.presenter.FlashPurchaseRemindPresenter;
import com.alnorex.manji.logic.product.presenter.FlashPurchaseRemindPresenter_Factory;
import com.alnorex.manji.logic.product.presenter.FlashPurchaseRemindPresenter_MembersInjector;
import com.alnorex.manji.logic.product.presenter.GlobalShoppingHomeFragmentPresenter;
import com.alnorex.manji.logic.product.presenter.GlobalShoppingHotFragmentPresenter;
import com.alnorex.manji.logic.product.presenter.GlobalShoppingPresenter;
import com.alnorex.manji.logic.product.presenter.GlobalShoppingPresenter_Factory;
import com.alnorex.manji.logic.product.presenter.GlobalShoppingPresenter_MembersInjector;
import com.alnorex.manji.logic.product.presenter.LuxuryFragmentPresenter;
import com.alnorex.manji.logic.product.presenter.LuxuryNewActivityPresenter;
import com.alnorex.manji.logic.product.presenter.RecommendGoodsPresenter;
import com.alnorex.manji.logic.product.presenter.RuralSpecialProductPresenter;
import com.alnorex.manji.logic.product.presenter.SimilarGoodsPresenter;
import com.kotlin.base.injection.component.ActivityComponent;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerGoodsComponent implements GoodsComponent {
  /**
   * The ActivityComponent is accepted here but no field keeps it, so no binding in this class
   * draws on it.
   */
  private DaggerGoodsComponent(ActivityComponent activityComponent) {
  }

  /**
   * The returned Builder must get activityComponent(...) before build(), or build() fails its
   * requirement check.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RecommendGoodsFragment fragment) {
    injectRecommendGoodsFragment(fragment);
  }

  @Override
  public void inject(GlobalShoppingHotFragment fragment) {
    injectGlobalShoppingHotFragment(fragment);
  }

  @Override
  public void inject(GlobalShoppingHomeFragment fragment) {
    injectGlobalShoppingHomeFragment(fragment);
  }

  @Override
  public void inject(LuxuryFragment fragment) {
    injectLuxuryFragment(fragment);
  }

  @Override
  public void inject(FlashPurchaseRemindActivity activity) {
    injectFlashPurchaseRemindActivity(activity);
  }

  @Override
  public void inject(ManJiFlashPurchaseActivity activity) {
    injectManJiFlashPurchaseActivity(activity);
  }

  @Override
  public void inject(GlobalShoppingActivity activity) {
    injectGlobalShoppingActivity(activity);
  }

  @Override
  public void inject(LuxuryNewActivity activity) {
    injectLuxuryNewActivity(activity);
  }

  @Override
  public void inject(RuralSpecialProductActivity activity) {
    injectRuralSpecialProductActivity(activity);
  }

  @Override
  public void inject(SimilarGoodsActivity activity) {
    injectSimilarGoodsActivity(activity);
  }

  /**
   * Each fragment injector follows the same steps: create a new presenter with no fields to fill,
   * write it into the fragment's base presenter field, and return the same instance.
   */
  private RecommendGoodsFragment injectRecommendGoodsFragment(RecommendGoodsFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new RecommendGoodsPresenter());
    return instance;
  }

  private GlobalShoppingHotFragment injectGlobalShoppingHotFragment(GlobalShoppingHotFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GlobalShoppingHotFragmentPresenter());
    return instance;
  }

  private GlobalShoppingHomeFragment injectGlobalShoppingHomeFragment(GlobalShoppingHomeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GlobalShoppingHomeFragmentPresenter());
    return instance;
  }

  private LuxuryFragment injectLuxuryFragment(LuxuryFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new LuxuryFragmentPresenter());
    return instance;
  }

  /**
   * Fills the presenter's repository field with a new FlashPurchaseRepository. The activity
   * injectors reach this method only through getFlashPurchaseRemindPresenter.
   */
  private FlashPurchaseRemindPresenter injectFlashPurchaseRemindPresenter(
      FlashPurchaseRemindPresenter instance) {
    FlashPurchaseRemindPresenter_MembersInjector.injectRepository(instance, new FlashPurchaseRepository());
    return instance;
  }

  private FlashPurchaseRemindActivity injectFlashPurchaseRemindActivity(
      FlashPurchaseRemindActivity instance) {
    // The presenter arrives with its repository already set, because
    // getFlashPurchaseRemindPresenter injects it before returning.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getFlashPurchaseRemindPresenter());
    return instance;
  }

  private ManJiFlashPurchaseActivity injectManJiFlashPurchaseActivity(
      ManJiFlashPurchaseActivity instance) {
    // This activity gets the same presenter type as FlashPurchaseRemindActivity, but as its own
    // instance with its own repository.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getFlashPurchaseRemindPresenter());
    return instance;
  }

  /**
   * The order matters: the presenter is created first and its repository is filled in next, so
   * callers never receive a presenter whose repository is unset.
   */
  private FlashPurchaseRemindPresenter getFlashPurchaseRemindPresenter() {
    return injectFlashPurchaseRemindPresenter(FlashPurchaseRemindPresenter_Factory.newFlashPurchaseRemindPresenter());
  }

  /**
   * Fills the presenter's repository field with a new GlobalShoppingRepository;
   * getGlobalShoppingPresenter calls this method.
   */
  private GlobalShoppingPresenter injectGlobalShoppingPresenter(GlobalShoppingPresenter instance) {
    GlobalShoppingPresenter_MembersInjector.injectMRepository(instance, new GlobalShoppingRepository());
    return instance;
  }

  private GlobalShoppingActivity injectGlobalShoppingActivity(GlobalShoppingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGlobalShoppingPresenter());
    return instance;
  }

  /**
   * Creates the presenter and then injects its repository, returning a new, fully populated
   * instance on every call.
   */
  private GlobalShoppingPresenter getGlobalShoppingPresenter() {
    return injectGlobalShoppingPresenter(GlobalShoppingPresenter_Factory.newGlobalShoppingPresenter());
  }

  /**
   * These last three activity presenters are created directly because they have no injected fields
   * to fill.
   */
  private LuxuryNewActivity injectLuxuryNewActivity(LuxuryNewActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LuxuryNewActivityPresenter());
    return instance;
  }

  private RuralSpecialProductActivity injectRuralSpecialProductActivity(
      RuralSpecialProductActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new RuralSpecialProductPresenter());
    return instance;
  }

  private SimilarGoodsActivity injectSimilarGoodsActivity(SimilarGoodsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SimilarGoodsPresenter());
    return instance;
  }

  /**
   * Collects the one required dependency before the component can be built.
   */
  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // A null argument is rejected here, right when it is passed in, instead of later inside
      // build().
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public GoodsComponent build() {
      // Fails if activityComponent(...) was never called. Each build() returns a new component,
      // but components hold no state, so two of them behave the same.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerGoodsComponent(activityComponent);
    }
  }
}
