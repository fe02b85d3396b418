/*
 * Holds the resolved total, human and AI-care reply counts, each of which may be null.
 */
package com.tortelix.bridavik.data.forum

internal data class ResolvedReplyCounts(
    val total: Int?,
    val human: Int?,
    val aiCare: Int?
)
