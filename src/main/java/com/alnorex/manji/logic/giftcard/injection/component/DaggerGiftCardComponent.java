/*
 * Wires presenters into four gift card activities. Callers go
 * builder().activityComponent(...).build() and then call inject from an activity. Each inject call
 * routes to a private helper that creates a fresh presenter with new and hands it to the base MVP
 * activity's injector, without using providers or the activities' MembersInjector classes.
 * BindGiftCardActivity and SeeCardPasswordActivity both receive a SeeCardPasswordPresenter, each a
 * separate instance.
 */
package com.alnorex.manji.logic.giftcard.injection.component;

import com.alnorex.manji.logic.giftcard.activity.BindGiftCardActivity;
import com.alnorex.manji.logic.giftcard.activity.CardOrderSubmitActivity;
import com.alnorex.manji.logic.giftcard.activity.GiftCardListActivity;
import com.alnorex.manji.logic.giftcard.activity.SeeCardPasswordActivity;
import com.alnorex.manji.logic.giftcard.injection.module.GiftCardModule;
import com.alnorex.manji.logic.giftcard.presenter.CardOrderSubmitPresenter;
import com.alnorex.manji.logic.giftcard.presenter.GiftCardListPresenter;
import com.alnorex.manji.logic.giftcard.presenter.SeeCardPasswordPresenter;
import com.kotlin.base.injection.component.ActivityComponent;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerGiftCardComponent implements GiftCardComponent {
  /**
   * The ActivityComponent argument is not stored; it is only required to be present by
   * Builder.build.
   */
  private DaggerGiftCardComponent(ActivityComponent activityComponent) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CardOrderSubmitActivity activity) {
    injectCardOrderSubmitActivity(activity);
  }

  @Override
  public void inject(SeeCardPasswordActivity activity) {
    injectSeeCardPasswordActivity(activity);
  }

  @Override
  public void inject(GiftCardListActivity activity) {
    injectGiftCardListActivity(activity);
  }

  @Override
  public void inject(BindGiftCardActivity activity) {
    injectBindGiftCardActivity(activity);
  }

  /**
   * The helpers return the instance they were given, but the public inject methods discard that
   * result.
   */
  private CardOrderSubmitActivity injectCardOrderSubmitActivity(CardOrderSubmitActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(
        instance, new CardOrderSubmitPresenter());
    return instance;
  }

  private SeeCardPasswordActivity injectSeeCardPasswordActivity(SeeCardPasswordActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(
        instance, new SeeCardPasswordPresenter());
    return instance;
  }

  private GiftCardListActivity injectGiftCardListActivity(GiftCardListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(
        instance, new GiftCardListPresenter());
    return instance;
  }

  /**
   * Gets a SeeCardPasswordPresenter, the same presenter type as SeeCardPasswordActivity, but a new
   * object on each call.
   */
  private BindGiftCardActivity injectBindGiftCardActivity(BindGiftCardActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(
        instance, new SeeCardPasswordPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    public GiftCardComponent build() {
      // Throws IllegalStateException when activityComponent was never set, so activityComponent
      // must be called before build.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerGiftCardComponent(activityComponent);
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // A null argument throws NullPointerException here rather than surfacing later in build.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    @Deprecated
    public Builder giftCardModule(GiftCardModule giftCardModule) {
      // Only null-checks the module; nothing is kept, and build does not require this method to be
      // called.
      Preconditions.checkNotNull(giftCardModule);
      return this;
    }
  }
}
