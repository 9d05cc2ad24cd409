/*
 * Version callback whose single default method ignores the version unless overridden.
 */
package com.renlerex.feedback.interfaces;

public interface OnGetAppVersionListner {
    default void onGetAppVersionSucess(String version){};
}
