/*
 * Emits the parameters and body as unquoted JavaScript function source.
 */
package com.tortelix.bridavik.dsl

class EchartsFunction(
    private val params: List<String>,
    private val block: String
) {
    override fun toString(): String =
        "function (${params.joinToString()}) { $block }"
}
