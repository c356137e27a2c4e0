/*
 * Puts an EditOrderPresenter into an EditOrderActivity's presenter field through Dagger's
 * MembersInjector contract. Each injectMembers call takes one presenter from the stored provider
 * and passes it to the base MVP activity's static setter.
 */
package com.alnorex.manji.logic.order.edit.ui;

import com.alnorex.manji.logic.order.aftersale.money.presenter.EditOrderPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditOrderActivity_MembersInjector implements MembersInjector<EditOrderActivity> {
  private final Provider<EditOrderPresenter> mPresenterProvider;

  public EditOrderActivity_MembersInjector(Provider<EditOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditOrderActivity> create(
      Provider<EditOrderPresenter> mPresenterProvider) {
    return new EditOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditOrderActivity instance) {
    // Calls get() on every injection, so sharing of presenters between activities is decided by
    // the provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
