/*
 * Stand-in for ThrowableExtension of the Android desugar runtime, which no package registry here
 * serves. The project only imports it and calls no member, so the class is empty.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }
}
