package com.tortelix.bridavik.ui.viewmodels.profile

/** 固定入口选择页的可见状态。*/
data class PinnedHomeActivitiesUiState(
    val sections: List<PinnedHomeActivitySection> = emptyList(),
    val message: String? = null,
)
