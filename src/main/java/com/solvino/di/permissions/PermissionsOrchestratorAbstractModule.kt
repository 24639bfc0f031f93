/*
 * Maps three permission interfaces to their implementations with @Binds, which must be abstract.
 * The configured orchestrator comes from a @Provides method in a separate module pulled in through
 * includes.
 */
package com.solvino.di.permissions

import com.solvino.permissions.ConfirmationConfig
import com.solvino.permissions.ConfirmationConfigFactory
import com.solvino.permissions.ConfirmationDialog
import com.solvino.permissions.ConfirmationDialogFactoryImpl
import com.solvino.permissions.SystemPermissions
import com.solvino.permissions.SystemPermissionsImpl

import dagger.Binds
import dagger.Module

/**
 * Binds the permission helpers; the orchestrator itself is provided by
 * the included [PermissionsOrchestratorModule].
 *
 * @see PermissionsOrchestrator
 */
@Module(includes = [PermissionsOrchestratorModule::class])
abstract class PermissionsOrchestratorAbstractModule {

  /**
   * These bindings carry no scope annotation here, so a new instance is supplied per injection
   * unless the implementation class is scoped itself.
   */
  @Binds abstract fun bindsRationaleFactory(
      dialogFactory: ConfirmationDialogFactoryImpl): ConfirmationDialog.Factory


  @Binds abstract fun bindsSystemPermissionCheckerImpl(
      checker: SystemPermissionsImpl): SystemPermissions

  /**
   * ConfirmationConfig.Factory is satisfied directly by the ConfirmationConfigFactory class.
   */
  @Binds abstract fun bindsConfirmationConfigFactory(
      factory: ConfirmationConfigFactory): ConfirmationConfig.Factory
}
