/*
 * Wires the after-sale refund activities to their presenters. A caller gets a Builder from
 * builder(), must supply an ActivityComponent, calls build(), and then passes each activity to the
 * matching inject method. Each inject call creates a new presenter with its no-argument
 * constructor and hands it to BaseMvpActivity_MembersInjector.injectMPresenter, so no two
 * activities share a presenter instance. ApplyMoneyActivity receives an AfterSaleMoneyPresenter,
 * and ComplexApplyMoneyActivity receives an AfterSaleComplexPresenter.
 */
package com.alnorex.manji.logic.order.aftersale.injection;

import com.alnorex.manji.logic.order.aftersale.money.presenter.AfterSaleComplexPresenter;
import com.alnorex.manji.logic.order.aftersale.money.presenter.AfterSaleMoneyPresenter;
import com.alnorex.manji.logic.order.aftersale.money.ui.ApplyMoneyActivity;
import com.alnorex.manji.logic.order.aftersale.money.ui.ComplexApplyMoneyActivity;
import com.alnorex.manji.logic.order.injection.module.OrderModule;
import com.kotlin.base.injection.component.ActivityComponent;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerAfterSaleComponent implements AfterSaleComponent {
    private DaggerAfterSaleComponent(ActivityComponent activityComponentParam) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ApplyMoneyActivity applyMoneyActivity) {
        injectApplyMoneyActivity(applyMoneyActivity);
    }

    @Override
    public void inject(ComplexApplyMoneyActivity applyMoneyActivity) {
        injectComplexApplyMoneyActivity(applyMoneyActivity);
    }

    /**
     * Sets the presenter and returns the same activity it was given; inject ignores that return
     * value.
     */
    private ApplyMoneyActivity injectApplyMoneyActivity(ApplyMoneyActivity applyMoneyActivity) {
        BaseMvpActivity_MembersInjector.injectMPresenter(applyMoneyActivity, new AfterSaleMoneyPresenter());
        return applyMoneyActivity;
    }

    /**
     * Works like injectApplyMoneyActivity but builds an AfterSaleComplexPresenter, so calling it
     * twice on one activity replaces the first presenter with a new one.
     */
    private ComplexApplyMoneyActivity injectComplexApplyMoneyActivity(ComplexApplyMoneyActivity complexApplyMoneyActivity) {
        BaseMvpActivity_MembersInjector.injectMPresenter(complexApplyMoneyActivity, new AfterSaleComplexPresenter());
        return complexApplyMoneyActivity;
    }

    public static final class Builder {
        private ActivityComponent activityComponent;

        private Builder() {
        }

        @Deprecated
        public Builder orderModule(OrderModule orderModule) {
            // A null module throws NullPointerException here; otherwise the same builder is
            // returned for chaining.
            Preconditions.checkNotNull(orderModule);
            return this;
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            // checkNotNull throws NullPointerException on null, so a missing component fails at
            // this setter rather than silently later.
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        public AfterSaleComponent build() {
            // Throws IllegalStateException if activityComponent(...) was never called, so that
            // setter must run before build.
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            return new DaggerAfterSaleComponent(activityComponent);
        }
    }
}
