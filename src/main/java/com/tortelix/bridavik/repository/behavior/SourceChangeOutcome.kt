/*
 * A closed set of source change outcomes: applied, missing, or a conflict carrying a code.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface SourceChangeOutcome {
    data object Applied : SourceChangeOutcome

    data object Missing : SourceChangeOutcome

    data class Conflict(
        val code: String,
    ) : SourceChangeOutcome
}
