/*
 * Implementers switch a visibility flag, run a delayed idle step and finish their activity.
 */
package com.renlerex.feedback.interfaces;

public interface OnInactiveAppAlertVisibilityChange {
    public void setInvisibleflag();
    public void setVisibleflag();
    public void delayedIdle();
    public void finishActivity();
}
