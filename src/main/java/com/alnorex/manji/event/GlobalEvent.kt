/*
 * Event carrying one read-only integer type, which defaults to 1.
 */
package com.alnorex.manji.event

class GlobalEvent(val type:Int = 1)
