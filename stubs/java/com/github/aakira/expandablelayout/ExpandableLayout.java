// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout, not served on Maven Central):
// what an expandable view offers to its callers. ExpandableRelativeLayout implements it.
package com.github.aakira.expandablelayout;

public interface ExpandableLayout {
    /**
     * Expands when collapsed, collapses when expanded.
     */
    void toggle();

    /**
     * Opens the view to the full height of its content, animated.
     */
    void expand();

    /**
     * Closes the view to zero height, animated.
     */
    void collapse();

    /**
     * The settled state: it changes when an expand or collapse animation finishes.
     */
    boolean isExpanded();

    void setListener(ExpandableLayoutListener listener);
}
