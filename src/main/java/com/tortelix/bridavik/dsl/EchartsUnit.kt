package com.tortelix.bridavik.dsl

/**
 * Every builder writes into this one StringBuilder, so nested blocks share it.
 */
class EchartsUnit(val sb: StringBuilder) {

    infix fun String.to(value: Any) {
        sb.append("$this: ${getJsParameter(value)},")
    }

    infix fun String.to(value: EchartsUnit.() -> Unit) {
        sb.append("$this: {")
        this@EchartsUnit.apply(value)
        sb.append("},")
    }

    /**
     * Like to, but wraps the block in brackets, so the block adds items.
     */
    infix fun String.toList(value: EchartsUnit.() -> Unit) {
        sb.append("$this: [")
        this@EchartsUnit.apply(value)
        sb.append("],")
    }
}
