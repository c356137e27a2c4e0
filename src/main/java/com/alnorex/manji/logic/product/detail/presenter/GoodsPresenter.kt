/*
 * Declares GoodsPresenter as an empty class with no members.
 */
package com.alnorex.manji.logic.product.detail.presenter

class GoodsPresenter
