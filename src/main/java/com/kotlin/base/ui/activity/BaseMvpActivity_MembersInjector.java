/*
 * Sets BaseMvpActivity's presenter for Dagger. injectMembers takes a presenter from the provider
 * on each call and stores it through injectMPresenter. Injectors for subclasses can call
 * injectMPresenter directly.
 */
package com.kotlin.base.ui.activity;

import com.kotlin.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the presenter into the public field behind BaseMvpActivity's lateinit mPresenter; the
 * subclass injectors all go through injectMPresenter.
 */
public final class BaseMvpActivity_MembersInjector<P extends BasePresenter<?>>
    implements MembersInjector<BaseMvpActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseMvpActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter<?>> MembersInjector<BaseMvpActivity<P>>
      create(Provider<P> mPresenterProvider) {
    return new BaseMvpActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<P> instance) {
    // Each injection asks the provider again, so a new instance is received unless the provider
    // caches.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends BasePresenter<?>> void injectMPresenter(BaseMvpActivity<P> instance,
      P mPresenter) {
    // Writes the field directly. The lateinit property is non-private, so its field is public.
    instance.mPresenter = mPresenter;
  }
}
