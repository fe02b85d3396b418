/*
 * Three outcomes: Required and Optional each carry a release, None carries nothing.
 */
package com.tortelix.bridavik.update

sealed interface UpdateDecision {
    data class Required(val release: UpdateRelease) : UpdateDecision
    data class Optional(val release: UpdateRelease) : UpdateDecision
    data object None : UpdateDecision
}
