/*
 * Callback receiving an untyped Object value whenever a field-list update occurs.
 */
package com.renlerex.feedback.interfaces;

public interface onFieldListUpdate {
        void onUpdate(Object value);
}
