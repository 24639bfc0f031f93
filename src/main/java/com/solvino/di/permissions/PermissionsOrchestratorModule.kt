/*
 * Builds the orchestrator by hand rather than with @Binds, so it can be configured after
 * construction. Dagger supplies the three dependencies; the dialog factory and system permissions
 * come from the abstract module's bindings.
 */
package com.solvino.di.permissions

import com.solvino.di.AppScope
import com.solvino.model.Storage
import com.solvino.permissions.ConfirmationDialog
import com.solvino.permissions.PermissionsOrchestrator
import com.solvino.permissions.PermissionsOrchestratorImpl
import com.solvino.permissions.SystemPermissions

import dagger.Module
import dagger.Provides

/**
 * Provides the app-scoped [PermissionsOrchestrator].
 *
 * @see PermissionsOrchestratorAbstractModule
 */
@Module
class PermissionsOrchestratorModule {

  @Provides
  @AppScope
  fun providesPermissionsOrchestrator(
      confirmationDialogFactory: ConfirmationDialog.Factory,
      systemPermissions: SystemPermissions,
      storage: Storage
  ): PermissionsOrchestrator {

    val impl =
        PermissionsOrchestratorImpl(confirmationDialogFactory, systemPermissions, storage)

    // Every injected orchestrator shares this setting, since @AppScope makes Dagger create this
    // configured instance once per component.
    impl.setAutoRequestOnDialogCancel(true)
    return impl
  }
}
