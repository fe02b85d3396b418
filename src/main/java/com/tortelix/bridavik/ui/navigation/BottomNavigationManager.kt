/*
 * A process-wide singleton that holds the bottom bar's items and selected index as Compose state
 * and renders them. Callers first supply items through updateNavigationItems, then sync the
 * highlight by route with updateSelectedIndex. BottomNavigationBar reads both states, so it
 * recomposes when they change. A tap goes through onNavigationItemClick, which bounds-checks the
 * index and hands the item's route to NavigationManager.
 */
package com.tortelix.bridavik.ui.navigation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.tortelix.bridavik.ui.components.CustomNavigationBar
import com.tortelix.bridavik.ui.components.NavigationItem
import com.tortelix.bridavik.utils.ui.EdgeToEdgeUtils
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier

/**
 * 底部导航管理器
 * 统一管理底部导航的配置和事件处理
 */
class BottomNavigationManager private constructor() {
    
    private val navigationManager = NavigationManager.getInstance()
    
    /**
     * 导航项列表
     */
    private var navigationItems by mutableStateOf<List<NavigationItem>>(emptyList())
    
    /**
     * 当前选中索引
     */
    private var selectedIndex by mutableIntStateOf(0)
    
    /**
     * 更新导航项列表
     */
    fun updateNavigationItems(items: List<NavigationItem>) {
        navigationItems = items
    }
    
    /**
     * 更新选中状态
     */
    fun updateSelectedIndex(route: String) {
        // An unknown route gives -1 and leaves the previous selection in place; with duplicate
        // routes the first match wins.
        val index = navigationItems.indexOfFirst { it.route == route }
        if (index >= 0) {
            selectedIndex = index
        }
    }
    
    /**
     * 处理导航项点击
     */
    fun onNavigationItemClick(index: Int): Boolean {
        // For example, with three items, index 3 or -1 is logged and returns false without
        // navigating.
        if (index < 0 || index >= navigationItems.size) {
            Log.e(TAG, "无效的导航索引: $index")
            return false
        }
        
        val item = navigationItems[index]
        // Selection is not changed here; the result of navigateTo is passed straight back to the
        // caller.
        return navigationManager.navigateTo(item.route)
    }
    
    /**
     * 获取当前选中的导航项
     */
    fun getSelectedItem(): NavigationItem? {
        // Returns null when the list is empty or was replaced by a shorter one, since
        // selectedIndex is not reset when items are updated.
        return navigationItems.getOrNull(selectedIndex)
    }
    
    /**
     * 底部导航栏组合函数
     * 直接渲染底部导航栏，返回Unit
     * 
     * @param modifier 修饰符
     */
    @Composable
    fun BottomNavigationBar(
        modifier: Modifier = Modifier
    ) {
        // 获取当前导航项和索引
        val navigationItems = this.navigationItems
        val selectedIndex = this.selectedIndex
        
        // 获取主题颜色
        val backgroundColor = MaterialTheme.colorScheme.surface
        val itemColor = MaterialTheme.colorScheme.onSurface
        
        // 计算导航栏高度
        val navBarHeight = EdgeToEdgeUtils.calculateNavigationBarHeight()
        
        // 使用 CustomNavigationBar 组件，传递计算好的高度
        CustomNavigationBar(
            navigationItems = navigationItems,
            selectedIndex = selectedIndex,
            onNavigationItemClick = { index -> onNavigationItemClick(index) },
            modifier = modifier,
            backgroundColor = backgroundColor,
            itemColor = itemColor,
            height = navBarHeight
        )
    }
    
    companion object {
        private const val TAG = "BottomNavigationManager"
        
        @Volatile
        private var instance: BottomNavigationManager? = null
        
        /**
         * 获取单例实例
         */
        fun getInstance(): BottomNavigationManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from both constructing one.
            return instance ?: synchronized(this) {
                instance ?: BottomNavigationManager().also { instance = it }
            }
        }
    }
}
