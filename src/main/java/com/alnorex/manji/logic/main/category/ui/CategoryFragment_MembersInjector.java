/*
 * Fills a CategoryFragment's presenter field: the injector is built around a Provider of
 * CategoryPagePresenter, and injectMembers asks that Provider for a presenter and stores it
 * through the base fragment's injector.
 */
package com.alnorex.manji.logic.main.category.ui;

import com.alnorex.manji.logic.main.category.presenter.CategoryPagePresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<CategoryPagePresenter> mPresenterProvider;

  public CategoryFragment_MembersInjector(Provider<CategoryPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<CategoryPagePresenter> mPresenterProvider) {
    return new CategoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // The Provider is called again on each injection, so whether fragments share a presenter
    // depends on the Provider passed in.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
