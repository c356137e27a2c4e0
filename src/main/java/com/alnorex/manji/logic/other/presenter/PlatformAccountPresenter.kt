package com.alnorex.manji.logic.other.presenter

/**
 * @description: 平台账户Presenter
 * @package: com.alnorex.manji.logic.other.presenter
 */
class PlatformAccountPresenter {
}
