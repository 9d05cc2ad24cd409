/*
 * Login-result callback whose three-argument default drops hostName and calls the required
 * two-argument method.
 */
package com.renlerex.feedback.interfaces;

import java.util.HashMap;

public interface OnLoginTaskComplete {
    void OnLoginResult(String message, HashMap<String,String> authKeys);
    default void OnLoginResult(String message, HashMap<String,String> authKeys, String hostName) { OnLoginResult(message, authKeys); }
}
