/*
 * Event holding two required mutable Float values, floatX and floatY.
 */
package com.alnorex.manji.event

class GraphicCodeEvent(var floatX:Float,var floatY:Float)
