/*
 * Holds a constant list of commitment message templates and exposes it through a static getter.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 激活目标的承诺模板。
 */
public final class ActivateGoalCommitmentTemplatesKt {

    /**
     * Eight entries at indexes 0 to 7, each a short note to one's future self laid out as a
     * greeting line, a blank line, a body, a blank line and a dash-led signature.
     */
    private static final List<String> ACTIVATE_GOAL_COMMITMENT_TEMPLATES= CollectionsKt.listOf(new String[]{
            "给未来的自己：\n\n你做到了！这份自律将继续带你前行。\n\n——一个为你骄傲的人",
            "给未来的我：\n\n辛苦是值得的，你兑现了对自己的承诺。继续保持下去。\n\n——为你自豪",
            "致达成目标的自己：\n\n今天，你战胜了诱惑，也赢得了自己。\n\n——敬佩你的人",
            "给坚持到底的自己：\n\n这条路不容易，但你没有放弃。太棒了！\n\n——为你喝彩",
            "致胜利的自己：\n\n记住此刻的力量，它会带你走得更远。\n\n——永远支持你",
            "给蜕变后的自己：\n\n自控让你变得更强，而这仅仅是开始。\n\n——为你点赞",
            "给破茧重生的自己：\n\n你选择了成长，新的生活正在徐徐展开。\n\n——钦佩你的人",
            "致自律的冠军：\n\n只要下定决心，一切皆有可能。继续前进吧！\n\n——向你致敬"
    });

    /**
     * Returns the static field directly, so every caller receives the same list object.
     */
    public static final List<String> getACTIVATE_GOAL_COMMITMENT_TEMPLATES() {
        return ACTIVATE_GOAL_COMMITMENT_TEMPLATES;
    }

}
