/*
 * Event carrying a clicked view and its list position.
 */
package com.alnorex.manji.event

import android.view.View

class SignClickEvent(val view:View, val position:Int)
