/*
 * One reviewed activity, with its artificial and known flags and its dates.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import java.time.LocalDate

data class CheckinReviewActivity(
    val id: String,
    val name: String,
    val artificial: Boolean,
    val known: Boolean,
    val dates: List<LocalDate>
)
