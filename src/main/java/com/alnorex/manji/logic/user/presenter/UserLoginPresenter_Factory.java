/*
 * Dagger factory that creates UserLoginPresenter objects with the no-argument constructor, using
 * one stateless shared factory.
 */
package com.alnorex.manji.logic.user.presenter;

import dagger.internal.Factory;

public final class UserLoginPresenter_Factory implements Factory<UserLoginPresenter> {
  private static final UserLoginPresenter_Factory INSTANCE = new UserLoginPresenter_Factory();

  @Override
  public UserLoginPresenter get() {
    // Returns a new presenter each time, with nothing cached across calls.
    return new UserLoginPresenter();
  }

  public static UserLoginPresenter_Factory create() {
    return INSTANCE;
  }

  public static UserLoginPresenter newUserLoginPresenter() {
    return new UserLoginPresenter();
  }
}
