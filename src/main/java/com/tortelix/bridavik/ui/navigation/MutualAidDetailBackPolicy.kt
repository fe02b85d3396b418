/*
 * Picks how a mutual-aid detail card goes back, based on the route it was opened from; any
 * unmatched route, null included, returns to the mutual-aid screen.
 */
package com.tortelix.bridavik.ui.navigation

/**
 * 互助广场独立详情卡的返回目标策略。
 */
object MutualAidDetailBackPolicy {
    private const val FORUM_ROUTE_PREFIX = "forum_"

    fun forImConversation(sourceRoute: String?): MutualAidDetailBackAction = when (sourceRoute) {
        "im2_conversation_list", "im2_conversation_list_emergency" -> MutualAidDetailBackAction.PopBackStack
        else -> MutualAidDetailBackAction.ReturnToMutualAid
    }

    fun forForumPostDetail(sourceRoute: String?): MutualAidDetailBackAction = when {
        sourceRoute == "mutual_aid" -> MutualAidDetailBackAction.ReturnToMutualAid
        // A null route makes the safe call yield null, which the == true check treats as no match.
        sourceRoute?.startsWith(FORUM_ROUTE_PREFIX) == true -> MutualAidDetailBackAction.PopBackStack
        else -> MutualAidDetailBackAction.ReturnToMutualAid
    }
}
