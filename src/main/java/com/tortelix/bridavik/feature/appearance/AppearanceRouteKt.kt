/*
 * Renders the appearance settings screen, where the user picks a theme mode plus one day and one
 * night preset theme. AppearanceRoute obtains the view model. AppearanceRouteContent turns the
 * view model's three observed values and two theme lists into an AppearanceUiState.
 * AppearanceScreen draws only from that state and sends every tap back through callbacks bound to
 * the view model's setters. The screen holds no selection state of its own, and every option row
 * goes through OptionRow, whose enabled flag only decides whether a divider follows the row.
 */
package com.tortelix.bridavik.feature.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.core.designsystem.QuittrPresetTheme
import com.tortelix.bridavik.core.designsystem.components.SettingSection
import com.tortelix.bridavik.core.preferences.api.AppThemeMode

/**
 * Entry point that resolves the view model through Hilt and hands it, with the back callback, to
 * AppearanceRouteContent.
 */
@Composable
internal fun AppearanceRoute(
    onNavigateBack: () -> Unit,
) {
    // hiltViewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model is reused across recompositions.
    val viewModel: AppearanceViewModel = hiltViewModel<AppearanceViewModel>()
    AppearanceRouteContent(
        onNavigateBack = onNavigateBack,
        viewModel = viewModel,
    )
}

/**
 * Takes the view model as a parameter, so it can be composed with an instance that was not
 * obtained through hiltViewModel.
 */
@Composable
internal fun AppearanceRouteContent(
    onNavigateBack: () -> Unit,
    viewModel: AppearanceViewModel,
) {
    // collectAsState without an initial value reads the StateFlow's current value, so the first
    // frame already shows the stored mode and theme ids. Each later emission recomposes this
    // function and builds a fresh AppearanceUiState.
    val appThemeMode by viewModel.appThemeMode.collectAsState<AppThemeMode>()
    val selectedDayThemeId by viewModel.selectedDayThemeId.collectAsState<String>()
    val selectedNightThemeId by viewModel.selectedNightThemeId.collectAsState<String>()
    // Unlike the three selection values above, dayThemes and nightThemes are read straight from
    // the view model on each composition rather than collected.
    AppearanceScreen(
        uiState = AppearanceUiState(
            selectedMode = appThemeMode,
            selectedDayThemeId = selectedDayThemeId,
            selectedNightThemeId = selectedNightThemeId,
            dayThemes = viewModel.dayThemes,
            nightThemes = viewModel.nightThemes,
        ),
        onNavigateBack = onNavigateBack,
        onSelectMode = viewModel::setAppThemeMode,
        onSelectDayTheme = viewModel::setSelectedDayThemeId,
        onSelectNightTheme = viewModel::setSelectedNightThemeId,
    )
}

/**
 * Everything shown comes from uiState, and a tap only invokes a callback, so a radio selection
 * moves only after the caller passes in a changed uiState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AppearanceScreen(
    uiState: AppearanceUiState,
    onNavigateBack: () -> Unit,
    onSelectMode: (AppThemeMode) -> Unit,
    onSelectDayTheme: (String) -> Unit,
    onSelectNightTheme: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        TopAppBar(
            title = { Text(text = "外观") },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        )

        // Padding is applied before verticalScroll, so the 16/12 dp inset stays fixed while the
        // sections scroll inside it. spacedBy puts 16 dp between sections.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            SettingSection(title = "模式") {
                ThemeModeOption(
                    title = "跟随系统",
                    subtitle = "随系统深色模式自动切换",
                    mode = AppThemeMode.System,
                    selectedMode = uiState.selectedMode,
                    onSelect = onSelectMode,
                )
                ThemeModeOption(
                    title = "固定日间",
                    subtitle = "始终使用选中的日间主题",
                    mode = AppThemeMode.Light,
                    selectedMode = uiState.selectedMode,
                    onSelect = onSelectMode,
                )
                // showDivider is false on this last mode row only, so no divider is drawn under
                // the final option of the section.
                ThemeModeOption(
                    title = "固定夜间",
                    subtitle = "始终使用选中的夜间主题",
                    mode = AppThemeMode.Dark,
                    selectedMode = uiState.selectedMode,
                    onSelect = onSelectMode,
                    showDivider = false,
                )
            }

            // A row's radio is selected when its theme id equals selectedId; if no id matches, no
            // row in the section is selected.
            ThemeSelectionSection(
                title = "日间主题",
                themes = uiState.dayThemes,
                selectedId = uiState.selectedDayThemeId,
                onSelect = onSelectDayTheme,
            )
            ThemeSelectionSection(
                title = "夜间主题",
                themes = uiState.nightThemes,
                selectedId = uiState.selectedNightThemeId,
                onSelect = onSelectNightTheme,
            )

            // Adds 12 dp after the last section on top of the 16 dp spacedBy gap, so the night
            // list ends 28 dp above the bottom of the scrolling content.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

@Composable
private fun ThemeModeOption(
    title: String,
    subtitle: String,
    mode: AppThemeMode,
    selectedMode: AppThemeMode,
    onSelect: (AppThemeMode) -> Unit,
    showDivider: Boolean = true,
) {
    // showDivider is passed on as OptionRow's enabled, which only decides whether a divider is
    // drawn; the row stays clickable either way. A row counts as selected when its mode equals
    // selectedMode, so at most one of the three mode rows is checked.
    OptionRow(
        selected = mode == selectedMode,
        title = title,
        subtitle = subtitle,
        enabled = showDivider,
        onClick = { onSelect(mode) },
    )
}

/**
 * Each preset row shows its swatch in the trailing slot and reports the theme's id, not its list
 * index, when tapped.
 */
