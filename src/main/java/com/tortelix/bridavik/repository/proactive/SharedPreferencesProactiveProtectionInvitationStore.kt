package com.tortelix.bridavik.repository.proactive

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferencesProactiveProtectionInvitationStore @Inject constructor(
    @ApplicationContext context: Context
) : ProactiveProtectionInvitationStore {
    private val preferences = context.getSharedPreferences(
        PREFERENCES_NAME,
        Context.MODE_PRIVATE
    )

    override fun hide(userId: String, riskWindowId: String, riskWindowRevision: Long) {
        // Invalid input is ignored and nothing is written.
        if (!valid(userId, riskWindowId, riskWindowRevision)) return
        preferences.edit()
            .putLong(
                key(userId, riskWindowId, riskWindowRevision),
                InvitationDismissalPolicy.INSTANCE.hiddenUntil(System.currentTimeMillis())
            )
            .apply()
    }

    override fun isHidden(userId: String, riskWindowId: String, riskWindowRevision: Long): Boolean {
        // Input that fails validation reports hidden, so an invitation with a blank id or a
        // non-positive revision is never shown.
        if (!valid(userId, riskWindowId, riskWindowRevision)) {
            return true
        }
        return InvitationDismissalPolicy.INSTANCE.isHidden(
            preferences.getLong(key(userId, riskWindowId, riskWindowRevision), 0L),
            System.currentTimeMillis()
        )
    }

    /**
     * The window revision is part of the key, so a later revision with the same id keeps its own
     * dismissal. The raw user id appears in the key.
     */
    private fun key(userId: String, riskWindowId: String, riskWindowRevision: Long): String =
        "invite_hidden_until:$userId:$riskWindowId:$riskWindowRevision"

    private fun valid(userId: String, riskWindowId: String, riskWindowRevision: Long): Boolean =
        userId.isNotBlank() && riskWindowId.isNotBlank() && riskWindowRevision > 0L

    private companion object {
        const val PREFERENCES_NAME = "proactive_protection_invitation_preferences"
    }
}
