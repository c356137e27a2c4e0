/*
 * Injects a RuralSpecialProductPresenter into a RuralSpecialProductActivity. The stored Provider
 * is queried on each injectMembers call, and the result is assigned through
 * BaseMvpActivity_MembersInjector.injectMPresenter. create is a static shortcut for the
 * constructor.
 */
package com.alnorex.manji.logic.product.activity;

import com.alnorex.manji.logic.product.presenter.RuralSpecialProductPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RuralSpecialProductActivity_MembersInjector implements MembersInjector<RuralSpecialProductActivity> {
  // Holds the only source of presenters; the injector keeps no presenter of its own.
  private final Provider<RuralSpecialProductPresenter> mPresenterProvider;

  public RuralSpecialProductActivity_MembersInjector(
      Provider<RuralSpecialProductPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RuralSpecialProductActivity> create(
      Provider<RuralSpecialProductPresenter> mPresenterProvider) {
    return new RuralSpecialProductActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RuralSpecialProductActivity instance) {
    // Calling this again on the same activity stores a fresh result from the Provider, replacing
    // the earlier presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
