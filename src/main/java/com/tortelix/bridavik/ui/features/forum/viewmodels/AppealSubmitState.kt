/*
 * The four stages of an appeal submission; only Failure carries data, a message string.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

sealed class AppealSubmitState {
	object Idle : AppealSubmitState()
	object Submitting : AppealSubmitState()
	object Success : AppealSubmitState()
	data class Failure(val message: String) : AppealSubmitState()
}
