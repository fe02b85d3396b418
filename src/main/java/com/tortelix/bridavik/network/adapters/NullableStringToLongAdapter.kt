/*
 * Converts JSON values that may arrive as numbers, numeric strings, blank strings or null into a
 * nullable Long, and writes a Long? back as a JSON number or JSON null. Deserialization checks in
 * order: missing or JSON null first, then non-primitives, then numbers versus strings. Unlike
 * StringToLongAdapter, absent and blank values stay null instead of becoming 0L, so callers can
 * tell "not sent" apart from zero.
 */
package com.tortelix.bridavik.network.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * 支持 null 值的 Gson 适配器 - 用于将 String / 数字 转换为 Long 类型或 null
 *
 * 关键区别：null 输入 → null 输出（而非 0L）
 */
class NullableStringToLongAdapter : JsonSerializer<Long?>, JsonDeserializer<Long?> {
    
    /**
     * 将 JsonElement 反序列化为 Long，支持 null
     *
     * @param json JSON 元素
     * @param typeOfT 目标类型 (必须是 Long?)
     * @param context 反序列化上下文
     * @return Long 值，如果输入为 null 或空字符串则返回 null
     */
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Long? {
        // null 或 JSON null 都返回 null
        if (json == null || json.isJsonNull) {
            return null
        }

        // 确保是 JsonPrimitive 类型
        if (!json.isJsonPrimitive) {
            // Objects and arrays are rejected rather than mapped to null, so a field with the
            // wrong structure still fails parsing.
            throw JsonParseException(
                "无法将 ${json.javaClass.simpleName} 转换为Long类型"
            )
        }

        val primitive = json.asJsonPrimitive

        return when {
            // 数字类型直接返回
            primitive.isNumber -> {
                // Gson's long conversion truncates fractional numbers toward zero, e.g. 7.9
                // becomes 7.
                primitive.asLong
            }

            // 字符串类型尝试解析
            primitive.isString -> {
                val stringValue = primitive.asString
                // Whitespace-only strings such as "  " are treated like empty strings.
                if (stringValue.isBlank()) {
                    null  // 空字符串返回 null
                } else {
                    try {
                        // toLong does not trim, so a padded value like " 42" passes the blank
                        // check but fails here and is rethrown with the original exception as its
                        // cause.
                        stringValue.toLong()
                    } catch (e: NumberFormatException) {
                        throw JsonParseException(
                            "无法将字符串 '$stringValue' 转换为Long类型",
                            e
                        )
                    }
                }
            }

            // 其他类型抛出异常
            else -> {
                // Reached for booleans such as true, which are primitives but neither numbers nor
                // strings.
                throw JsonParseException(
                    "无法将 ${json.javaClass.simpleName} 转换为Long类型"
                )
            }
        }
    }

    /**
     * 将 Long 序列化为 JsonElement
     * null 值会序列化为 JsonNull，非 null 值序列化为 JsonPrimitive
     */
    override fun serialize(
        src: Long?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return if (src == null) {
            JsonNull.INSTANCE  // null → JsonNull
        } else {
            JsonPrimitive(src)  // 非null → JsonPrimitive(src)
        }
    }
}
