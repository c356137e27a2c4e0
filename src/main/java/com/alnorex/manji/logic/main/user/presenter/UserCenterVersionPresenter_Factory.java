/*
 * Builds UserCenterVersionPresenter instances. get creates one with the no-argument constructor
 * and then sets its repository from the provider, asking the provider again for every instance.
 */
package com.alnorex.manji.logic.main.user.presenter;

import com.alnorex.manji.logic.main.user.data.repository.UserCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterVersionPresenter_Factory implements Factory<UserCenterVersionPresenter> {
  private final Provider<UserCenterRepository> repositoryProvider;

  public UserCenterVersionPresenter_Factory(Provider<UserCenterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserCenterVersionPresenter get() {
    UserCenterVersionPresenter instance = new UserCenterVersionPresenter();
    UserCenterVersionPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserCenterVersionPresenter_Factory create(
      Provider<UserCenterRepository> repositoryProvider) {
    return new UserCenterVersionPresenter_Factory(repositoryProvider);
  }

  /**
   * Creates a presenter without setting its repository, so a caller must inject one before use.
   */
  public static UserCenterVersionPresenter newUserCenterVersionPresenter() {
    return new UserCenterVersionPresenter();
  }
}
