/*
 * Collects per-item predicates and whole-list transforms through chainable calls. build returns a
 * function that first keeps the items passing every predicate, then applies the transforms in the
 * order they were added. Transform order matters: limit(3) followed by sortById sorts only the
 * first three items, while sortById followed by limit(3) keeps the three smallest ids. The
 * returned function reads these lists live, so calls made after build still change its behaviour.
 */
package com.tortelix.bridavik.ui.features.activity.config

class SelectorBuilder {

    /**
     * Combined with AND: an item must pass every predicate, wherever it was added in the chain.
     */
    private val itemPredicates =
        mutableListOf<(ActivityConfig.ActivityButton, SelectionContext) -> Boolean>()

    private val listTransforms =
        mutableListOf<(List<ActivityConfig.ActivityButton>, SelectionContext) -> List<ActivityConfig.ActivityButton>>()

    fun requireClickedByUser(clicked: Boolean): SelectorBuilder {
        itemPredicates.add { item, _ -> item.clickedByUser == clicked }
        return this
    }

    fun requireSelectedBySystem(selected: Boolean): SelectorBuilder {
        itemPredicates.add { item, _ -> item.selectedBySystem == selected }
        return this
    }

    fun excludeIds(vararg ids: String): SelectorBuilder {
        val set = ids.toSet()
        itemPredicates.add { item, _ -> item.id !in set }
        return this
    }

    fun includeIds(vararg ids: String): SelectorBuilder {
        val set = ids.toSet()
        // With no ids the set is empty, so every item is rejected, and combining it with
        // excludeIds of the same id also yields nothing.
        itemPredicates.add { item, _ -> item.id in set }
        return this
    }

    fun includeCategories(vararg categories: ActivityConfig.ActivityCategoryId): SelectorBuilder {
        itemPredicates.add { item, _ ->
            val categoryId = item.categoryId
            // An item with no category never passes, and an empty categories argument rejects
            // every item.
            categoryId != null && categoryId in categories
        }
        return this
    }

    fun sortById(ascending: Boolean = true): SelectorBuilder {
        listTransforms.add { list, _ ->
            if (ascending) list.sortedBy { it.id } else list.sortedByDescending { it.id }
        }
        return this
    }

    fun sortByTitle(ascending: Boolean = true): SelectorBuilder {
        listTransforms.add { list, _ ->
            if (ascending) list.sortedBy { it.title } else list.sortedByDescending { it.title }
        }
        return this
    }

    fun limit(maxInputSize: Int): SelectorBuilder {
        // A negative count becomes 0, which gives an empty list; a count above the size keeps
        // everything.
        listTransforms.add { list, _ -> list.take(maxInputSize.coerceAtLeast(0)) }
        return this
    }

    fun randomPick(count: Int): SelectorBuilder {
        listTransforms.add { list, _ ->
            val shuffled = list.toMutableList()
            // The shuffle works on a copy, so the input list is untouched, and each call can
            // return a different pick.
            shuffled.shuffle()
            shuffled.take(count.coerceAtLeast(0))
        }
        return this
    }

    /** 先按所有谓词过滤，再依次执行列表变换。 */
    fun build(): (List<ActivityConfig.ActivityButton>, SelectionContext) -> List<ActivityConfig.ActivityButton> {
        return { all, ctx ->
            val allPredicatesMatch = { item: ActivityConfig.ActivityButton, c: SelectionContext ->
                itemPredicates.all { it(item, c) }
            }
            var current: List<ActivityConfig.ActivityButton> = all
            // With no predicates the input list passes through as it is, without a filtered copy.
            if (itemPredicates.isNotEmpty()) {
                current = current.filter { allPredicatesMatch(it, ctx) }
            }
            listTransforms.forEach { step -> current = step(current, ctx) }
            current
        }
    }
}
