// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout, not served on Maven Central):
// callbacks at the start of an expand or collapse.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    /**
     * Called when an expand animation starts.
     */
    void onPreOpen();

    /**
     * Called when a collapse animation starts.
     */
    void onPreClose();
}
