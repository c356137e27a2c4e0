/*
 * Assigns a SimilarGoodsPresenter to a SimilarGoodsActivity. The Provider given at construction is
 * kept. Each injectMembers call draws one presenter from it and stores it through
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.alnorex.manji.logic.product.activity;

import com.alnorex.manji.logic.product.presenter.SimilarGoodsPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SimilarGoodsActivity_MembersInjector implements MembersInjector<SimilarGoodsActivity> {
  // Whether presenters are shared across activities is decided by this Provider.
  private final Provider<SimilarGoodsPresenter> mPresenterProvider;

  public SimilarGoodsActivity_MembersInjector(
      Provider<SimilarGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimilarGoodsActivity> create(
      Provider<SimilarGoodsPresenter> mPresenterProvider) {
    return new SimilarGoodsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimilarGoodsActivity instance) {
    // The Provider is called each time injectMembers runs, not once when the injector is built.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
