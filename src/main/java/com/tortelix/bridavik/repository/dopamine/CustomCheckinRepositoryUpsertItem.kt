/*
 * Creates or edits one custom check-in item, validating its name, kind and icon before writing the
 * whole item list back. A null id appends a new item with a random UUID, and a known id replaces
 * that item in place.
 */
package com.tortelix.bridavik.repository.dopamine

import java.time.LocalDate
import java.util.UUID

internal fun CustomCheckinRepository.upsertItem(
    userId: String,
    name: String,
    kind: String,
    icon: String?,
    id: String?,
    primary: Boolean,
): CustomCheckinItem {
    // The name is measured after trimming and must be 1 to 60 characters.
    require(
        userId.isNotBlank() && name.trim().isNotBlank() && name.trim().length <= 60 &&
            kind in CustomCheckinRepository.KINDS
    )
    val current = items(userId).toMutableList()
    // With no icon given, an edit keeps the item's current icon and a new item gets the default.
    val normalizedIcon = icon ?: id?.let { wanted -> current.firstOrNull { it.id == wanted }?.icon } ?: "🎯"
    // Icons already used by some item stay allowed even if they are not in the choice list.
    require(normalizedIcon in CustomCheckinRepository.EMOJI_CHOICES || current.any { it.icon == normalizedIcon }) {
        "请选择一个 emoji 图标"
    }
    val duplicateName = name.trim()
    // Trimmed names must be unique within one kind, and the edited item is excluded so it can keep
    // its own name.
    require(current.none { it.id != id && it.name == duplicateName && it.kind == kind }) { "同类活动名称已存在" }
    val index = current.indexOfFirst { it.id == id }
    // A non-null id must match an existing item.
    require(id == null || index >= 0)
    // Edits are refused while an unfinished draft selects the item or it has been saved today.
    if (index >= 0) {
        val pending = draftModes(userId)
            .any { questionnaireDraftNow(userId, it)?.selectedIds?.contains(id) == true }
        require(!pending) { "未完成问卷正在使用此活动，请先完成或放弃草稿" }
        require((day(userId, LocalDate.now()).savedCounts[id] ?: 0) == 0) { "今天已保存过此项目，明天再修改分类或名称" }
    }
    val item = CustomCheckinItem(id ?: UUID.randomUUID().toString(), name.trim(), kind, normalizedIcon, primary)
    if (index >= 0) current[index] = item else current += item
    // A failed synchronous commit fails the check and throws.
    check(prefs.edit().putString(itemsKey(userId), gson.toJson(current)).commit())
    return item
}
