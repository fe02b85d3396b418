/*
 * A function object of two arguments whose kind picks its behaviour: kinds 0 to 2 pass the list
 * and both arguments to a content function, and any other kind searches the first argument, a
 * character sequence, for the list's strings from the index given as the second argument.
 */
package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.ui.features.profile.screens.recovery.addictionProfileContent
import com.tortelix.bridavik.ui.features.profile.screens.recovery.labeledFactsContent

class StringSearchFunction(
    @JvmField val list: List<*>,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            // Kinds 0, 1 and 2 cast the arguments the same way and differ only in which function
            // receives them.
            0 -> return homeOverlaysListContent(list, first as x1.l_2, second as Int)
            1 -> return addictionProfileContent(list, first as x1.l_2, second as Int)
            2 -> return labeledFactsContent(list, first as x1.l_2, second as Int)
            else -> {
                // Finds the earliest occurrence of any of the strings at or after startIndex
                // and returns (index, matched length), or null if none occurs.
                val sequence = first as CharSequence
                val startIndex = second as Int
                @Suppress("UNCHECKED_CAST")
                val strings = list as List<String>
                val found: Pair<Int, String>? = if (strings.size == 1) {
                    val string = strings.single()
                    val index = sequence.indexOf(string, startIndex, false)
                    if (index >= 0) index to string else null
                } else {
                    // A negative start index is clamped to 0, and the range includes the length so
                    // an empty string can still match at the end.
                    val indices = startIndex.coerceAtLeast(0)..sequence.length
                    var match: Pair<Int, String>? = null
                    for (index in indices) {
                        // The first matching string in list order wins, so with "a" listed before
                        // "ab", a match at the same index has length 1.
                        val matchingString = strings.firstOrNull { s ->
                            if (sequence is String) {
                                s.regionMatches(0, sequence, index, s.length, false)
                            } else {
                                s.regionMatches(0, sequence, index, s.length, false)
                            }
                        }
                        if (matchingString != null) {
                            match = index to matchingString
                            break
                        }
                    }
                    match
                }
                return found?.let { it.first to it.second.length }
            }
        }
    }
}
