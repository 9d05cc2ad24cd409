// Stand-in for the R8 marker annotation (not served on Maven Central) that the tree's
// ITelemetry*Observer$_CC classes carry: R8 puts it on classes it synthesised.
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
