/*
 * Decides whether a profile form differs from the loaded profile data and whether a save must
 * clear the stored age.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.network.api.UserProfileData

object ProfileEditSavePolicy {

    fun hasProfileChanges(
        form: ProfileFormState,
        data: UserProfileData?
    ): Boolean {
        if (data == null) return true
        // Null data fields compare as empty strings, so blank form fields match them, and a set
        // clearAge flag always counts as a change.
        return form.nickName != (data.nickName.orEmpty()) ||
                form.biography != (data.biography.orEmpty()) ||
                form.age != (data.age?.toString().orEmpty()) ||
                form.clearAge ||
                form.gender != (data.gender.orEmpty()) ||
                form.location != (data.location.orEmpty())
    }

    /**
     * A blank age next to a stored age means clearing, e.g. form age "" with data age 30 gives
     * true.
     */
    fun shouldClearAge(
        form: ProfileFormState,
        data: UserProfileData?
    ): Boolean = form.clearAge || (form.age.isBlank() && data?.age != null)
}