@Composable
private fun ThemeOption(
    theme: QuittrPresetTheme,
    selected: Boolean,
    onSelect: (String) -> Unit,
    enabled: Boolean,
) {
    OptionRow(
        selected = selected,
        title = theme.displayName,
        subtitle = if (theme.isNight) "夜间主题" else "日间主题",
        enabled = enabled,
        onClick = { onSelect(theme.id) },
        trailing = {
            ThemeSwatch(
                primary = theme.colorScheme.primary,
                secondary = theme.colorScheme.surface,
            )
        },
    )
}

@Composable
private fun ThemeSelectionSection(
    title: String,
    themes: List<QuittrPresetTheme>,
    selectedId: String,
    onSelect: (String) -> Unit,
) {
    SettingSection(title = title) {
        // enabled is true for every index below lastIndex, so a divider follows each row but the
        // last. With three themes, indexes 0 and 1 get one and index 2 does not. An empty list
        // draws the section with no rows.
        themes.forEachIndexed { index, theme ->
            ThemeOption(
                theme = theme,
                selected = theme.id == selectedId,
                onSelect = onSelect,
                enabled = index < themes.lastIndex,
            )
        }
    }
}

/**
 * Shared row for mode and theme options. The trailing slot is placed before the text, at the row's
 * start, and enabled controls only the divider, never clickability.
 */
@Composable
private fun OptionRow(
    selected: Boolean,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    enabled: Boolean,
    trailing: (@Composable () -> Unit)? = null,
) {
    Column {
        // The whole row and the RadioButton below share the same onClick, so a tap anywhere on the
        // row selects that option.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only theme rows pass this slot, so mode rows start their text directly after the 16
            // dp padding.
            if (trailing != null) {
                trailing()
                Spacer(modifier = Modifier.width(14.dp))
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            RadioButton(selected = selected, onClick = onClick)
        }
        // Divider separating this row from the next one
        if (enabled) {
            // The 58 dp start inset equals 16 dp row padding plus the 28 dp swatch plus the 14 dp
            // spacer, which lines the divider up with the text of theme rows. On mode rows, which
            // have no swatch, the divider starts 42 dp to the right of their text.
            HorizontalDivider(
                modifier = Modifier.padding(start = 58.dp),
                thickness = 0.5.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
            )
        }
    }
}

@Composable
private fun ThemeSwatch(primary: Color, secondary: Color) {
    // The outer 28 dp circle is filled with the theme's surface color. The 5 dp padding on each
    // side leaves 28 − 2 × 5 = 18 dp, exactly the size of the inner primary-color circle, so the
    // surface color shows as a 5 dp ring.
    Box(
        modifier = Modifier
            .size(28.dp)
            .background(secondary, CircleShape)
            .padding(5.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(modifier = Modifier.size(18.dp).background(primary, CircleShape))
    }
}
