/*
 * Sets BaseMvpFragment's presenter for Dagger. injectMembers takes a presenter from the provider
 * on each call and stores it through injectMPresenter. Injectors for subclasses can call
 * injectMPresenter directly.
 */
package com.kotlin.base.ui.fragment;

import com.kotlin.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the presenter into the public field behind BaseMvpFragment's lateinit mPresenter; the
 * subclass injectors all go through injectMPresenter.
 */
public final class BaseMvpFragment_MembersInjector<P extends BasePresenter<?>>
    implements MembersInjector<BaseMvpFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter<?>> MembersInjector<BaseMvpFragment<P>>
      create(Provider<P> mPresenterProvider) {
    return new BaseMvpFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<P> instance) {
    // Each injection asks the provider again, so a new instance is received unless the provider
    // caches.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends BasePresenter<?>> void injectMPresenter(BaseMvpFragment<P> instance,
      P mPresenter) {
    // Writes the field directly. The lateinit property is non-private, so its field is public.
    instance.mPresenter = mPresenter;
  }
}
