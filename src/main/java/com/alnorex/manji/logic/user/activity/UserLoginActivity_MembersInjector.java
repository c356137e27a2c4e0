/*
 * Supplies a UserLoginActivity with its presenter by asking a Provider for a UserLoginPresenter
 * and handing it to the base MVP activity's presenter injector. It must run on the activity before
 * the presenter is used.
 */
package com.alnorex.manji.logic.user.activity;

import com.alnorex.manji.logic.user.presenter.UserLoginPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserLoginActivity_MembersInjector implements MembersInjector<UserLoginActivity> {
  private final Provider<UserLoginPresenter> mPresenterProvider;

  public UserLoginActivity_MembersInjector(Provider<UserLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserLoginActivity> create(
      Provider<UserLoginPresenter> mPresenterProvider) {
    return new UserLoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserLoginActivity instance) {
    // get() is called on every injection, so whether two activities share a presenter depends
    // entirely on the supplied Provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
