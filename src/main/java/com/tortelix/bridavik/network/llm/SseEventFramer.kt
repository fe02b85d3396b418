/*
 * Splits a growing text buffer into complete server-sent event frames. Each consumed frame and its
 * blank-line separator are removed, so a partial trailing frame stays in the buffer for the next
 * call.
 */
package com.tortelix.bridavik.network.llm

internal object SseEventFramer {
    private const val eventSeparatorLf = "\n\n"
    private const val eventSeparatorCrLf = "\r\n\r\n"
    private const val eventNewLineLf = "\n"
    private const val eventNewLineCrLf = "\r\n"

    fun extractCompleteFrames(pending: StringBuilder): List<String> {
        val frames = mutableListOf<String>()

        while (true) {
            // The loop ends when no blank-line separator remains. For example, "data: a\n\ndata:
            // b" yields "data: a" and leaves "data: b" pending.
            val separator = findSeparator(pending) ?: break
            val rawFrame = pending.substring(0, separator.index)
            val frame = rawFrame
                .replace(eventNewLineCrLf, eventNewLineLf)
                .trim()

            // Deleting through the separator makes the next search start at the following frame.
            pending.delete(0, separator.index + separator.length)

            // Frames that are only whitespace are consumed but not returned.
            if (frame.isNotEmpty()) {
                frames.add(frame)
            }
        }

        return frames
    }

    private fun findSeparator(builder: StringBuilder): Separator? {
        val lfIndex = builder.indexOf(eventSeparatorLf)
        val crLfIndex = builder.indexOf(eventSeparatorCrLf)

        return when {
            lfIndex == -1 && crLfIndex == -1 -> null
            lfIndex == -1 -> Separator(crLfIndex, eventSeparatorCrLf.length)
            crLfIndex == -1 -> Separator(lfIndex, eventSeparatorLf.length)
            // When both separators occur, the earlier one wins, so a buffer with mixed line
            // endings splits at the first boundary.
            crLfIndex < lfIndex -> Separator(crLfIndex, eventSeparatorCrLf.length)
            else -> Separator(lfIndex, eventSeparatorLf.length)
        }
    }

    data class Separator(val index: Int, val length: Int)
}
