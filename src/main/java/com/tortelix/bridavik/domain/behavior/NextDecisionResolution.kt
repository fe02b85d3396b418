/*
 * Sealed outcome of a next-decision lookup. Ready always carries a record, NoDecision carries a
 * code and maybe a record, and Unavailable and Unsupported carry only a code.
 */
package com.tortelix.bridavik.domain.behavior

sealed interface NextDecisionResolution {
    /**
     * Unavailable and Unsupported keep these defaults, so they never allow commands or report a
     * generation source.
     */
    val allowedCommands: Set<NextDecisionCommandKind>
        get() = emptySet()

    val generationSource: NextDecisionSource?
        get() = null

    data class Ready(
        val record: NextDecisionRecord,
        override val allowedCommands: Set<NextDecisionCommandKind>,
        override val generationSource: NextDecisionSource? = null,
    ) : NextDecisionResolution

    data class NoDecision(
        val code: String,
        val record: NextDecisionRecord? = null,
        override val allowedCommands: Set<NextDecisionCommandKind> = emptySet(),
        override val generationSource: NextDecisionSource? = null,
    ) : NextDecisionResolution

    data class Unavailable(val code: String) : NextDecisionResolution

    data class Unsupported(val code: String) : NextDecisionResolution
}
