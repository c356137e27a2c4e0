/*
 * Fills MyOrdersActivity's presenter with a MyOrderPresenter obtained from a provider, using the
 * base MVP activity's injector to do the assignment.
 */
package com.alnorex.manji.logic.order.my.ui;

import com.alnorex.manji.logic.order.my.presenter.MyOrderPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrdersActivity_MembersInjector implements MembersInjector<MyOrdersActivity> {
  private final Provider<MyOrderPresenter> mPresenterProvider;

  /**
   * Holds the provider; no presenter is fetched until injectMembers runs.
   */
  public MyOrdersActivity_MembersInjector(Provider<MyOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrdersActivity> create(
      Provider<MyOrderPresenter> mPresenterProvider) {
    return new MyOrdersActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrdersActivity instance) {
    // Fetches one presenter per call and passes it to
    // BaseMvpActivity_MembersInjector.injectMPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
