/*
 * Declares a custom javax.inject scope annotation, kept at runtime, for Dagger components.
 */
package com.solvino.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserScope
