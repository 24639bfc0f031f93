/*
 * Builds a PermissionsOrchestrator for Dagger from a ConfirmationDialog.Factory, a
 * SystemPermissions and a Storage. The constructor or create() stores the
 * PermissionsOrchestratorModule and the three providers. get() then resolves them and forwards the
 * values, with the module, to the static providesPermissionsOrchestrator, which calls the module's
 * method and rejects a null result.
 */
package com.solvino.di.permissions;

import com.solvino.model.Storage;
import com.solvino.permissions.ConfirmationDialog;
import com.solvino.permissions.PermissionsOrchestrator;
import com.solvino.permissions.SystemPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsOrchestratorModule_ProvidesPermissionsOrchestratorFactory
    implements Factory<PermissionsOrchestrator> {
  private final PermissionsOrchestratorModule module;

  /**
   * Supplies the Factory type nested in ConfirmationDialog, not a dialog itself.
   */
  private final Provider<ConfirmationDialog.Factory> confirmationDialogFactoryProvider;

  private final Provider<SystemPermissions> systemPermissionsProvider;

  private final Provider<Storage> storageProvider;

  public PermissionsOrchestratorModule_ProvidesPermissionsOrchestratorFactory(
      PermissionsOrchestratorModule module,
      Provider<ConfirmationDialog.Factory> confirmationDialogFactoryProvider,
      Provider<SystemPermissions> systemPermissionsProvider,
      Provider<Storage> storageProvider) {
    this.module = module;
    this.confirmationDialogFactoryProvider = confirmationDialogFactoryProvider;
    this.systemPermissionsProvider = systemPermissionsProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Providers are read in the order dialog factory, system permissions, storage on each call, and
   * the orchestrator returned is not cached by this factory.
   */
  @Override
  public PermissionsOrchestrator get() {
    return providesPermissionsOrchestrator(
        module,
        confirmationDialogFactoryProvider.get(),
        systemPermissionsProvider.get(),
        storageProvider.get());
  }

  public static PermissionsOrchestratorModule_ProvidesPermissionsOrchestratorFactory create(
      PermissionsOrchestratorModule module,
      Provider<ConfirmationDialog.Factory> confirmationDialogFactoryProvider,
      Provider<SystemPermissions> systemPermissionsProvider,
      Provider<Storage> storageProvider) {
    return new PermissionsOrchestratorModule_ProvidesPermissionsOrchestratorFactory(
        module, confirmationDialogFactoryProvider, systemPermissionsProvider, storageProvider);
  }

  /**
   * Public and static, so the same construction can run with values already in hand. The arguments
   * go to the module unchanged, and a null return becomes a NullPointerException carrying the
   * message below.
   */
  public static PermissionsOrchestrator providesPermissionsOrchestrator(
      PermissionsOrchestratorModule instance,
      ConfirmationDialog.Factory confirmationDialogFactory,
      SystemPermissions systemPermissions,
      Storage storage) {
    return Preconditions.checkNotNull(
        instance.providesPermissionsOrchestrator(
            confirmationDialogFactory, systemPermissions, storage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
