/*
 * Six constants with no fields or behaviour, declared in this order with ordinals 0 to 5.
 */
package com.renlerex.feedback.enums;

public enum OkButtonActions {
    feedback_will_sync_next_time,
    dashboard_update_form_on_version_change_action,
    device_deactivated,
    no_action,
    go_to_setting_for_permissions,
    on_account_migration
}
