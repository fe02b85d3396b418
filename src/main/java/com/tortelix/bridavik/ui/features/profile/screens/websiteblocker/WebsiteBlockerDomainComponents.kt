/*
 * Builds the domain-rule part of the website blocker page: a card for entering a new domain
 * pattern, one row per saved BlockedDomain, a list header, an empty-state placeholder, a delete
 * confirmation dialog, and small icon and label pieces for buttons and dialogs. Every composable
 * here is stateless. The input text, the error message and each rule's enabled flag come in as
 * parameters, and edits, toggles, adds and deletes go back out through callbacks. The caller
 * therefore owns all state and must recompose with new values for anything to change on screen.
 * Colors come from the shared palette in WebsiteBlockerProtectionComponents.kt, read through the
 * private aliases at the end of this file.
 */
package com.tortelix.bridavik.ui.features.profile.screens.websiteblocker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.PublicOff
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.repository.BlockedDomain

@Composable
fun DeleteIcon() {
    // Tints with the error color at 80% alpha, the same tint as the trash icon in
    // BlockedDomainRow, but draws the outlined glyph.
    Icon(
        imageVector = Icons.Filled.DeleteOutline,
        contentDescription = "删除",
        tint = WebsiteBlockerError.copy(alpha = 0.8f)
    )
}

/**
 * The RowScope receiver means this can only be called inside row content, such as the content
 * lambda of a material3 Button, which is RowScope-based.
 */
@Composable
fun RowScope.DeleteButtonText() {
    Text("删除")
}

@Composable
fun DeleteConfirmText() {
    // The text fills the full width so that TextAlign.Center centers it in the container. Without
    // fillMaxWidth the Text would wrap its own content, and the alignment would have no visible
    // effect on a short single line.
    Text(
        text = "确定要删除这条域名屏蔽规则吗？此操作无法撤销。",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}

@Composable
fun RowScope.CancelButtonText() {
    Text("取消")
}

@Composable
fun ErrorIcon() {
    // contentDescription is null, so accessibility services treat the icon as decorative and
    // announce nothing for it.
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = null,
        tint = WebsiteBlockerError
    )
}

@Composable
fun ConfirmDeleteButtonText() {
    // Like DeleteConfirmText, it fills the available width so the centered alignment spans the
    // whole button content rather than only the label's own width.
    Text(
        "确认删除",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}

/**
 * Places a 20dp add icon, a 4dp gap and a medium-weight label side by side, relying on the
 * surrounding RowScope for horizontal layout.
 */
@Composable
fun RowScope.AddButtonContent() {
    Icon(Icons.Default.Add, contentDescription = "添加", modifier = Modifier.size(20.dp))
    Spacer(modifier = Modifier.width(4.dp))
    Text("添加", fontWeight = FontWeight.Medium)
}

@Composable
fun ExampleHintText() {
    // Shows a wildcard example in the secondary gray, the same color as the hint line at the
    // bottom of AddBlockedDomainCard.
    Text(
        text = "例如: *.example.com",
        color = WebsiteBlockerTextGray
    )
}

/** 添加屏蔽域名卡片 */
@Composable
fun AddBlockedDomainCard(
    inputDomain: String,
    errorMessage: String?,
    onInputChange: (String) -> Unit,
    onAdd: () -> Unit
) {
    // The card is driven entirely by its parameters. inputDomain is shown as given, and a non-null
    // errorMessage both turns the field's border red and reveals the message below. onAdd receives
    // no argument, so the caller must read its own current input when the button is pressed. No
    // validation happens in this composable.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = websiteBlockerCardBg),
        border = BorderStroke(1.dp, Color(0xFF1F2942))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = "添加屏蔽域名",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                color = websiteBlockerTextWhite
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The field is controlled: typed text goes to onInputChange and only appears once
                // the caller feeds it back as inputDomain. weight(1f) gives the field all the
                // width left after the button and the 12dp gap.
                OutlinedTextField(
                    value = inputDomain,
                    onValueChange = onInputChange,
                    modifier = Modifier.weight(1f),
                    textStyle = LocalTextStyle.current.copy(color = websiteBlockerTextWhite),
                    placeholder = { Text("例如: douyin.com") },
                    singleLine = true,
                    isError = errorMessage != null,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color(0xFF0F152B),
                        unfocusedContainerColor = Color(0xFF0F152B),
                        cursorColor = websiteBlockerCyan,
                        focusedBorderColor = websiteBlockerCyan,
                        unfocusedBorderColor = Color(0xFF2A3655),
                        errorBorderColor = websiteBlockerError
                    )
                )
                // The 56dp height matches the default minimum height of a material3
                // OutlinedTextField, so the button lines up with the single-line field;
                // Alignment.Top on the row keeps their top edges together.
                Button(
                    onClick = onAdd,
                    modifier = Modifier.height(56.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = websiteBlockerCyan,
                        contentColor = Color.Black
                    ),
                    contentPadding = PaddingValues(horizontal = 16.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = "添加",
                        tint = Color.Black
                    )
                }
            }
            // AnimatedVisibility keeps its content composed while the exit animation runs, so the
            // Text below recomposes with errorMessage already null during the fade. The elvis
            // fallback gives Text the non-null String it needs in that case.
            AnimatedVisibility(visible = errorMessage != null) {
                Text(
                    text = errorMessage ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    color = websiteBlockerError,
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
            Text(
                text = "支持精确域名 (example.com) 和通配符 (*.example.com)",
                style = MaterialTheme.typography.bodySmall,
                color = websiteBlockerTextGray
            )
        }
    }
}

