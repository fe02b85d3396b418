package com.bridavik.ui.features.activity.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Teal background shared by the session lists. */
internal val SessionListGradient = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93))

/**
 * Numbered list of a collection's sessions with the current one ([selectedIndex], 1-based)
 * outlined. Loading, error (with retry) and empty states replace the list.
 */
@Composable
internal fun SessionListContent(
    title: String,
    titles: List<String>,
    selectedIndex: Int,
    isLoading: Boolean,
    errorMessage: String?,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onSelect: (index: Int) -> Unit,
    emptyContent: @Composable ColumnScope.() -> Unit = { Text("暂无内容", color = Color.White, modifier = Modifier.padding(24.dp)) },
    retryContent: @Composable RowScope.() -> Unit = { Text("重试", color = Color.White) },
) {
    Column(Modifier.fillMaxSize().background(Brush.verticalGradient(SessionListGradient)).statusBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
            }
            Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            when {
                isLoading && titles.isEmpty() -> CircularProgressIndicator(color = Color.White)
                errorMessage != null && titles.isEmpty() -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(errorMessage, color = Color.White, modifier = Modifier.padding(16.dp))
                    Button(onClick = onRetry, colors = ButtonDefaults.buttonColors(containerColor = Color.White.copy(alpha = 0.2f))) { retryContent() }
                }
                titles.isEmpty() -> Card(Modifier.padding(24.dp), colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.15f))) { emptyContent() }
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    itemsIndexed(titles) { index, itemTitle ->
                        val number = index + 1
                        val selected = number == selectedIndex
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White.copy(alpha = if (selected) 0.3f else 0.15f), RoundedCornerShape(14.dp))
                                .then(if (selected) Modifier.border(2.dp, Color.White, RoundedCornerShape(14.dp)) else Modifier)
                                .clickable { onSelect(number) }
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text("$number", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 12.dp))
                            Text(itemTitle, color = Color.White, fontSize = 16.sp)
                        }
                    }
                }
            }
        }
    }
}
