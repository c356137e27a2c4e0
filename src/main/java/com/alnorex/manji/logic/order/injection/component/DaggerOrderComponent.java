/*
 * Wires presenters into the order screens: each overloaded inject receives an activity or fragment
 * and forwards to a private helper, which builds the matching presenter and writes it through the
 * base MVP activity or fragment setter. The component holds no fields, so every injection
 * constructs its own presenter objects and no two screens share one. Instances come only from
 * builder(), whose build() needs an ActivityComponent to be supplied first. OrderDetailActivity is
 * the one screen receiving two presenters, and the goods-evaluation presenter is the one presenter
 * that gets its own member, a repository, before being handed over.
 */
package com.alnorex.manji.logic.order.injection.component;

import com.alnorex.manji.fragment.SendAllOrderFragment;
import com.alnorex.manji.logic.groupbooking.presenter.GroupBookingPresenter;
import com.alnorex.manji.logic.order.activity.ConsultHistoryActivity;
import com.alnorex.manji.logic.order.activity.LeavingMessageActivity;
import com.alnorex.manji.logic.order.activity.LogisticsDetailsActivity;
import com.alnorex.manji.logic.order.activity.ModifyApplyActivity;
import com.alnorex.manji.logic.order.activity.OrderEvaluateActivity;
import com.alnorex.manji.logic.order.activity.OrderEvaluateGoodsActivity;
import com.alnorex.manji.logic.order.activity.OrderEvaluateLookActivity;
import com.alnorex.manji.logic.order.activity.OrderEvaluateSuccessActivity;
import com.alnorex.manji.logic.order.activity.ReturnGoodsLogisticsActivity;
import com.alnorex.manji.logic.order.activity.ServerTypeActivity;
import com.alnorex.manji.logic.order.aftersale.money.presenter.EditOrderPresenter;
import com.alnorex.manji.logic.order.aftersale.presenter.AfterSaleCountPresenter;
import com.alnorex.manji.logic.order.aftersale.presenter.OrderRefundDetailPresenter;
import com.alnorex.manji.logic.order.aftersale.ui.AfterSaleListActivity;
import com.alnorex.manji.logic.order.aftersale.ui.OrderRefundDetailActivity;
import com.alnorex.manji.logic.order.create.OrderCreateActivity;
import com.alnorex.manji.logic.order.detail.presenter.OrderDetailPresenter;
import com.alnorex.manji.logic.order.detail.ui.OrderDetailActivity;
import com.alnorex.manji.logic.order.detail.ui.OrderDetailActivity_MembersInjector;
import com.alnorex.manji.logic.order.edit.ui.EditOrderActivity;
import com.alnorex.manji.logic.order.fragment.AfterSaleListFragment;
import com.alnorex.manji.logic.order.injection.module.OrderModule;
import com.alnorex.manji.logic.order.my.presenter.MyOrderDoPresenter;
import com.alnorex.manji.logic.order.my.presenter.MyOrderPresenter;
import com.alnorex.manji.logic.order.my.ui.MyOrderFragment;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;
import com.alnorex.manji.logic.order.presenter.AfterSaleListPresenter;
import com.alnorex.manji.logic.order.presenter.ConsultHistoryPresenter;
import com.alnorex.manji.logic.order.presenter.CreateOrderPresenter;
import com.alnorex.manji.logic.order.presenter.LeavingMessagePresenter;
import com.alnorex.manji.logic.order.presenter.LogisticsDetailsPresenter;
import com.alnorex.manji.logic.order.presenter.ModifyApplyPresenter;
import com.alnorex.manji.logic.order.presenter.OrderEvaluateGoodsPresenter;
import com.alnorex.manji.logic.order.presenter.OrderEvaluateGoodsPresenter_Factory;
import com.alnorex.manji.logic.order.presenter.OrderEvaluateGoodsPresenter_MembersInjector;
import com.alnorex.manji.logic.order.presenter.OrderEvaluatePresenter;
import com.alnorex.manji.logic.order.presenter.OrderEvaluateSuccessPresenter;
import com.alnorex.manji.logic.order.presenter.ReturnGoodsLogisticsPresenter;
import com.alnorex.manji.logic.order.presenter.ServerTypePresenter;
import com.alnorex.manji.logic.order.repository.OrderEvaluateGoodsRepository;
import com.kotlin.base.injection.component.ActivityComponent;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerOrderComponent implements OrderComponent {
  /**
   * Private, so the only way to get a component is Builder.build(); nothing is stored here.
   */
  private DaggerOrderComponent(ActivityComponent activityComponentParam) {
  }

  /**
   * Returns a new Builder on each call, so separate callers never share builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each public inject overload only forwards to the private helper of the same target type; the
   * instance the helper returns is dropped here.
   */
  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    injectOrderDetailActivity(orderDetailActivity);
  }

  @Override
  public void inject(LogisticsDetailsActivity logisticsDetailsActivity) {
    injectLogisticsDetailsActivity(logisticsDetailsActivity);
  }

  /**
   * Builds the goods-evaluation presenter in two steps, first the factory's static creation method
   * and then repository injection, so callers always get a presenter whose repository is set.
   */
  private OrderEvaluateGoodsPresenter getOrderEvaluateGoodsPresenter() {
    return injectOrderEvaluateGoodsPresenter(OrderEvaluateGoodsPresenter_Factory.newOrderEvaluateGoodsPresenter());
  }

  @Override
  public void inject(OrderEvaluateGoodsActivity orderEvaluateGoodsActivity) {
    injectOrderEvaluateGoodsActivity(orderEvaluateGoodsActivity);
  }

  @Override
  public void inject(OrderEvaluateSuccessActivity orderEvaluateSuccessActivity) {
    injectOrderEvaluateSuccessActivity(orderEvaluateSuccessActivity);
  }

  @Override
  public void inject(OrderEvaluateActivity orderEvaluateActivity) {
    injectOrderEvaluateActivity(orderEvaluateActivity);
  }

  @Override
  public void inject(OrderEvaluateLookActivity orderEvaluateLookActivity) {
    injectOrderEvaluateLookActivity(orderEvaluateLookActivity);
  }

  @Override
  public void inject(OrderCreateActivity orderCreateActivity) {
    injectOrderCreateActivity(orderCreateActivity);
  }

  @Override
  public void inject(AfterSaleListActivity afterSaleListActivity) {
    injectAfterSaleListActivity(afterSaleListActivity);
  }

  @Override
  public void inject(ServerTypeActivity serverTypeActivity) {
    injectServerTypeActivity(serverTypeActivity);
  }

  @Override
  public void inject(ModifyApplyActivity modifyApplyActivity) {
    injectModifyApplyActivity(modifyApplyActivity);
  }

  @Override
  public void inject(ReturnGoodsLogisticsActivity returnGoodsLogisticsActivity) {
    injectReturnGoodsLogisticsActivity(returnGoodsLogisticsActivity);
  }

  @Override
  public void inject(OrderRefundDetailActivity orderRefundDetailActivity) {
    injectOrderRefundDetailActivity(orderRefundDetailActivity);
  }

  @Override
  public void inject(ConsultHistoryActivity consultHistoryActivity) {
    injectConsultHistoryActivity(consultHistoryActivity);
  }

  @Override
  public void inject(LeavingMessageActivity leavingMessageActivity) {
    injectLeavingMessageActivity(leavingMessageActivity);
  }

  @Override
  public void inject(MyOrdersActivity myOrdersActivity) {
    injectMyOrdersActivity(myOrdersActivity);
  }

  @Override
  public void inject(AfterSaleListFragment afterSaleListFragment) {
    injectAfterSaleListFragment(afterSaleListFragment);
  }

  @Override
  public void inject(MyOrderFragment myOrderFragment) {
    injectMyOrderFragment(myOrderFragment);
  }

  @Override
  public void inject(SendAllOrderFragment sendAllOrderFragment) {
    injectSendAllOrderFragment(sendAllOrderFragment);
  }

  /**
   * Targets the AfterSaleListFragment of the aftersale.ui package; the same simple name is
   * imported from the order fragment package, hence the full name here and the 2 suffix on its
   * helper.
   */
  @Override
  public void inject(com.alnorex.manji.logic.order.aftersale.ui.AfterSaleListFragment afterSaleListFragment) {
    injectAfterSaleListFragment2(afterSaleListFragment);
  }

  @Override
  public void inject(EditOrderActivity editOrderActivity) {
    injectEditOrderActivity(editOrderActivity);
  }

  /**
   * Sets the base presenter before the group booking presenter, the same order as
   * OrderDetailActivity_MembersInjector.injectMembers; both are new objects on every call.
   */
  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    // Presenters are made with new here rather than taken from the providers of the
    // MembersInjector classes; only their static setters are reused, so a provider binding
    // elsewhere does not change what this component injects.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new OrderDetailPresenter());
    OrderDetailActivity_MembersInjector.injectMGroupBookingPresenter(instance, new GroupBookingPresenter());
    return instance;
  }

  private LogisticsDetailsActivity injectLogisticsDetailsActivity(LogisticsDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LogisticsDetailsPresenter());
    return instance;
  }

  private OrderEvaluateGoodsPresenter injectOrderEvaluateGoodsPresenter(
      OrderEvaluateGoodsPresenter instance) {
    // A new repository per presenter, so two goods-evaluation screens never share repository
    // state.
    OrderEvaluateGoodsPresenter_MembersInjector.injectRepository(instance, new OrderEvaluateGoodsRepository());
    return instance;
  }

  private OrderEvaluateGoodsActivity injectOrderEvaluateGoodsActivity(
      OrderEvaluateGoodsActivity instance) {
    // Goes through getOrderEvaluateGoodsPresenter instead of constructing the presenter, so the
    // activity receives it with the repository already in place.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getOrderEvaluateGoodsPresenter());
    return instance;
  }

  private OrderEvaluateSuccessActivity injectOrderEvaluateSuccessActivity(
      OrderEvaluateSuccessActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new OrderEvaluateSuccessPresenter());
    return instance;
  }

  private OrderEvaluateActivity injectOrderEvaluateActivity(OrderEvaluateActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new OrderEvaluatePresenter());
    return instance;
  }

  private OrderEvaluateLookActivity injectOrderEvaluateLookActivity(
      OrderEvaluateLookActivity instance) {
    // OrderEvaluateActivity and OrderEvaluateLookActivity get the same presenter class, but each
    // injection creates a separate instance.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new OrderEvaluatePresenter());
    return instance;
  }

  private OrderCreateActivity injectOrderCreateActivity(OrderCreateActivity instance) {
    // The same presenter class that OrderCreateActivity_MembersInjector takes from a Provider;
    // here each injection simply makes a new one.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CreateOrderPresenter());
    return instance;
  }

  private AfterSaleListActivity injectAfterSaleListActivity(AfterSaleListActivity instance) {
    // The after-sale list activity receives the count presenter; the two AfterSaleListPresenter
    // classes go only to the fragments below.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new AfterSaleCountPresenter());
    return instance;
  }

  private ServerTypeActivity injectServerTypeActivity(ServerTypeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new ServerTypePresenter());
    return instance;
  }

  private ModifyApplyActivity injectModifyApplyActivity(ModifyApplyActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new ModifyApplyPresenter());
    return instance;
  }

  private ReturnGoodsLogisticsActivity injectReturnGoodsLogisticsActivity(
      ReturnGoodsLogisticsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new ReturnGoodsLogisticsPresenter());
    return instance;
  }

  private OrderRefundDetailActivity injectOrderRefundDetailActivity(
      OrderRefundDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new OrderRefundDetailPresenter());
    return instance;
  }

  private ConsultHistoryActivity injectConsultHistoryActivity(ConsultHistoryActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new ConsultHistoryPresenter());
    return instance;
  }

  private LeavingMessageActivity injectLeavingMessageActivity(LeavingMessageActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LeavingMessagePresenter());
    return instance;
  }

  private MyOrdersActivity injectMyOrdersActivity(MyOrdersActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MyOrderPresenter());
    return instance;
  }

  /**
   * Fragments are written through the base MVP fragment setter, unlike the activity helpers above;
   * this one gets the AfterSaleListPresenter from the order presenter package.
   */
  private AfterSaleListFragment injectAfterSaleListFragment(AfterSaleListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new AfterSaleListPresenter());
    return instance;
  }

  private MyOrderFragment injectMyOrderFragment(MyOrderFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MyOrderDoPresenter());
    return instance;
  }

  private SendAllOrderFragment injectSendAllOrderFragment(SendAllOrderFragment instance) {
    // MyOrderFragment and SendAllOrderFragment both take MyOrderDoPresenter, with one new instance
    // per fragment injected.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MyOrderDoPresenter());
    return instance;
  }

  private com.alnorex.manji.logic.order.aftersale.ui.AfterSaleListFragment injectAfterSaleListFragment2(
      com.alnorex.manji.logic.order.aftersale.ui.AfterSaleListFragment instance) {
    // Uses the AfterSaleListPresenter of the aftersale.presenter package, a different class from
    // the one imported for the other AfterSaleListFragment, so the full name is needed.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new com.alnorex.manji.logic.order.aftersale.presenter.AfterSaleListPresenter());
    return instance;
  }

  private EditOrderActivity injectEditOrderActivity(EditOrderActivity instance) {
    // EditOrderPresenter here comes from the after-sale money package, the same class
    // EditOrderActivity_MembersInjector expects.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new EditOrderPresenter());
    return instance;
  }

  /**
   * Collects the one required dependency before build(); its private constructor means it is
   * reachable only through DaggerOrderComponent.builder().
   */
  public static final class Builder {
    /**
     * Null until activityComponent is called; build() refuses to run in that state.
     */
    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * Optional and deprecated: it rejects a null module and otherwise changes nothing that build()
     * depends on.
     */
    @Deprecated
    public Builder orderModule(OrderModule orderModule) {
      Preconditions.checkNotNull(orderModule);
      return this;
    }

    /**
     * checkNotNull runs before the assignment, so a null argument throws and leaves any earlier
     * value in place.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if activityComponent was never set; otherwise each call returns
     * a new, independent component.
     */
    public OrderComponent build() {
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerOrderComponent(activityComponent);
    }
  }
}
