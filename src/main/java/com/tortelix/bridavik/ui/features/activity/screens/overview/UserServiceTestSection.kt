/*
 * Provides a test card for the health value: it shows the current value from the user-data view
 * model, lets the user type an amount and raises or lowers the local value through that view
 * model, or sends the shown value to the server through the user-service view model. The typed
 * text is local composition state, and only a positive integer parsed from it enables the adjust
 * buttons. The private helpers check the amount for null again before calling the view model.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel

/**
 * 净气值测试区：输入正整数后增减本地净气值，或把当前净气值同步到服务器。
 */
@Composable
fun UserServiceTestSection() {
    val userDataViewModel: UserDataViewModel = hiltViewModel()
    val userServiceViewModel: UserServiceViewModel = hiltViewModel()
    // The shown value and the value the sync button sends both come from this collected state, so
    // sync sends the value current at the last recomposition.
    val userData by userDataViewModel.uiState.collectAsState()
    // The typed text survives recomposition through remember, and it is not cleared after an
    // adjustment, so the same amount can be applied repeatedly.
    var input by remember { mutableStateOf("") }
    // Only a positive integer enables the adjust buttons.
    val amount = input.trim().toIntOrNull()?.takeIf { it > 0 }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = "当前净气值：${userData.healthValue}", style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(
                value = input,
                onValueChange = { input = it },
                label = renderAdjustLabel,
                placeholder = renderIntegerHint,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = { increaseHealthValue(amount, userDataViewModel) },
                    enabled = amount != null,
                    content = renderPositiveButtonLabel
                )
                Button(
                    onClick = { decreaseHealthValue(amount, userDataViewModel) },
                    enabled = amount != null,
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                    content = renderNegativeButtonLabel
                )
            }
            // Sync is always enabled and ignores the typed amount; it sends the whole current
            // value.
            OutlinedButton(onClick = { userServiceViewModel.updateHealthValue(userData.healthValue) }) {
                Text(text = "同步净气值到服务器")
            }
        }
    }
}

/**
 * The null check makes the helper do nothing without a valid amount; input "0" or "-5" parses to a
 * number that takeIf turns into null.
 */
private fun increaseHealthValue(amount: Int?, viewModel: UserDataViewModel) {
    if (amount != null) viewModel.increaseHealthValue(amount)
}

private fun decreaseHealthValue(amount: Int?, viewModel: UserDataViewModel) {
    if (amount != null) viewModel.decreaseHealthValue(amount)
}
