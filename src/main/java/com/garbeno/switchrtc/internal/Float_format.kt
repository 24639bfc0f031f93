/*
 * Fixed-decimal formatting in the default locale: 3.14159f with digits 2 gives "3.14".
 */
package com.garbeno.switchrtc.internal

fun Float.format(digits: Int) = java.lang.String.format("%.${digits}f", this)
