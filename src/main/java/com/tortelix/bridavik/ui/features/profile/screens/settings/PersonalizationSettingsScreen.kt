/*
 * Shows the personalization-data settings page, whose only live control clears the current
 * context. The public entry point gets a PersonalizationConsentViewModel, from Hilt unless a
 * caller passes one. It collects the view model's erasure state and hands that state down, with
 * clearContext as a callback, to a private stateless scaffold. State flows down into the UI and
 * the clear action flows back up to the view model, so the scaffold and everything below it never
 * touch the view model directly. The two small render helpers at the bottom only supply the top
 * bar's title text and back icon.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.core.designsystem.components.SettingSection
import com.tortelix.bridavik.ui.viewmodels.profile.CurrentContextErasureUiState
import com.tortelix.bridavik.ui.viewmodels.profile.PersonalizationConsentViewModel

@Composable
fun PersonalizationSettingsScreen(
    onNavigateBack: () -> Unit,
    viewModel: PersonalizationConsentViewModel = hiltViewModel()
) {
    // collectAsState subscribes to erasureState for as long as this composable is in the
    // composition, and the by delegate reads the latest value, so each new emission recomposes the
    // screen with the updated erasure state.
    val state by viewModel.erasureState.collectAsState()

    // Passing a method reference instead of the view model keeps the scaffold dependent only on
    // plain state and a lambda.
    PersonalizationScaffold(
        onNavigateBack = onNavigateBack,
        state = state,
        onClearContext = viewModel::clearContext
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun PersonalizationScaffold(
    onNavigateBack: () -> Unit,
    state: CurrentContextErasureUiState,
    onClearContext: () -> Unit
) {
    // In the content Column, padding(innerPadding) comes before verticalScroll so that scrolling
    // starts below the top bar, and the 16dp padding comes after it so the margin scrolls with the
    // content instead of shrinking the viewport.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { renderPersonalizationDataTitle() },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        // Back navigation is left entirely to the caller's onNavigateBack; this
                        // screen does not pop anything itself.
                        renderBackButton()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A fixed notice saying that personalization follows from the signed agreement and
            // needs no separate opt-in, which is why the page has no on/off switch.
            Text(
                text = "依据你已签署的用户协议及隐私政策，净心会结合本账户的行为记录、行动结果和你提供的当前情境生成个性化建议、健康分和破戒预测，无需在应用内另行开启。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )

            // ── 当前情境清除 ──
            SettingSection(
                title = "当前情境"
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The erasure state and callback are forwarded unchanged, so how a clear in
                    // progress or a finished clear is shown is decided inside
                    // CurrentContextErasureSetting.
                    CurrentContextErasureSetting(
                        state = state,
                        onClearContext = onClearContext
                    )
                }
            }
        }
    }
}

@Composable
private fun renderPersonalizationDataTitle() {
    Text("个性化数据")
}

@Composable
private fun renderBackButton() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}
