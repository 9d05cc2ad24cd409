/*
 * Two constants with no fields or behaviour: online_mode, then offline_mode.
 */
package com.renlerex.feedback.enums;

public enum AppMode {
    online_mode,
    offline_mode
}
