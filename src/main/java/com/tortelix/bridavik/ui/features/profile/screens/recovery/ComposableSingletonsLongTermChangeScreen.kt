/*
 * Holds fixed composable lambdas for the long-term change screen: a title, a back icon, button
 * labels and one lazy-list section heading. Each value is built once when the object is first used
 * and refers only to literal text, so callers can pass the same instance on every recomposition.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

// Shared, capture-free composable lambdas used by the long-term change screen.
internal object `ComposableSingletons$LongTermChangeScreenKt` {

    internal val `lambda$1753960780`: @Composable () -> Unit = {
        Text("长期变化")
    }

    /**
     * The second argument is the icon's content description, which accessibility services read
     * aloud; it names the recovery progress screen as where the back action leads.
     */
    internal val `lambda$_34812373`: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回系统恢复进度")
    }

    internal val `lambda$_1179088225`: @Composable RowScope.() -> Unit = {
        Text("重新同步")
    }

    internal val `lambda$_2144241967`: @Composable RowScope.() -> Unit = {
        Text("重新同步")
    }

    /**
     * The LazyItemScope receiver fits this lambda to the content of an item in a lazy list, here a
     * fixed section title.
     */
    internal val `lambda$393666037`: @Composable LazyItemScope.() -> Unit = {
        SectionHeading("四维事实")
    }

    internal val `lambda$_473960031`: @Composable RowScope.() -> Unit = {
        Text("重新同步")
    }

    internal val `lambda$628762742`: @Composable RowScope.() -> Unit = {
        Text("查看来源")
    }

    internal val `lambda$_1194538114`: @Composable RowScope.() -> Unit = {
        Text("重新读取来源")
    }

    internal val `lambda$_1918434897`: @Composable RowScope.() -> Unit = {
        Text("前往原记录纠正")
    }

    internal val `lambda$429681724`: @Composable RowScope.() -> Unit = {
        Text("收起来源")
    }

    internal val `lambda$_578327249`: @Composable RowScope.() -> Unit = {
        Text("前往原页面查看年度理由")
    }
}
