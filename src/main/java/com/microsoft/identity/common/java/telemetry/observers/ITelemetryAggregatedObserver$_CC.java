package com.microsoft.identity.common.java.telemetry.observers;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.Map;

// Class file was synthesized by R8 to hold default interface method implementations.
@SynthesizedClassV2(kind = 8, versionHash = "ea87655719898b9807d7a88878e9de051d12af172d2fab563c9881b5e404e7d4")
public final /* synthetic */ class ITelemetryAggregatedObserver$_CC {
    public static /* synthetic */ void $default$onReceived(ITelemetryAggregatedObserver iTelemetryAggregatedObserver, Object obj) {
        // The cast throws ClassCastException for any non-Map argument, while null passes straight
        // through to the Map overload.
        iTelemetryAggregatedObserver.onReceived((Map) obj);
    }
}
