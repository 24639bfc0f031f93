/*
 * Dagger Factory that assembles a PermissionsOrchestratorImpl from three dependencies: a
 * ConfirmationDialog.Factory, a SystemPermissions and a Storage, each held as a provider. create
 * builds the factory from the three providers. get resolves them and constructs a new orchestrator
 * on every call. newInstance builds one directly from values that are already resolved.
 */
package com.solvino.permissions;

import com.solvino.model.Storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsOrchestratorImpl_Factory
    implements Factory<PermissionsOrchestratorImpl> {
  private final Provider<ConfirmationDialog.Factory> confirmationDialogFactoryProvider;
  private final Provider<SystemPermissions> systemPermissionsProvider;
  private final Provider<Storage> storageProvider;

  public PermissionsOrchestratorImpl_Factory(
      Provider<ConfirmationDialog.Factory> confirmationDialogFactoryProvider,
      Provider<SystemPermissions> systemPermissionsProvider,
      Provider<Storage> storageProvider) {
    this.confirmationDialogFactoryProvider = confirmationDialogFactoryProvider;
    this.systemPermissionsProvider = systemPermissionsProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PermissionsOrchestratorImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in the order dialog
    // factory, system permissions, storage. The constructor's parameter order must match this
    // list.
    return new PermissionsOrchestratorImpl(
        confirmationDialogFactoryProvider.get(),
        systemPermissionsProvider.get(),
        storageProvider.get());
  }

  public static PermissionsOrchestratorImpl_Factory create(
      Provider<ConfirmationDialog.Factory> confirmationDialogFactoryProvider,
      Provider<SystemPermissions> systemPermissionsProvider,
      Provider<Storage> storageProvider) {
    return new PermissionsOrchestratorImpl_Factory(
        confirmationDialogFactoryProvider, systemPermissionsProvider, storageProvider);
  }

  /** Proxies {@link PermissionsOrchestratorImpl#PermissionsOrchestratorImpl}. */
  public static PermissionsOrchestratorImpl newInstance(
      ConfirmationDialog.Factory confirmationDialogFactory,
      SystemPermissions systemPermissions,
      Storage storage) {
    return new PermissionsOrchestratorImpl(
        confirmationDialogFactory, systemPermissions, storage);
  }
}
