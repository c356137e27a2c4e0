/*
 * Decodes a Double leniently: numbers are read directly, numeric strings are parsed, and JSON null
 * or unparseable text is logged through gsonError before the method returns 0.0.
 */
package com.kotlin.base.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

internal class DoubleAdapter : TypeAdapter<Double>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: Double?) {
        out?.value(value)

    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): Double {
        when {
            reader == null -> {
            }
            reader.peek() == JsonToken.NULL -> {
                reader.nextNull()
                gsonError(reader.path, "Double", "null")
            }
            reader.peek() == JsonToken.STRING -> {
                val text = reader.nextString()
                // Blank text skips parsing, so "" is logged just like "abc" and yields 0.0.
                text.takeIf(CharSequence::isNotBlank)?.toDoubleOrNull()?.let { return it }
                gsonError(reader.path, "Double", text)
            }
            else -> {
                return reader.nextDouble()
            }
        }
        // Reached by a null reader, a JSON null, or text that did not parse.
        return 0.0
    }
}
