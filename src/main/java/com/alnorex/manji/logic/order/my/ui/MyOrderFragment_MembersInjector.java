/*
 * Injects MyOrderFragment's presenter by taking a MyOrderDoPresenter from a provider and passing
 * it to the base MVP fragment's injector.
 */
package com.alnorex.manji.logic.order.my.ui;

import com.alnorex.manji.logic.order.my.presenter.MyOrderDoPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderFragment_MembersInjector implements MembersInjector<MyOrderFragment> {
  private final Provider<MyOrderDoPresenter> mPresenterProvider;

  /**
   * Keeps the provider so that each injection can ask it for a presenter.
   */
  public MyOrderFragment_MembersInjector(Provider<MyOrderDoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderFragment> create(
      Provider<MyOrderDoPresenter> mPresenterProvider) {
    return new MyOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderFragment instance) {
    // The provider is queried once per injectMembers call, and assignment is delegated to
    // BaseMvpFragment_MembersInjector.injectMPresenter rather than done here.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