/** 屏蔽域名列表项 */
@Composable
fun BlockedDomainRow(
    domain: BlockedDomain,
    onEnabledChange: (Boolean) -> Unit,
    onDelete: () -> Unit
) {
    // One card per rule. domain.isEnabled alone decides the circle background, icon tint and text
    // color, so a disabled rule is drawn in gray and an enabled one in cyan and white. The row
    // holds no state: toggling and deleting go straight to the callbacks, and onDelete asks for no
    // confirmation itself.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = websiteBlockerCardBg),
        border = BorderStroke(1.dp, Color(0xFF1F2942))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(
                        if (domain.isEnabled) {
                            websiteBlockerCyan.copy(alpha = 0.15f)
                        } else {
                            Color(0xFF2A3655)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Language,
                    contentDescription = null,
                    tint = if (domain.isEnabled) websiteBlockerCyan else websiteBlockerTextGray,
                    modifier = Modifier.size(20.dp)
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) lets the domain text take the width left after the icon, switch and
            // delete button, which pushes those controls to the right edge.
            Text(
                text = domain.domain,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Medium,
                color = if (domain.isEnabled) websiteBlockerTextWhite else websiteBlockerTextGray,
                modifier = Modifier.weight(1f)
            )
            // checked mirrors domain.isEnabled, and onEnabledChange receives the requested new
            // value. The switch only moves once the caller passes in an updated BlockedDomain.
            Switch(
                checked = domain.isEnabled,
                onCheckedChange = onEnabledChange,
                modifier = Modifier.alpha(0.9f),
                colors = websiteBlockerSwitchColors()
            )
            Spacer(modifier = Modifier.width(4.dp))
            IconButton(
                onClick = onDelete,
                modifier = Modifier.size(40.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = "删除",
                    tint = websiteBlockerError.copy(alpha = 0.8f)
                )
            }
        }
    }
}

/** 屏蔽列表标题 */
@Composable
fun BlockedDomainsHeader() {
    // The 8dp spacer above the title separates the header from whatever precedes it in the list.
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "屏蔽列表",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = websiteBlockerTextWhite,
            modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 4.dp)
        )
    }
}

/** 删除确认对话框 */
@Composable
fun DeleteBlockedDomainDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // onDismissRequest and the cancel button both call onDismiss, so tapping outside or pressing
    // back counts as cancelling. Neither callback carries a domain, so the caller must remember
    // which rule the dialog was opened for.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { 
            Text(
                "确认删除",
                color = websiteBlockerTextWhite
            )
        },
        text = { 
            Text(
                "确定要删除这条屏蔽规则吗？",
                color = websiteBlockerTextGray
            )
        },
        confirmButton = {
            Button(
                onClick = onConfirm,
                colors = ButtonDefaults.buttonColors(
                    containerColor = websiteBlockerError,
                    contentColor = Color.White
                )
            ) {
                Text("删除")
            }
        },
        dismissButton = {
            OutlinedButton(
                onClick = onDismiss,
                colors = ButtonDefaults.outlinedButtonColors(contentColor = websiteBlockerTextWhite),
                border = BorderStroke(1.dp, websiteBlockerTextGray)
            ) {
                Text("取消")
            }
        },
        icon = { Icon(Icons.Filled.Warning, null, tint = websiteBlockerError) },
        shape = RoundedCornerShape(24.dp),
        containerColor = websiteBlockerCardBg,
        titleContentColor = websiteBlockerTextWhite,
        textContentColor = websiteBlockerTextGray
    )
}

/** 空状态列表 */
@Composable
fun EmptyBlockedDomains() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .background(websiteBlockerCardBg),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.PublicOff,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = websiteBlockerTextGray.copy(alpha = 0.6f)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "列表空空如也",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            color = websiteBlockerTextWhite
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The embedded line break forces the hint onto two lines. TextAlign.Center, together with
        // the column's centered alignment, keeps both lines centered.
        Text(
            text = "添加您想要屏蔽的网址，\n开启 DNS 过滤即可阻断访问",
            style = MaterialTheme.typography.bodyMedium,
            color = websiteBlockerTextGray,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}

// The page's palette under the names this file reads; the values are the ones
// WebsiteBlockerProtectionComponents.kt declares.
private val websiteBlockerCardBg = WebsiteBlockerCardBg
/**
 * Being private, these lowercase names are visible only in this file. Since their sources are
 * vals, each alias always holds the same color as its source.
 */
private val websiteBlockerCyan = WebsiteBlockerCyan
private val websiteBlockerError = WebsiteBlockerError
private val websiteBlockerTextGray = WebsiteBlockerTextGray
private val websiteBlockerTextWhite = WebsiteBlockerTextWhite
