/*
 * Appends key-value entries to the shared builder; nested lambdas reuse this receiver, so nesting
 * only adds brackets around comma-terminated entries.
 */
package com.tortelix.bridavik.dsl

class EchartsUnit(val sb: StringBuilder) {

    fun to(key: String, value: Any) {
        sb.append("$key: ${getJsParameter(value)},")
    }

    fun to(key: String, value: EchartsUnit.() -> Unit) {
        sb.append("$key: {")
        this@EchartsUnit.apply(value)
        sb.append("},")
    }

    fun toList(key: String, value: EchartsUnit.() -> Unit) {
        sb.append("$key: [")
        this@EchartsUnit.apply(value)
        sb.append("],")
    }
}
