/*
 * Injects a SeeCardPasswordPresenter into SeeCardPasswordActivity: the provider passed to create
 * or the constructor is stored, and each injectMembers call fetches a presenter and sets it
 * through the base MVP activity's injector.
 */
package com.alnorex.manji.logic.giftcard.activity;

import com.alnorex.manji.logic.giftcard.presenter.SeeCardPasswordPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeeCardPasswordActivity_MembersInjector implements MembersInjector<SeeCardPasswordActivity> {
  private final Provider<SeeCardPasswordPresenter> mPresenterProvider;

  public SeeCardPasswordActivity_MembersInjector(
      Provider<SeeCardPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SeeCardPasswordActivity> create(
      Provider<SeeCardPasswordPresenter> mPresenterProvider) {
    return new SeeCardPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SeeCardPasswordActivity instance) {
    // Calls the provider each time, so repeated injection may yield a different presenter
    // instance.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
