/*
 * Gives a LuxuryFragment its presenter by taking one from the stored Provider on each
 * injectMembers call and writing it through the base MVP fragment setter.
 */
package com.alnorex.manji.logic.product.fragment;

import com.alnorex.manji.logic.product.presenter.LuxuryFragmentPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** @see MembersInjector */
public final class LuxuryFragment_MembersInjector implements MembersInjector<LuxuryFragment> {
  private final Provider<LuxuryFragmentPresenter> mPresenterProvider;

  public LuxuryFragment_MembersInjector(Provider<LuxuryFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LuxuryFragment> create(
      Provider<LuxuryFragmentPresenter> mPresenterProvider) {
    return new LuxuryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LuxuryFragment instance) {
    // The Provider is asked on each call, so sharing across fragments depends on that Provider
    // alone.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
