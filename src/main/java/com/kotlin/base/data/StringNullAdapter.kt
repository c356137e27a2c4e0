/*
 * Treats JSON null as an empty string in both directions: a null token is consumed and read as "",
 * and a null value is written as "" rather than JSON null.
 */
package com.kotlin.base.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

internal class StringNullAdapter : TypeAdapter<String>() {

    @Throws(IOException::class)
    override fun read(reader: JsonReader): String = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            "" // null 时返回空字符串
        }
        else -> reader.nextString()
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: String?) {
        when (value) {
            null -> writer.value("") // null 时写入空字符串
            else -> writer.value(value)
        }
    }
}
