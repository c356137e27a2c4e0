/*
 * Style strings plus a css value that is always read back starting with '#'.
 */
package com.kotlin.base.data.protocol.response.goods

data class ClassifyStyle(
    val nocheck: String,
    val check: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    private var css = ""
    fun setCss(css: String) {
        this.css = css
    }

    fun getCss(): String {
        // Adds the prefix only when it is missing, so "ff0000" gives "#ff0000".
        if (css.firstOrNull() != '#') {
            return "#${css}"
        }
        return css
    }
}
