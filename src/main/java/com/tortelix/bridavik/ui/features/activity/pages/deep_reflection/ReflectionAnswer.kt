package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

/**
 * 答案数据模型 - 记录用户选择
 *
 * ## 数据结构
 * 这个类存储用户在每个问题上的完整反思，包括：
 * - 选择了哪些选项（多选）
 * - 是否添加了自定义文本
 *
 * ## 示例场景
 * ```
 * 问题: "Why did you smoke?"
 * 用户操作:
 *   - 勾选选项: "Out of habit"
 *   - 勾选选项: "Boredom"
 *   - 在自定义文本框输入: "I need to improve this"
 *
 * 存储数据:
 * ReflectionAnswer(
 *   questionId = "q1",
 *   selectedOptions = setOf("Out of habit", "Boredom"),
 *   customText = "I need to improve this"
 * )
 * ```
 *
 * ## 完成度判断
 * 用户的某个问题被视为完成，当且仅当：
 * 1. selectedOptions 至少有1个元素（至少选了1个按钮）
 * 2. 或 customText 不为空白（填写了自定义文本）
 *
 * 本类提供了 isValid() 方法用来判断这个条件
 *
 * @property questionId 关联的问题 ID
 * @property selectedOptions 用户勾选的所有选项（可以有 0 个或多个）
 * @property customText 用户输入的自定义答案（可为空）
 */
data class ReflectionAnswer(
    /**
     * 问题 ID
     */
    val questionId: String,

    /**
     * 选中的选项集合 - 用户勾选的所有按钮内容
     *
     * 多选场景的关键特性：用户可以同时勾选多个选项
     * 例如："Stress" + "Boredom" + "Socializing"
     *
     * 初始值：空集合（什么都没选中）
     */
    val selectedOptions: Set<String> = emptySet(),

    /**
     * 自定义答案 - 用户在文本框中手动输入的内容
     *
     * 这是一个补充信息，用户可以在标准选项之外添加个人想法
     * 这个字段是可选的，默认为空字符串（用户可能只选按钮，不输入文本）
     *
     * 初始值：空字符串
     */
    val customText: String = ""
) {

    /**
     * 验证问题是否已完成（用户是否给出了任何答案）
     *
     * ## 判断逻辑
     * 问题完成的条件（满足任意一个即可）：
     * 1. 勾选了至少1个选项（selectedOptions.isNotEmpty()）
     * 2. 输入了自定义文本（customText.isNotBlank()）
     *
     * 使用 isNotBlank() 而不是 isNotEmpty()，因为：
     * - isNotEmpty()：只检查长度 > 0
     * - isNotBlank()：检查既不为空也不全是空白字符
     *
     * 例如用户输入"   "（3个空格），isNotEmpty() 会返回 true，但 isNotBlank() 返回 false，
     * 这种无实质内容的输入也视为"没有答案"
     *
     * @return true 表示问题有答案，false 表示未填写
     */
    fun isValid(): Boolean =
        selectedOptions.isNotEmpty() || customText.isNotBlank()
}
