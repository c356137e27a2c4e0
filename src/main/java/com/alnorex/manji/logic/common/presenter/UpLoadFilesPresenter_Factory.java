/*
 * Supplies UpLoadFilesPresenter instances for Dagger: create() returns one shared factory, and
 * each get() or newUpLoadFilesPresenter() call builds a new presenter with no arguments.
 */
package com.alnorex.manji.logic.common.presenter;

import com.alnorex.manji.logic.common.presenter.view.UpLoadFilesView;

import dagger.internal.Factory;

public final class UpLoadFilesPresenter_Factory<V extends UpLoadFilesView> implements Factory<UpLoadFilesPresenter<V>> {
  private static final UpLoadFilesPresenter_Factory INSTANCE = new UpLoadFilesPresenter_Factory();

  @Override
  public UpLoadFilesPresenter<V> get() {
    return new UpLoadFilesPresenter<V>();
  }

  public static <V extends UpLoadFilesView> UpLoadFilesPresenter_Factory<V> create() {
    // The single raw-typed INSTANCE is cast to each caller's V; the factory has no fields, so all
    // type arguments share it.
    return (UpLoadFilesPresenter_Factory<V>) INSTANCE;
  }

  public static <V extends UpLoadFilesView> UpLoadFilesPresenter<V> newUpLoadFilesPresenter() {
    return new UpLoadFilesPresenter<V>();
  }
}
