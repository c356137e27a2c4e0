/*
 * Fills in the presenter of a LuxuryNewActivity. The injector holds a Provider of
 * LuxuryNewActivityPresenter. Each call to injectMembers gets a presenter from it and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.alnorex.manji.logic.product.activity;

import com.alnorex.manji.logic.product.presenter.LuxuryNewActivityPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LuxuryNewActivity_MembersInjector implements MembersInjector<LuxuryNewActivity> {
  // Final and set only by the constructor, so the source of presenters cannot change after
  // creation.
  private final Provider<LuxuryNewActivityPresenter> mPresenterProvider;

  public LuxuryNewActivity_MembersInjector(
      Provider<LuxuryNewActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LuxuryNewActivity> create(
      Provider<LuxuryNewActivityPresenter> mPresenterProvider) {
    return new LuxuryNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LuxuryNewActivity instance) {
    // get runs once per injection; a Provider that returns new objects gives every activity its
    // own presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
