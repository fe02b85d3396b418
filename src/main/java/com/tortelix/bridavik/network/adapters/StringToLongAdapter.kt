/*
 * Converts JSON numbers and numeric strings into a non-null Long for Gson, and writes Longs back
 * as JSON numbers. Missing or JSON null input becomes 0L, so an absent field cannot be told apart
 * from an explicit zero, while the nullable adapter keeps them distinct. Objects, arrays and
 * booleans are rejected with JsonParseException.
 */
package com.tortelix.bridavik.network.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * 自定义 Gson 适配器 - 用于将 String / 数字 转换为 Long 类型
 *
 * 支持的转换：
 * - String → Long (e.g., "529" → 529L)
 * - Number → Long (e.g., 529.0 → 529L)
 * - null → 0L
 */
class StringToLongAdapter : JsonSerializer<Long>, JsonDeserializer<Long> {

    /**
     * 将 JsonElement 反序列化为 Long
     *
     * @param json JSON 元素
     * @param typeOfT 目标类型 (必须是 Long)
     * @param context 反序列化上下文
     * @return Long 值，如果输入为 null 则返回 0L
     */
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Long {
        // null 或 JSON null 返回 0L
        if (json == null || json.isJsonNull) {
            return 0L
        }

        // 确保是 JsonPrimitive 类型
        if (!json.isJsonPrimitive) {
            throw JsonParseException(
                "无法将 ${json.javaClass.simpleName} 转换为Long类型"
            )
        }

        val primitive = json.asJsonPrimitive

        return when {
            // 数字类型直接返回
            primitive.isNumber -> {
                // Fractional numbers truncate toward zero, e.g. 529.9 becomes 529.
                primitive.asLong
            }

            // 字符串类型尝试解析
            primitive.isString -> {
                try {
                    // There is no blank check here, so "" or "  " fails toLong and is rethrown as
                    // JsonParseException; padded digits such as " 7" fail the same way.
                    primitive.asString.toLong()
                } catch (e: NumberFormatException) {
                    throw JsonParseException(
                        "无法将字符串 '${primitive.asString}' 转换为Long类型",
                        e
                    )
                }
            }

            // 其他类型抛出异常
            else -> {
                throw JsonParseException(
                    "无法将 ${json.javaClass.simpleName} 转换为Long类型"
                )
            }
        }
    }

    /**
     * 将 Long 序列化为 JsonElement
     */
    override fun serialize(
        src: Long?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src)
    }
}
