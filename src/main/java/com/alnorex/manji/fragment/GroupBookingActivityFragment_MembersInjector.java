/*
 * Dagger members injector for GroupBookingActivityFragment: it keeps a provider of
 * GroupBookingPresenter and, on each injectMembers call, takes a presenter from it and sets it on
 * the fragment through the base MVP fragment's injector.
 */
package com.alnorex.manji.fragment;

import com.alnorex.manji.logic.groupbooking.presenter.GroupBookingPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupBookingActivityFragment_MembersInjector implements MembersInjector<GroupBookingActivityFragment> {
  private final Provider<GroupBookingPresenter> mPresenterProvider;

  public GroupBookingActivityFragment_MembersInjector(
      Provider<GroupBookingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<GroupBookingActivityFragment> create(
      Provider<GroupBookingPresenter> mPresenterProvider) {
    return new GroupBookingActivityFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupBookingActivityFragment instance) {
    // A presenter is requested from the provider on every call.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
