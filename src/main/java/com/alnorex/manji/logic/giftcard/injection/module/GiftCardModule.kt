/*
 * Dagger module with no bindings; it adds nothing to GiftCardComponent's graph.
 */
package com.alnorex.manji.logic.giftcard.injection.module

import dagger.Module

@Module
class GiftCardModule {
}
