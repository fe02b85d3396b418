/*
 * FilterGroup over the given list with no behaviour of its own.
 */
package app.gpu.filters;

import java.util.List;

public final class TexelFilterGroup extends FilterGroup {
    public TexelFilterGroup(List list) {
        super(list);
    }
}
