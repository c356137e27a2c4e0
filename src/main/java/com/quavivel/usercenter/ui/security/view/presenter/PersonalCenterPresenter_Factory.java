/*
 * Supplies PersonalCenterPresenter objects through dagger's Factory interface. create() returns
 * one shared factory, and get() and newPersonalCenterPresenter() each return a separate new
 * presenter built without arguments.
 */
package com.quavivel.usercenter.ui.security.view.presenter;

import dagger.internal.Factory;

public final class PersonalCenterPresenter_Factory implements Factory<PersonalCenterPresenter> {
  private static final PersonalCenterPresenter_Factory INSTANCE = new PersonalCenterPresenter_Factory();

  @Override
  public PersonalCenterPresenter get() {
    return new PersonalCenterPresenter();
  }

  public static PersonalCenterPresenter_Factory create() {
    return INSTANCE;
  }

  public static PersonalCenterPresenter newPersonalCenterPresenter() {
    return new PersonalCenterPresenter();
  }
}
