// Stand-in for the Microsoft identity common library (com.microsoft.identity:common4j), which went
// with MSAL: the observer interface the tree's ITelemetryAggregatedObserver$_CC calls.
package com.microsoft.identity.common.java.telemetry.observers;

import java.util.Map;

public interface ITelemetryAggregatedObserver {
    void onReceived(Map<String, String> telemetryData);
}
