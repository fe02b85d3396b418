/*
 * Holds the profile form's editable fields, mostly as strings, plus a user ID whose display text
 * is a placeholder until the ID is positive.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

data class ProfileFormState(
    val userId: Long = 0L,
    val nickName: String = "",
    val biography: String = "",
    val age: String = "",
    val gender: String = "",
    val location: String = "",
    val avatar: String = "",
    val clearAge: Boolean = false
) {
    val userIdDisplayText: String
        get() = if (userId > 0) userId.toString() else "未获取"
}
