/*
 * Combines the loading and error callbacks with lifecycle and activity access.
 */
package com.kotlin.base.presenter.view

interface BaseView : IBaseView, IView
