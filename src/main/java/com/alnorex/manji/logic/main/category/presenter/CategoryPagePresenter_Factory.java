/*
 * Dagger factory for CategoryPagePresenter: the shared INSTANCE from create holds no state, and
 * each get or static call returns a new presenter.
 */
package com.alnorex.manji.logic.main.category.presenter;

import dagger.internal.Factory;

public final class CategoryPagePresenter_Factory implements Factory<CategoryPagePresenter> {
  private static final CategoryPagePresenter_Factory INSTANCE = new CategoryPagePresenter_Factory();

  @Override
  public CategoryPagePresenter get() {
    return new CategoryPagePresenter();
  }

  public static CategoryPagePresenter_Factory create() {
    return INSTANCE;
  }

  public static CategoryPagePresenter newCategoryPagePresenter() {
    return new CategoryPagePresenter();
  }
}
