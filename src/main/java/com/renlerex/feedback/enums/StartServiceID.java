/*
 * Three constants with no fields, each beginning with start_by_.
 */
package com.renlerex.feedback.enums;

public enum  StartServiceID {
    start_by_dashboard_activity,
    start_by_setting_activity,
    start_by_lock_activity
}
