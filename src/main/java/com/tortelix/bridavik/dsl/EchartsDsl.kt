/*
 * Builds a JavaScript object-literal string rather than JSON: strings are single-quoted, keys are
 * unquoted and every entry ends in a comma. echarts opens the outer braces and hands one shared
 * StringBuilder to an EchartsUnit receiver. item and items append brace-wrapped entries into that
 * same builder.
 */
package com.tortelix.bridavik.dsl

fun echarts(action: EchartsUnit.() -> Unit) =
    StringBuilder().run {
        append("{")
        EchartsUnit(this).action()
        append("}").toString()
    }

/**
 * Backslashes are escaped first so the ones added for quotes and newlines are not doubled, e.g.
 * a'b becomes a\'b.
 */
private fun escapeJsString(s: String): String =
    s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

/**
 * Strings are escaped and single-quoted, and types not listed here become an empty string.
 */
fun getJsParameter(value: Any): String =
    when (value) {
        is String -> "'${escapeJsString(value)}'"
        is Number -> value.toString()
        is Boolean -> value.toString()
        is EchartsFunction -> value.toString()
        is List<*> -> {
            StringBuilder("[").apply {
                value.forEach {
                    // Null elements are dropped and each element keeps a trailing comma, so [1,
                    // null] renders as "[1,]".
                    if (it != null)
                        append("${getJsParameter(it)},")
                }
            }.append("]").toString()
        }
        is Map<*, *> -> {
            StringBuilder("{").apply {
                value.entries.forEach {
                    val k = it.key
                    val v = it.value
                    if (k != null && v != null)
                        append("${getJsParameter(k)}: ${getJsParameter(v)},")
                }
            }.append("}").toString()
        }
        else -> ""
    }

fun EchartsUnit.item(action: EchartsUnit.() -> Unit) {
    sb.append("{")
    this.action()
    sb.append("},")
}

fun <T> EchartsUnit.items(list: List<T>, action: EchartsUnit.(T) -> Unit) {
    list.forEach {
        sb.append("{")
        this.action(it)
        sb.append("},")
    }
}
