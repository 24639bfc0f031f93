package com.solvino.di

import javax.inject.Scope

/**
 * A scoping annotation for objects whose lifetime should
 * match the [com.solvino.SolviNo] application.
 */
@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
