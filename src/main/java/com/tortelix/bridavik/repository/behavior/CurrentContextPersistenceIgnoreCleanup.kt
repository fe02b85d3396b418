package com.tortelix.bridavik.repository.behavior

// Cleanup hook that ignores the reported retention time.
internal val ignoreCurrentContextCleanup: suspend (Long?) -> Unit = {}
