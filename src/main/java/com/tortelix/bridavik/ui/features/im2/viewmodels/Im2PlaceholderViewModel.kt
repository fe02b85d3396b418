package com.tortelix.bridavik.ui.features.im2.viewmodels

import androidx.lifecycle.ViewModel
import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import com.tortelix.bridavik.domain.im2.usecase.SyncIm2ConversationsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The IM placeholder destination's view model, built by Hilt with the conversation sync use case
 * and the IM repository. No screen reads it.
 */
@HiltViewModel
class Im2PlaceholderViewModel @Inject constructor(
    private val syncUseCase: SyncIm2ConversationsUseCase,
    private val repository: Im2Repository,
) : ViewModel()
