/*
 * Empty Dagger module; it adds no bindings to GlobalPurchaseComponent.
 */
package com.alnorex.manji.logic.global.injection.module

import dagger.Module

@Module
class GlobalPurchaseModule {
}
