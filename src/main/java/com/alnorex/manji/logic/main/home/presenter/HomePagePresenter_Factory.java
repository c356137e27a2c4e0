/*
 * Dagger factory for HomePagePresenter; the static newHomePagePresenter is what
 * DaggerMainComponent calls when it injects HomePageFragment, and each call returns a new
 * presenter.
 */
package com.alnorex.manji.logic.main.home.presenter;

import dagger.internal.Factory;

public final class HomePagePresenter_Factory implements Factory<HomePagePresenter> {
  private static final HomePagePresenter_Factory INSTANCE = new HomePagePresenter_Factory();

  @Override
  public HomePagePresenter get() {
    return new HomePagePresenter();
  }

  public static HomePagePresenter_Factory create() {
    return INSTANCE;
  }

  public static HomePagePresenter newHomePagePresenter() {
    return new HomePagePresenter();
  }
}
