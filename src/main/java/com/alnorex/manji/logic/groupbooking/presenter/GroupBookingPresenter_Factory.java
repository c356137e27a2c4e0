/*
 * Dagger factory for GroupBookingPresenter; create returns one shared factory, and get or the
 * static method build a new presenter with no injected fields.
 */
package com.alnorex.manji.logic.groupbooking.presenter;

import dagger.internal.Factory;

public final class GroupBookingPresenter_Factory implements Factory<GroupBookingPresenter> {
  private static final GroupBookingPresenter_Factory INSTANCE = new GroupBookingPresenter_Factory();

  @Override
  public GroupBookingPresenter get() {
    return new GroupBookingPresenter();
  }

  public static GroupBookingPresenter_Factory create() {
    return INSTANCE;
  }

  public static GroupBookingPresenter newGroupBookingPresenter() {
    return new GroupBookingPresenter();
  }
}
