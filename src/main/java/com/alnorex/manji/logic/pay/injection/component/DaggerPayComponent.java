/*
 * Sets up the presenter for each of seven pay screens. A caller gets a Builder, gives it an
 * ActivityComponent, calls build to get a PayComponent, and then calls inject with an activity.
 * Each inject overload passes the activity to a private helper. The helper creates a new presenter
 * with its no-argument constructor and stores it through
 * BaseMvpActivity_MembersInjector.injectMPresenter. The component keeps no presenter between
 * calls, so every inject call gives the activity its own presenter instance.
 */
package com.alnorex.manji.logic.pay.injection.component;

import com.alnorex.manji.logic.pay.CashierActivity;
import com.alnorex.manji.logic.pay.activity.GoodsTransactionDetailsActivity;
import com.alnorex.manji.logic.pay.activity.RechargeActivity;
import com.alnorex.manji.logic.pay.activity.RechargeSuccessOrFailActivity;
import com.alnorex.manji.logic.pay.activity.RechargeTypeActivity;
import com.alnorex.manji.logic.pay.activity.TransferUserActivity;
import com.alnorex.manji.logic.pay.presenter.CashierPresenter;
import com.alnorex.manji.logic.pay.presenter.GoodsTransactionDetailsActivityPresenter;
import com.alnorex.manji.logic.pay.presenter.TransferUserPresenter;
import com.alnorex.manji.logic.user.presenter.RechargePresenter;
import com.alnorex.manji.logic.user.presenter.RechargeSuccessOrFailPresenter;
import com.alnorex.manji.logic.user.presenter.RechargeTypePresenter;
import com.kotlin.base.injection.component.ActivityComponent;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.quavivel.usercenter.ui.pay.view.activity.PaySettingsActivity;
import com.quavivel.usercenter.ui.pay.view.presenter.PaySettingsPresenter;

import dagger.internal.Preconditions;

public final class DaggerPayComponent implements PayComponent {
  /**
   * Private, so the only way to get an instance is Builder.build, which checks the
   * ActivityComponent before calling this constructor.
   */
  private DaggerPayComponent(ActivityComponent activityComponent) {}

  /**
   * Starting point for callers: activityComponent must be set on the returned Builder before
   * build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each overload picks its helper by the static type of the argument, so a new screen needs both
   * an overload here and a helper below.
   */
  @Override
  public void inject(CashierActivity cashierActivity) {
    injectCashierActivity(cashierActivity);
  }

  @Override
  public void inject(GoodsTransactionDetailsActivity goodsTransactionDetailsActivity) {
    injectGoodsTransactionDetailsActivity(goodsTransactionDetailsActivity);
  }

  @Override
  public void inject(RechargeSuccessOrFailActivity rechargeSuccessOrFailActivity) {
    injectRechargeSuccessOrFailActivity(rechargeSuccessOrFailActivity);
  }

  @Override
  public void inject(RechargeTypeActivity rechargeTypeActivity) {
    injectRechargeTypeActivity(rechargeTypeActivity);
  }

  @Override
  public void inject(RechargeActivity rechargeActivity) {
    injectRechargeActivity(rechargeActivity);
  }

  @Override
  public void inject(PaySettingsActivity PayActivity) {
    injectPaySettingsActivity(PayActivity);
  }

  @Override
  public void inject(TransferUserActivity transferUserActivity) {
    injectTransferUserActivity(transferUserActivity);
  }

  /**
   * The helpers change the activity in place; inject does not use the returned reference.
   */
  private CashierActivity injectCashierActivity(CashierActivity instance) {
    // The presenter is created here with no arguments rather than obtained from
    // CashierPresenter_Factory; both ways produce a new CashierPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CashierPresenter());
    return instance;
  }

  private GoodsTransactionDetailsActivity injectGoodsTransactionDetailsActivity(
      GoodsTransactionDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(
        instance, new GoodsTransactionDetailsActivityPresenter());
    return instance;
  }

  private RechargeSuccessOrFailActivity injectRechargeSuccessOrFailActivity(
      RechargeSuccessOrFailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new RechargeSuccessOrFailPresenter());
    return instance;
  }

  private RechargeTypeActivity injectRechargeTypeActivity(RechargeTypeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new RechargeTypePresenter());
    return instance;
  }

  private RechargeActivity injectRechargeActivity(RechargeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new RechargePresenter());
    return instance;
  }

  private PaySettingsActivity injectPaySettingsActivity(PaySettingsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PaySettingsPresenter());
    return instance;
  }

  private TransferUserActivity injectTransferUserActivity(TransferUserActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new TransferUserPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {}

    /**
     * checkNotNull makes a null argument fail here with a NullPointerException instead of later at
     * build; calling this again replaces the earlier value.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public PayComponent build() {
      // Throws IllegalStateException when activityComponent was never set, so a PayComponent
      // cannot be built without it.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerPayComponent(activityComponent);
    }
  }
}
