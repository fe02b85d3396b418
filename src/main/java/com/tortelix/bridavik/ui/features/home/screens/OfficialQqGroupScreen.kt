/*
 * Offers the official QQ groups and tries to open each group's join page in QQ.
 * OfficialQqGroupScreen draws one card per entry of OfficialQqGroups, and a join tap calls
 * openQqGroup. Its Boolean result picks the path: true calls onJoined, while false stores the
 * group in unavailableGroup, which shows a dialog offering to copy the group number. Copying also
 * counts as joining and calls onJoined; cancelling or dismissing only closes the dialog.
 */
package com.tortelix.bridavik.ui.features.home.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The groups this screen offers; keys are placeholders until real ones are configured. */
internal val OfficialQqGroups = listOf(
    QqGroupEntry(
        name = "戒色互助官方群",
        groupNumber = "000000000",
        key = "GROUP_KEY_PLACEHOLDER",
        joinHint = "和正在坚持的伙伴互相监督、交流经验",
        purpose = QqGroupPurpose.COMMUNITY_SUPPORT,
    ),
    QqGroupEntry(
        name = "产品反馈群",
        groupNumber = "000000000",
        key = "GROUP_KEY_PLACEHOLDER",
        joinHint = "遇到问题或有建议，可以在这里反馈给管理员",
        purpose = QqGroupPurpose.PRODUCT_FEEDBACK,
    ),
)

/**
 * Opens QQ's join page for [group]. Returns false when QQ is not installed and the group has no
 * web page to open instead.
 */
internal fun openQqGroup(context: Context, group: QqGroupEntry): Boolean {
    // The group key is escaped with Uri.encode before it is appended, so characters in it cannot
    // break the query of the fixed URI.
    val uri = Uri.parse(
        "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" +
            Uri.encode(group.key)
    )
    // FLAG_ACTIVITY_NEW_TASK lets the launch work even when context is not an Activity.
    val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Only ActivityNotFoundException, raised when no app handles this URI, is caught here. Any
    // other exception from the first launch reaches the caller.
    return try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        // A group without a webFallbackUrl ends here with false, which makes the screen show the
        // copy dialog.
        val web = group.webFallbackUrl ?: return false
        // Any failure of the web launch also gives false instead of throwing.
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(web)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }.isSuccess
    }
}

/**
 * The official QQ groups. Joining opens QQ; without QQ the group number is offered for copying.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfficialQqGroupScreen(
    onBack: () -> Unit,
    onJoined: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val singletons = `ComposableSingletons$OfficialQqGroupScreenKt`
    // The labels are read from locals, so these lambdas capture them and the compiler does not hoist
    // them into a ComposableSingletons class of this file: the decompiled code declares that class itself.
    val joinLabel = "加入群聊"
    val noQqTitle = "未检测到QQ"
    val copyLabel = "复制群号"
    val cancelLabel = "取消"
    // Holds a group while the no-QQ dialog is shown for it. remember keeps the value across
    // recompositions but not across configuration changes.
    var unavailableGroup by remember { mutableStateOf<QqGroupEntry?>(null) }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = singletons.title,
                navigationIcon = { IconButton(onClick = onBack, content = singletons.backIcon) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Index 0 marks the first group as the primary one, so list order decides which card
            // gets the badge.
            OfficialQqGroups.forEachIndexed { index, group ->
                Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
                    Column(Modifier.padding(16.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(group.name, fontWeight = FontWeight.SemiBold, fontSize = 17.sp, modifier = Modifier.weight(1f))
                            if (index == 0) singletons.primaryGroupBadge()
                        }
                        Spacer(Modifier.height(6.dp))
                        Text(group.joinHint, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        Spacer(Modifier.height(12.dp))
                        // Either onJoined runs at once or the dialog takes over; a failed open
                        // does nothing else.
                        Button(onClick = { if (openQqGroup(context, group)) onJoined() else unavailableGroup = group }, modifier = Modifier.fillMaxWidth()) {
                            Text(joinLabel)
                        }
                    }
                }
            }
        }
    }
    // Drawn after the Scaffold, so the dialog sits over the screen. The group captured here is the
    // one whose join failed.
    unavailableGroup?.let { group ->
        AlertDialog(
            onDismissRequest = { unavailableGroup = null },
            title = { Text(noQqTitle) },
            text = { Text("请安装QQ后搜索群号 ${group.groupNumber} 加入。") },
            confirmButton = {
                TextButton(onClick = {
                    clipboard.setText(AnnotatedString(group.groupNumber))
                    unavailableGroup = null
                    onJoined()
                }) { Text(copyLabel) }
            },
            dismissButton = { TextButton(onClick = { unavailableGroup = null }) { Text(cancelLabel) } },
        )
    }
}

/** Small "official" label next to the main group's name. */
@Composable
fun PrimaryGroupBadge() {
    // Uses the primary color as the fill and onPrimary for the text. The background comes before
    // the padding, so the fill covers the inset.
    Text(
        "官方",
        color = MaterialTheme.colorScheme.onPrimary,
        fontSize = 12.sp,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
    )
}
