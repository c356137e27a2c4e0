package com.alnorex.manji.logic.other.presenter.view

/**
 * @description: 平台账户View
 * @package: com.alnorex.manji.logic.other.presenter.view
 */
interface PlatformAccountView
