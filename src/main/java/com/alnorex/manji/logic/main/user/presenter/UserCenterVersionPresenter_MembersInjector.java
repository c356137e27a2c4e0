/*
 * Sets the repository field of an existing UserCenterVersionPresenter from a provider. The static
 * injectRepository lets the factory do the same without an injector instance.
 */
package com.alnorex.manji.logic.main.user.presenter;

import com.alnorex.manji.logic.main.user.data.repository.UserCenterRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterVersionPresenter_MembersInjector implements MembersInjector<UserCenterVersionPresenter> {
  private final Provider<UserCenterRepository> repositoryProvider;

  public UserCenterVersionPresenter_MembersInjector(Provider<UserCenterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserCenterVersionPresenter> create(
      Provider<UserCenterRepository> repositoryProvider) {
    return new UserCenterVersionPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserCenterVersionPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserCenterVersionPresenter instance,
      UserCenterRepository repository) {
    // The field is written directly, so repository must stay visible to this package and not be
    // private.
    instance.repository = repository;
  }
}
