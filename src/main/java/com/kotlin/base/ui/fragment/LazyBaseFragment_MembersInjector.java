/*
 * Dagger members injector for LazyBaseFragment. It holds one presenter provider, and each
 * injectMembers call passes the presenter it yields to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.kotlin.base.ui.fragment;

import com.kotlin.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LazyBaseFragment_MembersInjector<P extends BasePresenter<?>>
    implements MembersInjector<LazyBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public LazyBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter<?>> MembersInjector<LazyBaseFragment<P>>
      create(Provider<P> mPresenterProvider) {
    return new LazyBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LazyBaseFragment<P> instance) {
    // A fresh get happens for each fragment instance, so sharing of presenters follows the
    // provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
