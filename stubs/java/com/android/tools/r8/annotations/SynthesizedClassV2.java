// Stand-in for the R8 annotation com.android.tools.r8.annotations.SynthesizedClassV2 (not in any
// served artifact): the marker R8 puts on classes it synthesizes, here on the ITelemetry*$_CC
// default-method holders. It has no effect at run time.
package com.android.tools.r8.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SynthesizedClassV2 {
    int kind();

    String versionHash();
}
