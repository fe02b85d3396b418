package com.tortelix.bridavik.repository.dopamine

/** 送达回调，转交给本仓库的 publishLocalState。 */
internal val CustomCheckinRepository.outboxDeliveryCallback: (String) -> Unit
    get() = ::publishLocalState
