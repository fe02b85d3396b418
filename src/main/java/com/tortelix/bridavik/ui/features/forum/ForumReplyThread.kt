/*
 * Groups a flat list of forum replies into threads keyed by each reply's top-level ancestor, found
 * by following parentReplyId links. Thread building and root lookup both deduplicate by id first,
 * then share the same ancestor walk.
 */
package com.tortelix.bridavik.ui.features.forum


data class ForumReplyThread(
    val root: ForumCommentUi,
    val descendants: List<ForumCommentUi>
)

/**
 * Only replies that resolve to themselves become thread roots, and descendants keep input order;
 * e.g. A, B (parent A), C (parent B) yield one thread, A with [B, C].
 */
fun buildForumReplyThreads(replies: List<ForumCommentUi>): List<ForumReplyThread> {
    val uniqueReplies = replies.distinctBy { it.id }
    val repliesById = uniqueReplies.associateBy { it.id }
    val descendantsByRootId = uniqueReplies
        .groupBy { reply -> topLevelReplyId(reply, repliesById) }
    return uniqueReplies.mapNotNull { reply ->
        descendantsByRootId[reply.id]
            ?.filterNot { it.id == reply.id }
            ?.let { descendants -> ForumReplyThread(root = reply, descendants = descendants) }
    }
}

/**
 * A root with no descendants is left out.
 */
fun expandedRootReplyIds(replies: List<ForumCommentUi>): Set<Long> {
    return buildForumReplyThreads(replies)
        .filter { it.descendants.isNotEmpty() }
        .mapTo(mutableSetOf()) { it.root.id }
}

/**
 * Returns null when replyId is not among the replies.
 */
fun rootReplyIdFor(replyId: Long, replies: List<ForumCommentUi>): Long? {
    val uniqueReplies = replies.distinctBy { it.id }
    val repliesById = uniqueReplies.associateBy { it.id }
    return repliesById[replyId]?.let { topLevelReplyId(it, repliesById) }
}

// Walks up the parent chain; falls back to the reply itself if the chain loops.
private fun topLevelReplyId(reply: ForumCommentUi, repliesById: Map<Long, ForumCommentUi>): Long {
    var current = reply
    val visited = mutableSetOf<Long>()
    // add returns false on a repeated id, so a parent cycle ends the loop and the starting reply
    // is used as its own root.
    while (visited.add(current.id)) {
        val parentId = current.parentReplyId ?: return current.id
        // A parent missing from the list makes the current reply the root.
        current = repliesById[parentId] ?: return current.id
    }
    return reply.id
}
