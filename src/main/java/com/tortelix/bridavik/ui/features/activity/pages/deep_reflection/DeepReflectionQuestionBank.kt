/*
 * Defines a fixed seven-question relapse questionnaire with preset options, and turns one question
 * and its answer into a labelled plain-text block. Each question carries a key, its prompt and its
 * options. Three of them also pass a hint for free text. Only the regret question passes an extra
 * true flag, and its options run from least to most regret. toAnswerLine combines the question's
 * options and isOrderedScale with the answer's picks and free text.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

val deepReflectionQuestionnaire: ReflectionQuestionnaire =
    ReflectionQuestionnaire(
        "deep_reflection_relapse_analysis",
        "破戒分析",
        kotlin.collections.listOf(
            ReflectionQuestion(
                "pre_state",
                "破戒前，你的状态如何？",
                kotlin.collections.listOf(
                    "很累",
                    "睡眠不足",
                    "压力大",
                    "焦虑",
                    "情绪低落",
                    "空虚",
                    "孤独",
                    "无聊",
                    "欲望很强",
                    "喝酒",
                    "熬夜",
                ),
            ),
            ReflectionQuestion(
                "first_trigger",
                "这次破戒最早的触发点是什么？",
                kotlin.collections.listOf(
                    "看见擦边或性感内容",
                    "情绪受挫（被骂 / 失败）",
                    "工作或学习压力",
                    "睡前躺床刷手机",
                    "无聊刷短视频",
                    "和伴侣有关",
                    "和喜欢的人有关",
                    "习惯性时间破戒（如周末、夜深）",
                ),
            ),
            ReflectionQuestion(
                "inner_sentence",
                "当时你脑子里最真实的一句话是什么？",
                kotlin.collections.listOf(
                    "就这一次",
                    "我太累了需要放松",
                    "反正已经这样了",
                    "我忍不住",
                ),
                "写一句当时脑子里的原话（可选，最多200字）",
            ),
            ReflectionQuestion(
                "actual_feeling",
                "这次破戒真正给了你什么感觉？",
                kotlin.collections.listOf(
                    "放松",
                    "麻木",
                    "兴奋",
                    "被满足",
                    "逃避现实",
                    "只是习惯动作",
                    "更空虚",
                    "更焦虑",
                    "厌恶自己",
                    "有罪恶感",
                ),
            ),
            ReflectionQuestion(
                "duration",
                "这次破戒大致持续了多久？",
                kotlin.collections.listOf(
                    "5 分钟以内",
                    "5–30 分钟",
                    "30 分钟 – 1 小时",
                    "1 小时以上",
                    "记不清",
                ),
                "补充时间或情境细节（可选，最多200字）",
            ),
            ReflectionQuestion(
                "regret_level",
                "现在你对刚才的行为有多后悔？",
                kotlin.collections.listOf(
                    "不后悔",
                    "有点后悔",
                    "很后悔",
                    "极度自责",
                ),
                "想说几句心里话也可以（可选，最多200字）",
                true,
            ),
            ReflectionQuestion(
                "five_minute_action",
                "如果回到起念的前5分钟，你能做什么就能明显降低概率？",
                kotlin.collections.listOf(
                    "直接睡觉",
                    "离开手机",
                    "出门走动",
                    "冷水洗脸",
                    "做运动",
                    "找人聊天",
                    "打开APP求助",
                    "我暂时想不到，需要建议",
                ),
            ),
        ),
    )

fun ReflectionQuestion.toAnswerLine(
    answer: ReflectionAnswer,
): String {
    // Filtering options rather than the answer keeps the picks in the question's own order and
    // drops any pick that is not one of its options.
    val selected = options.filter { it in answer.selectedOptions }
    val selectedText =
        when {
            // With no recognized pick the line still appears and reads 无, so each call yields a
            // selection line.
            selected.isEmpty() -> "无"
            // A single pick on an ordered scale also reports its position on the scale.
            isOrderedScale && selected.size == 1 -> {
                val one = selected.single()
                // The rank is 1-based: on a four-option scale, picking the third gives a line like
                // "…（共 4 档，第 3 档）". Two or more picks fall through to the plain joined list, with
                // no ranks.
                val rank = options.indexOf(one) + 1
                "$one（共 ${options.size} 档，第 $rank 档）"
            }
            else -> selected.joinToString("；")
        }
    // Because of the trim, whitespace-only free text counts as empty and its label is left out.
    val customText = answer.customText.trim()
    // Yields two lines, or three when there is free text, with no trailing newline, so callers
    // place any separator between blocks.
    return buildString {
        append("问题：")
        append(question)
        append("\n勾选项：")
        append(selectedText)
        if (customText.isNotEmpty()) {
            append("\n补充文本：")
            append(customText)
        }
    }
}
