package com.tortelix.bridavik.repository.behavior

// Suspending callback that ignores the value it receives.
internal val outboxProcessorNoOp: suspend (Long) -> Unit = { }
