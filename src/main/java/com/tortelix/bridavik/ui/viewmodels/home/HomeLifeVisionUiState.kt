package com.tortelix.bridavik.ui.viewmodels.home

/** 首页愿景状态。 */
data class HomeLifeVisionUiState(val goalText: String? = null)
