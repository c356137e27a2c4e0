/*
 * Empty Dagger module that MainComponent requires, adding no bindings.
 */
package com.alnorex.manji.logic.main.injection.module

import dagger.Module

@Module
class MainModule
