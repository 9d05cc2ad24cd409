// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout, not served on Maven Central):
// an ExpandableLayoutListener whose callbacks do nothing, for callers that override only some.
package com.github.aakira.expandablelayout;

public abstract class ExpandableLayoutListenerAdapter implements ExpandableLayoutListener {
    @Override
    public void onPreOpen() {
    }

    @Override
    public void onPreClose() {
    }
}
