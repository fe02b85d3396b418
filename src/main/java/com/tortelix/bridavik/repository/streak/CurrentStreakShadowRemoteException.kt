package com.tortelix.bridavik.repository.streak

/**
 * Private to this file, so only code in this file can throw it or catch it by type.
 */
private class CurrentStreakShadowRemoteException(reason: String) : IllegalStateException(reason)
