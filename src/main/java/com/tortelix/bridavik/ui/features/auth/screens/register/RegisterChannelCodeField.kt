package com.tortelix.bridavik.ui.features.auth.screens.register

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable

/**
 * Edits reach onValueChange unfiltered and uncapped; this field applies no channel-code rules.
 */
@Composable
internal fun RegisterChannelCodeField(
    value: String,
    onValueChange: (String) -> Unit,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        // The field draws nothing around the text itself.
        decorationBox = { innerTextField -> innerTextField() },
    )
}
