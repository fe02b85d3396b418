/*
 * Wraps the per-category quota list; an empty list or repeated categories are accepted unchecked.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2GroupQuota(
    val categories: List<Im2GroupQuotaCategory>
)
