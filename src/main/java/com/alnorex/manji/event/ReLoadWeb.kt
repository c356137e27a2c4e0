/*
 * Event with one mutable flag, isReLoad, defaulting to false.
 */
package com.alnorex.manji.event

class ReLoadWeb(var isReLoad:Boolean = false)
