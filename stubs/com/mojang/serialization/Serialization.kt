// Stand-in for DataFixerUpper
package com.mojang.serialization

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.util.function.Consumer

interface DynamicOps<T> {
    fun create(value: Any): T
}

object JsonOps : DynamicOps<JsonElement> {
    override fun create(value: Any): JsonElement = Gson().toJsonTree(value)
}

class DataResult<R>(private val result: R?, private val error: String) {
    fun ifSuccess(action: Consumer<in R>) {
        result?.let(action::accept)
    }

    fun getOrThrow(): R = result ?: throw IllegalStateException(error)
}
