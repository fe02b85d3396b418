/*
 * FilterGroup over the given list with no behaviour of its own.
 */
package app.gpu.filters;

import java.util.List;

public final class ListFilterGroup extends FilterGroup {
    public ListFilterGroup(List list) {
        super(list);
    }
}
