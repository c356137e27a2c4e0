/*
 * Event object telling a listener whether to show a dialog.
 */
package com.alnorex.manji.event

class ShowDialogEvent(val isShow:Boolean)
