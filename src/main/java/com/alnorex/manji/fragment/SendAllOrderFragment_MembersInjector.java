/*
 * Dagger members injector for SendAllOrderFragment: it holds a provider of MyOrderDoPresenter and,
 * when injectMembers runs, sets a presenter taken from it on the fragment through the base MVP
 * fragment's injector.
 */
package com.alnorex.manji.fragment;

import com.alnorex.manji.logic.order.my.presenter.MyOrderDoPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendAllOrderFragment_MembersInjector implements MembersInjector<SendAllOrderFragment> {
  private final Provider<MyOrderDoPresenter> mPresenterProvider;

  public SendAllOrderFragment_MembersInjector(Provider<MyOrderDoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<SendAllOrderFragment> create(
      Provider<MyOrderDoPresenter> mPresenterProvider) {
    return new SendAllOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SendAllOrderFragment instance) {
    // The presenter is fetched from the provider at each injection.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
