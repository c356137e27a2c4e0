/*
 * Declares an empty Dagger module, which OrderComponent lists in its modules.
 */
package com.alnorex.manji.logic.order.injection.module

import dagger.Module

@Module
class OrderModule {
}
