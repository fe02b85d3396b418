package com.tortelix.bridavik.repository.streak

/**
 * Internal to the module; RetrofitCurrentStreakShadowRemote throws it to report a failed fetch.
 */
internal class CurrentStreakShadowRemoteException(reason: String) : IllegalStateException(reason)
