/*
 * Decodes an Int leniently: JSON numbers go through nextInt, numeric strings are parsed, and null
 * or unparseable text yields 0. Unlike the Double reader, a JSON null returns 0 without logging,
 * and only bad text reaches gsonError.
 */
package com.kotlin.base.data

import android.text.TextUtils
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

internal class IntAdapter : TypeAdapter<Int>() {

    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: Int?) {
        out?.value(value)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): Int {
        when {
            reader == null -> {
            }
            reader.peek() == JsonToken.NULL -> reader.nextNull()
            reader.peek() == JsonToken.STRING -> {
                val value = reader.nextString()
                value.takeIf {
                    it.isNotBlank()
                }?.toIntOrNull()?.let { return it }
                gsonError(reader.path, "Int", value)
            }
            else -> return reader.nextInt()
        }
        return 0
    }

}
