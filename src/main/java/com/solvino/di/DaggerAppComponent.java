/*
 * Builds the application's object graph in two levels. factory().create(app) makes the root
 * component, whose initialize assigns every app-wide provider once; inject(SolviNo) then pulls
 * from those providers to fill the application's fields. Each ConferenceComponentBuilder.build()
 * makes a child ConferenceComponentImpl with its own Pusher client, User, Conference and managers,
 * while reading the root's provider fields directly for shared singletons. Screens call the
 * child's inject overloads, and screens that use view models receive a DaggerViewModelFactory
 * keyed by ViewModel class. In both initialize methods each factory captures the provider fields
 * passed to it when it is created, so a provider must be assigned before any factory that takes
 * it.
 */
package com.solvino.di;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import com.garbeno.rtc.audio.Audio;
import com.pusher.client.Pusher;
import com.solvino.SolviNo;
import com.solvino.SolviNo_MembersInjector;
import com.solvino.activeconference.domain.ActiveStateManager;
import com.solvino.activeconference.domain.ActiveStateManagerImpl;
import com.solvino.activeconference.domain.ActiveStateManagerImpl_Factory;
import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.activeconference.domain.ConferenceManagerImpl;
import com.solvino.activeconference.domain.ConferenceManagerImpl_Factory;
import com.solvino.activeconference.domain.ConferenceRepository;
import com.solvino.activeconference.domain.ConferenceRepositoryImpl;
import com.solvino.activeconference.domain.ConferenceRepositoryImpl_Factory;
import com.solvino.activeconference.domain.ConferenceSettingsRepositoryImpl;
import com.solvino.activeconference.domain.ConferenceSettingsRepositoryImpl_Factory;
import com.solvino.activeconference.domain.ExitConferenceManager;
import com.solvino.activeconference.domain.ExitConferenceManagerImpl;
import com.solvino.activeconference.domain.ExitConferenceManagerImpl_Factory;
import com.solvino.activeconference.domain.VideoManager;
import com.solvino.activeconference.domain.VideoManagerImpl;
import com.solvino.activeconference.domain.VideoManagerImpl_Factory;
import com.solvino.activeconference.view.ConferenceFragment;
import com.solvino.activeconference.view.ConferenceFragment_MembersInjector;
import com.solvino.activeconference.view.HangUpFragment;
import com.solvino.activeconference.view.HangUpFragment_MembersInjector;
import com.solvino.activeconference.view.InfoFragment;
import com.solvino.activeconference.view.InfoFragment_MembersInjector;
import com.solvino.activeconference.viewmodel.ActiveConferenceViewModel;
import com.solvino.activeconference.viewmodel.ActiveConferenceViewModel_Factory;
import com.solvino.activeconference.viewmodel.CallControlsViewModel;
import com.solvino.activeconference.viewmodel.CallControlsViewModel_Factory;
import com.solvino.activeconference.viewmodel.CallViewModel;
import com.solvino.activeconference.viewmodel.CallViewModel_Factory;
import com.solvino.activeconference.viewmodel.ConferenceViewModel;
import com.solvino.activeconference.viewmodel.ConferenceViewModel_Factory;
import com.solvino.activeconference.viewmodel.HangUpViewModel;
import com.solvino.activeconference.viewmodel.HangUpViewModel_Factory;
import com.solvino.activeconference.viewmodel.InfoViewModel;
import com.solvino.activeconference.viewmodel.InfoViewModel_Factory;
import com.solvino.activeconference.viewmodel.ParticipantsViewModel;
import com.solvino.activeconference.viewmodel.ParticipantsViewModel_Factory;
import com.solvino.activity.ActiveConferenceActivity;
import com.solvino.activity.ActiveConferenceActivity_MembersInjector;
import com.solvino.activity.SocialProfileActivity;
import com.solvino.activity.SocialProfileActivity_MembersInjector;
import com.solvino.activity.UberBaseActivity;
import com.solvino.activity.UberBaseActivity_MembersInjector;
import com.solvino.di.permissions.PermissionsOrchestratorModule;
import com.solvino.di.permissions.PermissionsOrchestratorModule_ProvidesPermissionsOrchestratorFactory;
import com.solvino.fragment.ChatFragment;
import com.solvino.fragment.ChatFragment_MembersInjector;
import com.solvino.fragment.ParticipantContactInfoFragment;
import com.solvino.fragment.ParticipantContactInfoFragment_MembersInjector;
import com.solvino.fragment.ParticipantsFragment;
import com.solvino.fragment.ParticipantsFragment_MembersInjector;
import com.solvino.fragment.SettingsFragment;
import com.solvino.fragment.SettingsFragment_MembersInjector;
import com.solvino.fragment.SocialProfileChooserFragment;
import com.solvino.fragment.SocialProfileChooserFragment_MembersInjector;
import com.solvino.fragment.SocialProfileDetailsFragment;
import com.solvino.fragment.SocialProfileDetailsFragment_MembersInjector;
import com.solvino.fragment.SocialProfileMainFragment;
import com.solvino.fragment.SocialProfileMainFragment_MembersInjector;
import com.solvino.fragment.dialog.CallFailedFragment;
import com.solvino.fragment.dialog.CallFailedFragment_MembersInjector;
import com.solvino.fragment.dialog.ShareInfoDialogFragment;
import com.solvino.fragment.dialog.ShareInfoDialogFragment_MembersInjector;
import com.solvino.home.view.HomeActivity;
import com.solvino.home.view.HomeActivity_MembersInjector;
import com.solvino.home.view.HomeFragment;
import com.solvino.home.view.HomeFragment_MembersInjector;
import com.solvino.home.view.PinDialogFragment;
import com.solvino.home.view.PinDialogFragment_MembersInjector;
import com.solvino.home.viewmodel.HomeViewModel;
import com.solvino.home.viewmodel.HomeViewModel_Factory;
import com.solvino.home.viewmodel.NavigationViewModel;
import com.solvino.home.viewmodel.NavigationViewModel_Factory;
import com.solvino.home.viewmodel.PinViewModel;
import com.solvino.home.viewmodel.PinViewModel_Factory;
import com.solvino.home.viewmodel.RoomRepository;
import com.solvino.home.viewmodel.RoomRepositoryImpl;
import com.solvino.home.viewmodel.RoomRepositoryImpl_Factory;
import com.solvino.join.domain.JoinUseCase;
import com.solvino.join.domain.JoinUseCaseImpl;
import com.solvino.join.domain.JoinUseCaseImpl_Factory;
import com.solvino.join.view.JoinActivity;
import com.solvino.join.view.JoinActivity_MembersInjector;
import com.solvino.join.view.JoinOptionsFragment;
import com.solvino.join.view.JoinOptionsFragment_MembersInjector;
import com.solvino.join.viewmodel.JoinViewModel;
import com.solvino.join.viewmodel.JoinViewModel_Factory;
import com.solvino.model.Storage;
import com.solvino.model.User;
import com.solvino.network.pusher.PusherManagerImpl;
import com.solvino.network.pusher.PusherManagerImpl_Factory;
import com.solvino.notification.ConferenceNotificationManagerImpl;
import com.solvino.notification.ConferenceNotificationManagerImpl_Factory;
import com.solvino.objects.conference.Conference;
import com.solvino.permissions.ConfirmationConfigFactory;
import com.solvino.permissions.ConfirmationConfigFactory_Factory;
import com.solvino.permissions.ConfirmationDialogFactoryImpl;
import com.solvino.permissions.ConfirmationDialogFactoryImpl_Factory;
import com.solvino.permissions.PermissionsOrchestrator;
import com.solvino.permissions.SystemPermissionsImpl_Factory;
import com.solvino.rtc.pstn.TelephonyModule_GetTelephonyProviderFactory;
import com.solvino.rtc.pstn.TelephonyModule_ProvidesPhoneNumberUtilFactory;
import com.solvino.rtc.pstn.TelephonyProvider;
import com.solvino.rtc.webrtc.WebRtcStatsUploaderImpl;
import com.solvino.rtc.webrtc.WebRtcStatsUploaderImpl_Factory;
import com.solvino.user.UserManagerImpl;
import com.solvino.user.UserManagerImpl_Factory;
import com.solvino.util.ConnectivityManager;
import com.solvino.util.ConnectivityManagerImpl_Factory;
import com.solvino.util.UnauthorizedHandler;
import com.solvino.util.UnauthorizedHandlerImpl;
import com.solvino.util.UnauthorizedHandlerImpl_Factory;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Root dependency graph for the application, built once per SolviNo instance through
 * factory(). Providers wrapped in DoubleCheck.provider hold one instance for the life of this
 * component. Providers left unwrapped build a new object on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * The single ConnectivityManagerImpl, exposed through the interface type; it is injected into
   * SolviNo and also passed to each conference child's ConferenceManagerImpl.
   */
  private Provider<ConnectivityManager> bindsConnectivityManagerProvider;

  /**
   * The single notification manager, built from the SolviNo instance; it is shared by SolviNo and
   * every child's ConferenceManagerImpl.
   */
  private Provider<ConferenceNotificationManagerImpl> conferenceNotificationManagerImplProvider;

  /**
   * InstanceFactory returns the very SolviNo object given to Factory.create on every get, so
   * resources, notifications, telephony and video all work from the same application object.
   */
  private Provider<SolviNo> solviNoProvider;

  /**
   * Public binding of the unauthorized handler; the wrapper around the unscoped impl provider is
   * what makes the handler single for the component.
   */
  private Provider<UnauthorizedHandler> bindsUnauthorizedHandlerProvider;

  /**
   * The single UserManagerImpl; SolviNo, UnauthorizedHandlerImpl and each child's User provider
   * all draw from this one instance.
   */
  private Provider<UserManagerImpl> userManagerImplProvider;

  /**
   * The single stats uploader, handed to each child's ConferenceManagerImpl.
   */
  private Provider<WebRtcStatsUploaderImpl> webRtcStatsUploaderImplProvider;

  /**
   * Resources obtained through ContentModule from the SolviNo instance and kept once; the
   * confirmation config and several view models read it.
   */
  private Provider<Resources> provideResourcesProvider;

  /**
   * One Audio instance, shared by ConferenceViewModel and CallControlsViewModel in every child.
   */
  private Provider<Audio> provideAudioInstanceProvider;

  /**
   * One EventBus for the component, shared by VideoManagerImpl, ConferenceViewModel and
   * CallControlsViewModel, so events posted by one reach subscribers of the others.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * Unwrapped, but in this class its only consumer is the scoped orchestrator provider, so that
   * path builds it at most once.
   */
  private Provider<ConfirmationDialogFactoryImpl> confirmationDialogFactoryImplProvider;

  /**
   * One Storage instance, used by the permissions orchestrator and by the conference, join and
   * home view models.
   */
  private Provider<Storage> provideStorageProvider;

  /**
   * The single permissions orchestrator, injected into ActiveConferenceActivity, JoinActivity and
   * ConferenceViewModel.
   */
  private Provider<PermissionsOrchestrator> providesPermissionsOrchestratorProvider;

  /**
   * One PhoneNumberUtil, shared by the telephony provider and by JoinViewModel.
   */
  private Provider<PhoneNumberUtil> providesPhoneNumberUtilProvider;

  /**
   * The single TelephonyProvider, built from the application and the shared PhoneNumberUtil, and
   * read by JoinViewModel.
   */
  private Provider<TelephonyProvider> getTelephonyProvider;

  /**
   * Unwrapped impl provider; it is read only through the wrapping binding above, never directly.
   */
  private Provider<UnauthorizedHandlerImpl> unauthorizedHandlerImplProvider;

  /**
   * Held once and built from the Resources provider; the dialog factory reads it through this
   * field.
   */
  private Provider<ConfirmationConfigFactory> confirmationConfigFactoryProvider;

  /**
   * Private, so the only way in is Factory.create, which null-checks the application and supplies
   * a new PermissionsOrchestratorModule.
   */
  private DaggerAppComponent(
      PermissionsOrchestratorModule permissionsOrchestratorModuleParam,
      SolviNo solviNoParam) {
    // Every provider field is assigned here, before any inject or conferenceComponent call can
    // read it, so no field is null when a method runs.
    initialize(permissionsOrchestratorModuleParam, solviNoParam);
  }

  /**
   * Each call returns a new Factory, and each create builds a separate graph; two components built
   * this way would not share any singleton.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Builds a new injector on each call from two empty maps, so it has no per-class injector
   * factories to dispatch to.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  /**
   * The order of these assignments is required: for example solviNoProvider must be set before the
   * notification, resources and telephony factories capture it, and the resources provider before
   * the confirmation config. The raw Provider casts let an Impl factory stand in for its
   * interface-typed field.
   */
  @SuppressWarnings("rawtypes")
  private void initialize(
      final PermissionsOrchestratorModule permissionsOrchestratorModuleParam,
      final SolviNo solviNoParam) {
    // The cast lets the ConnectivityManagerImpl factory fill a ConnectivityManager field; the
    // wrapper keeps one instance.
    this.bindsConnectivityManagerProvider =
        DoubleCheck.provider((Provider) ConnectivityManagerImpl_Factory.create());
    this.solviNoProvider = InstanceFactory.create(solviNoParam);
    // Reads solviNoProvider, so this statement must come after it is assigned.
    this.conferenceNotificationManagerImplProvider =
        DoubleCheck.provider(
            ConferenceNotificationManagerImpl_Factory.create(solviNoProvider));
    this.userManagerImplProvider = DoubleCheck.provider(UserManagerImpl_Factory.create());
    // Uses the already wrapped user manager provider, so the handler receives the same
    // UserManagerImpl that SolviNo does.
    this.unauthorizedHandlerImplProvider =
        UnauthorizedHandlerImpl_Factory.create(solviNoProvider, (Provider) userManagerImplProvider);
    this.bindsUnauthorizedHandlerProvider =
        DoubleCheck.provider((Provider) unauthorizedHandlerImplProvider);
    this.webRtcStatsUploaderImplProvider =
        DoubleCheck.provider(WebRtcStatsUploaderImpl_Factory.create());
    this.provideResourcesProvider =
        DoubleCheck.provider(ContentModule_ProvideResourcesFactory.create(solviNoProvider));
    this.provideAudioInstanceProvider =
        DoubleCheck.provider(ContentModule_ProvideAudioInstanceFactory.create());
    this.provideEventBusProvider =
        DoubleCheck.provider(ContentModule_ProvideEventBusFactory.create());
    this.confirmationConfigFactoryProvider =
        DoubleCheck.provider(ConfirmationConfigFactory_Factory.create(provideResourcesProvider));
    // Depends on confirmationConfigFactoryProvider, which must already be assigned for the factory
    // to capture it.
    this.confirmationDialogFactoryImplProvider =
        ConfirmationDialogFactoryImpl_Factory.create((Provider) confirmationConfigFactoryProvider);
    this.provideStorageProvider =
        DoubleCheck.provider(ContentModule_ProvideStorageFactory.create());
    // Combines the module instance from Factory.create with the dialog factory, a system
    // permissions factory and Storage; the wrapper keeps one orchestrator.
    this.providesPermissionsOrchestratorProvider =
        DoubleCheck.provider(
            PermissionsOrchestratorModule_ProvidesPermissionsOrchestratorFactory.create(
                permissionsOrchestratorModuleParam,
                (Provider) confirmationDialogFactoryImplProvider,
                (Provider) SystemPermissionsImpl_Factory.create(),
                provideStorageProvider));
    this.providesPhoneNumberUtilProvider =
        DoubleCheck.provider(TelephonyModule_ProvidesPhoneNumberUtilFactory.create());
    // Needs both solviNoProvider and the PhoneNumberUtil provider assigned above, which is why it
    // comes last.
    this.getTelephonyProvider =
        DoubleCheck.provider(
            TelephonyModule_GetTelephonyProviderFactory.create(
                solviNoProvider, providesPhoneNumberUtilProvider));
  }

  /**
   * Fills the application's fields from this component; calling it again repeats every injection,
   * and the scoped providers hand back the same objects.
   */
  @Override
  public void inject(SolviNo solviNo) {
    injectSolviNo(solviNo);
  }

  /**
   * Each call returns a new stateless builder, and each build on it creates a new child, so two
   * builds give two separate Conference objects.
   */
  @Override
  public ConferenceComponent.Builder conferenceComponent() {
    return new ConferenceComponentBuilder();
  }

  /**
   * The first get on each scoped provider here creates its object. For example, the notification
   * manager is built at this point from solviNoProvider, which returns the same instance being
   * injected. The order of the injector calls only matters for which singleton is created first.
   */
  private SolviNo injectSolviNo(SolviNo instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, getDispatchingAndroidInjectorOfObject());
    SolviNo_MembersInjector.injectConnectivityManager(
        instance, bindsConnectivityManagerProvider.get());
    SolviNo_MembersInjector.injectNotificationManager(
        instance, conferenceNotificationManagerImplProvider.get());
    SolviNo_MembersInjector.injectUserManager(instance, userManagerImplProvider.get());
    // The handler's construction reads userManagerImplProvider, which the previous statement
    // already created, so both point to one user manager.
    SolviNo_MembersInjector.injectUnauthorizedHandler(
        instance, bindsUnauthorizedHandlerProvider.get());
    // Hands the application a new builder so it can create conference children later; the builder
    // holds no state of its own.
    SolviNo_MembersInjector.injectConferenceComponentBuilder(
        instance, new ConferenceComponentBuilder());
    return instance;
  }

  /**
   * Non-static, so each child it builds can reach the root's provider fields. Every build passes a
   * new ConferenceModule, so children never share module state.
   */
  private final class ConferenceComponentBuilder implements ConferenceComponent.Builder {
    @Override
    public ConferenceComponent build() {
      return new ConferenceComponentImpl(new ConferenceModule());
    }
  }

  /**
   * Inner class of the root: provider fields read here without a qualifier that are not declared
   * in this class resolve to the root's singletons, shared across all children. Its own wrapped
   * providers hold one instance per child.
   */
  private final class ConferenceComponentImpl implements ConferenceComponent {
    /**
     * One Conference per child, built from the module, the API, the application, the Pusher
     * manager and the User; most screens injected here receive it.
     */
    private Provider<Conference> providesConferenceProvider;

    /**
     * One Pusher client per child, created by the module; the Pusher manager wraps it.
     */
    private Provider<Pusher> providesPusherClientProvider;

    /**
     * One Pusher manager per child, passed to the Conference, the ConferenceManagerImpl and the
     * base activity.
     */
    private Provider<PusherManagerImpl> pusherManagerImplProvider;

    /**
     * One User per child, obtained through the module from the root's shared UserManagerImpl.
     */
    private Provider<User> providesUserProvider;

    /**
     * Unwrapped impl provider; it is read only through the wrapping binding below, which makes the
     * manager single per child.
     */
    private Provider<ConferenceManagerImpl> conferenceManagerImplProvider;

    private Provider<ConferenceManager> bindConferenceManagerProvider;

    /**
     * Held once per child and built from the Conference and the API; only InfoViewModel reads it.
     */
    private Provider<ConferenceSettingsRepositoryImpl> conferenceSettingsRepositoryImplProvider;

    /**
     * Like every ViewModel provider in this class it is unwrapped, so each get builds a new view
     * model.
     */
    private Provider<InfoViewModel> infoViewModelProvider;

    /**
     * Unwrapped impl provider, read only through the wrapper below; the same impl-plus-binding
     * pairing is used for the repositories and managers that follow.
     */
    private Provider<ActiveStateManagerImpl> activeStateManagerImplProvider;

    private Provider<ActiveStateManager> bindActiveStateManagerProvider;

    private Provider<ConferenceRepositoryImpl> conferenceRepositoryImplProvider;

    private Provider<ConferenceRepository> bindConferenceRepositoryProvider;

    private Provider<VideoManagerImpl> videoManagerImplProvider;

    private Provider<VideoManager> bindVideoManagerProvider;

    private Provider<ConferenceViewModel> conferenceViewModelProvider;

    private Provider<ParticipantsViewModel> participantsViewModelProvider;

    private Provider<ExitConferenceManagerImpl> exitConferenceManagerImplProvider;

    private Provider<ExitConferenceManager> bindExitConferenceManagerProvider;

    private Provider<ActiveConferenceViewModel> activeConferenceViewModelProvider;

    private Provider<CallViewModel> callViewModelProvider;

    private Provider<RoomRepositoryImpl> roomRepositoryImplProvider;

    private Provider<RoomRepository> bindRoomRepositoryProvider;

    private Provider<HangUpViewModel> hangUpViewModelProvider;

    private Provider<CallControlsViewModel> callControlsViewModelProvider;

    private Provider<JoinUseCaseImpl> joinUseCaseImplProvider;

    private Provider<JoinUseCase> bindJoinUseCaseProvider;

    private Provider<JoinViewModel> joinViewModelProvider;

    private Provider<NavigationViewModel> navigationViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<PinViewModel> pinViewModelProvider;

    /**
     * The constructor only delegates to initialize, so every field is set before any inject method
     * can run.
     */
    private ConferenceComponentImpl(ConferenceModule conferenceModuleParam) {

      initialize(conferenceModuleParam);
    }

    /**
     * Builds a new map on each call, keyed by ViewModel class with its provider as the value. A
     * ViewModel missing here has no entry for the factory to look up. The raw casts are needed
     * because a Provider of a subclass is not a Provider of ViewModel in Java generics.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // Sized for the eleven put calls that follow.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(11)
          .put(InfoViewModel.class, (Provider) infoViewModelProvider)
          .put(ConferenceViewModel.class, (Provider) conferenceViewModelProvider)
          .put(ParticipantsViewModel.class, (Provider) participantsViewModelProvider)
          .put(ActiveConferenceViewModel.class, (Provider) activeConferenceViewModelProvider)
          .put(CallViewModel.class, (Provider) callViewModelProvider)
          .put(HangUpViewModel.class, (Provider) hangUpViewModelProvider)
          .put(CallControlsViewModel.class, (Provider) callControlsViewModelProvider)
          .put(JoinViewModel.class, (Provider) joinViewModelProvider)
          .put(NavigationViewModel.class, (Provider) navigationViewModelProvider)
          .put(HomeViewModel.class, (Provider) homeViewModelProvider)
          .put(PinViewModel.class, (Provider) pinViewModelProvider)
          .build();
    }

    /**
     * Each injected screen gets its own factory object, but all of them draw from the same child
     * providers, so the shared collaborators are identical.
     */
    private DaggerViewModelFactory getDaggerViewModelFactory() {
      return new DaggerViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order follows dependencies: Pusher client, Pusher manager, User, Conference, conference
     * manager, then repositories and view models. For example the Conference factory captures
     * pusherManagerImplProvider and providesUserProvider, so both are assigned first.
     */
    @SuppressWarnings("rawtypes")
    private void initialize(final ConferenceModule conferenceModuleParam) {
      // The module instance comes from the builder, so each child's Pusher client comes from its
      // own module.
      this.providesPusherClientProvider =
          DoubleCheck.provider(ConferenceModule_ProvidesPusherClientFactory.create(conferenceModuleParam));
      this.pusherManagerImplProvider =
          DoubleCheck.provider(PusherManagerImpl_Factory.create(providesPusherClientProvider));
      // userManagerImplProvider is the root's singleton, so every child's User comes from the same
      // UserManagerImpl.
      this.providesUserProvider =
          DoubleCheck.provider(
              ConferenceModule_ProvidesUserFactory.create(
                  conferenceModuleParam, (Provider) userManagerImplProvider));
      // Needs the Pusher manager and User providers assigned above; the wrapper makes this the one
      // Conference for the child.
      this.providesConferenceProvider =
          DoubleCheck.provider(
              ConferenceModule_ProvidesConferenceFactory.create(
                  conferenceModuleParam,
                  ContentModule_ProvideApiFactory.create(),
                  solviNoProvider,
                  (Provider) pusherManagerImplProvider,
                  providesUserProvider));
      // Mixes child-scoped inputs (Conference, User, Pusher manager) with root singletons
      // (connectivity, notifications, stats uploader). Being unwrapped, it is shared only through
      // the binding on the next statement.
      this.conferenceManagerImplProvider =
          ConferenceManagerImpl_Factory.create(
              ContentModule_ProvideCallManagerFactory.create(),
              providesConferenceProvider,
              providesUserProvider,
              bindsConnectivityManagerProvider,
              (Provider) conferenceNotificationManagerImplProvider,
              (Provider) pusherManagerImplProvider,
              webRtcStatsUploaderImplProvider);
      this.bindConferenceManagerProvider =
          DoubleCheck.provider((Provider) conferenceManagerImplProvider);
      this.conferenceSettingsRepositoryImplProvider =
          DoubleCheck.provider(
              ConferenceSettingsRepositoryImpl_Factory.create(
                  providesConferenceProvider, ContentModule_ProvideApiFactory.create()));
      // Reads the scoped settings repository, which is why that provider is assigned just before.
      this.infoViewModelProvider =
          InfoViewModel_Factory.create(
              providesConferenceProvider,
              providesUserProvider,
              provideResourcesProvider,
              (Provider) conferenceSettingsRepositoryImplProvider);
      // Takes the bound, wrapped ConferenceManager rather than the raw impl, so it shares the
      // child's single manager.
      this.activeStateManagerImplProvider =
          ActiveStateManagerImpl_Factory.create(bindConferenceManagerProvider);
      this.bindActiveStateManagerProvider =
          DoubleCheck.provider((Provider) activeStateManagerImplProvider);
      this.conferenceRepositoryImplProvider =
          ConferenceRepositoryImpl_Factory.create(
              providesConferenceProvider, ContentModule_ProvideApiFactory.create());
      this.bindConferenceRepositoryProvider =
          DoubleCheck.provider(
              (Provider) conferenceRepositoryImplProvider);
      // Combines the root's application and EventBus with the child's conference manager.
      this.videoManagerImplProvider =
          VideoManagerImpl_Factory.create(
              solviNoProvider, bindConferenceManagerProvider, provideEventBusProvider);
      this.bindVideoManagerProvider =
          DoubleCheck.provider((Provider) videoManagerImplProvider);
      // Every provider passed here is wrapped, so two ConferenceViewModel instances from the same
      // child share all nine collaborators.
      this.conferenceViewModelProvider =
          ConferenceViewModel_Factory.create(
              bindActiveStateManagerProvider,
              provideAudioInstanceProvider,
              bindConferenceManagerProvider,
              provideEventBusProvider,
              provideResourcesProvider,
              bindConferenceRepositoryProvider,
              providesPermissionsOrchestratorProvider,
              provideStorageProvider,
              bindVideoManagerProvider);
      this.participantsViewModelProvider =
          ParticipantsViewModel_Factory.create(
              bindConferenceManagerProvider,
              bindConferenceRepositoryProvider,
              providesUserProvider);
      // Built on the child's conference manager; CallFailedFragment and ActiveConferenceViewModel
      // reach it through the binding below.
      this.exitConferenceManagerImplProvider =
          ExitConferenceManagerImpl_Factory.create(bindConferenceManagerProvider);
      this.bindExitConferenceManagerProvider =
          DoubleCheck.provider(
              (Provider) exitConferenceManagerImplProvider);
      this.activeConferenceViewModelProvider =
          ActiveConferenceViewModel_Factory.create(
              bindActiveStateManagerProvider,
              bindConferenceManagerProvider,
              providesUserProvider,
              bindExitConferenceManagerProvider,
              provideResourcesProvider);
      this.callViewModelProvider =
          CallViewModel_Factory.create(bindActiveStateManagerProvider, providesConferenceProvider);
      // Uses the API and the child's conference manager; HangUpViewModel, JoinViewModel and
      // PinViewModel read it through the binding below.
      this.roomRepositoryImplProvider =
          RoomRepositoryImpl_Factory.create(
              ContentModule_ProvideApiFactory.create(), bindConferenceManagerProvider);
      this.bindRoomRepositoryProvider =
          DoubleCheck.provider((Provider) roomRepositoryImplProvider);
      this.hangUpViewModelProvider =
          HangUpViewModel_Factory.create(
              bindConferenceManagerProvider,
              providesUserProvider,
              bindConferenceRepositoryProvider,
              bindRoomRepositoryProvider);
      this.callControlsViewModelProvider =
          CallControlsViewModel_Factory.create(
              provideAudioInstanceProvider,
              providesConferenceProvider,
              bindConferenceManagerProvider,
              provideEventBusProvider);
      // Depends on the User, the conference manager and the conference repository, so it comes
      // after all three.
      this.joinUseCaseImplProvider =
          JoinUseCaseImpl_Factory.create(
              ContentModule_ProvideApiFactory.create(),
              providesUserProvider,
              bindConferenceManagerProvider,
              bindConferenceRepositoryProvider);
      this.bindJoinUseCaseProvider =
          DoubleCheck.provider((Provider) joinUseCaseImplProvider);
      // Draws the phone-number, telephony and Storage singletons from the root and the rest from
      // this child.
      this.joinViewModelProvider =
          JoinViewModel_Factory.create(
              providesUserProvider,
              bindConferenceManagerProvider,
              bindConferenceRepositoryProvider,
              bindJoinUseCaseProvider,
              providesPhoneNumberUtilProvider,
              bindRoomRepositoryProvider,
              provideStorageProvider,
              getTelephonyProvider);
      this.navigationViewModelProvider =
          NavigationViewModel_Factory.create(providesUserProvider, provideResourcesProvider);
      // Combines the child's User and conference manager with the root's Resources and Storage.
      this.homeViewModelProvider =
          HomeViewModel_Factory.create(
              providesUserProvider,
              bindConferenceManagerProvider,
              provideResourcesProvider,
              provideStorageProvider);
      this.pinViewModelProvider =
          PinViewModel_Factory.create(providesUserProvider, bindRoomRepositoryProvider);
    }

    /**
     * Each inject overload delegates to a private helper. Java picks the overload by the
     * argument's static type, so a subclass passed as UberBaseActivity receives only the base
     * class fields.
     */
    @Override
    public void inject(UberBaseActivity baseActivity) {
      injectUberBaseActivity(baseActivity);
    }

    @Override
    public void inject(ActiveConferenceActivity activeConferenceActivity) {
      injectActiveConferenceActivity(activeConferenceActivity);
    }

    @Override
    public void inject(JoinActivity joinActivity) {
      injectJoinActivity(joinActivity);
    }

    @Override
    public void inject(ChatFragment chatFragment) {
      injectChatFragment(chatFragment);
    }

    @Override
    public void inject(CallFailedFragment callFailedFragment) {
      injectCallFailedFragment(callFailedFragment);
    }

    @Override
    public void inject(ParticipantsFragment participantsFragment) {
      injectParticipantsFragment(participantsFragment);
    }

    @Override
    public void inject(HangUpFragment hangUpFragment) {
      injectHangUpFragment(hangUpFragment);
    }

    @Override
    public void inject(ShareInfoDialogFragment shareInfoDialogFragment) {
      injectShareInfoDialogFragment(shareInfoDialogFragment);
    }

    @Override
    public void inject(SocialProfileActivity socialProfileActivity) {
      injectSocialProfileActivity(socialProfileActivity);
    }

    @Override
    public void inject(SocialProfileMainFragment socialProfileMainFragment) {
      injectSocialProfileMainFragment(socialProfileMainFragment);
    }

    @Override
    public void inject(SocialProfileChooserFragment socialProfileChooserFragment) {
      injectSocialProfileChooserFragment(socialProfileChooserFragment);
    }

    @Override
    public void inject(SocialProfileDetailsFragment socialProfileDetailsFragment) {
      injectSocialProfileDetailsFragment(socialProfileDetailsFragment);
    }

    @Override
    public void inject(ParticipantContactInfoFragment participantContactInfoFragment) {
      injectParticipantContactInfoFragment(participantContactInfoFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(InfoFragment infoFragment) {
      injectInfoFragment(infoFragment);
    }

    @Override
    public void inject(ConferenceFragment conferenceFragment) {
      injectConferenceFragment(conferenceFragment);
    }

    @Override
    public void inject(PinDialogFragment pinDialogFragment) {
      injectPinDialogFragment(pinDialogFragment);
    }

    @Override
    public void inject(JoinOptionsFragment joinOptionsFragment) {
      injectJoinOptionsFragment(joinOptionsFragment);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    /**
     * All three providers are wrapped, so every activity injected from the same child sees the
     * same Conference, Pusher manager and conference manager.
     */
    private UberBaseActivity injectUberBaseActivity(UberBaseActivity instance) {
      UberBaseActivity_MembersInjector.injectConference(instance, providesConferenceProvider.get());
      UberBaseActivity_MembersInjector.injectPusherManager(
          instance, pusherManagerImplProvider.get());
      UberBaseActivity_MembersInjector.injectConferenceManager(
          instance, bindConferenceManagerProvider.get());
      return instance;
    }

    /**
     * Sets the base activity fields itself, since this overload does not go through
     * injectUberBaseActivity, and then adds the view model factory, orchestrator and video
     * manager.
     */
    private ActiveConferenceActivity injectActiveConferenceActivity(
        ActiveConferenceActivity instance) {
      UberBaseActivity_MembersInjector.injectConference(instance, providesConferenceProvider.get());
      UberBaseActivity_MembersInjector.injectPusherManager(
          instance, pusherManagerImplProvider.get());
      UberBaseActivity_MembersInjector.injectConferenceManager(
          instance, bindConferenceManagerProvider.get());
      ActiveConferenceActivity_MembersInjector.injectViewModelFactory(
          instance, getDaggerViewModelFactory());
      ActiveConferenceActivity_MembersInjector.injectOrchestrator(
          instance, providesPermissionsOrchestratorProvider.get());
      ActiveConferenceActivity_MembersInjector.injectVideoManager(
          instance, bindVideoManagerProvider.get());
      return instance;
    }

    /**
     * Sets no UberBaseActivity fields, only the view model factory and the root's orchestrator.
     */
    private JoinActivity injectJoinActivity(JoinActivity instance) {
      JoinActivity_MembersInjector.injectViewModelFactory(instance, getDaggerViewModelFactory());
      JoinActivity_MembersInjector.injectOrchestrator(
          instance, providesPermissionsOrchestratorProvider.get());
      return instance;
    }

    private ChatFragment injectChatFragment(ChatFragment instance) {
      ChatFragment_MembersInjector.injectConference(instance, providesConferenceProvider.get());
      return instance;
    }

    /**
     * The exit manager is per child, so this dialog uses the same one as ActiveConferenceViewModel
     * from that child.
     */
    private CallFailedFragment injectCallFailedFragment(CallFailedFragment instance) {
      CallFailedFragment_MembersInjector.injectConference(instance, providesConferenceProvider.get());
      CallFailedFragment_MembersInjector.injectExitConferenceManager(
          instance, bindExitConferenceManagerProvider.get());
      return instance;
    }

    private ParticipantsFragment injectParticipantsFragment(ParticipantsFragment instance) {
      ParticipantsFragment_MembersInjector.injectViewModelFactory(
          instance, getDaggerViewModelFactory());
      ParticipantsFragment_MembersInjector.injectConference(
          instance, providesConferenceProvider.get());
      return instance;
    }

    private HangUpFragment injectHangUpFragment(HangUpFragment instance) {
      HangUpFragment_MembersInjector.injectViewModelFactory(
          instance, getDaggerViewModelFactory());
      return instance;
    }

    private ShareInfoDialogFragment injectShareInfoDialogFragment(
        ShareInfoDialogFragment instance) {
      ShareInfoDialogFragment_MembersInjector.injectConference(
          instance, providesConferenceProvider.get());
      return instance;
    }

    /**
     * Sets the conference through both the base injector and its own injector; both calls return
     * the same object because the provider is wrapped.
     */
    private SocialProfileActivity injectSocialProfileActivity(SocialProfileActivity instance) {
      UberBaseActivity_MembersInjector.injectConference(instance, providesConferenceProvider.get());
      UberBaseActivity_MembersInjector.injectPusherManager(
          instance, pusherManagerImplProvider.get());
      UberBaseActivity_MembersInjector.injectConferenceManager(
          instance, bindConferenceManagerProvider.get());
      SocialProfileActivity_MembersInjector.injectConference(
          instance, providesConferenceProvider.get());
      return instance;
    }

    private SocialProfileMainFragment injectSocialProfileMainFragment(
        SocialProfileMainFragment instance) {
      SocialProfileMainFragment_MembersInjector.injectConference(
          instance, providesConferenceProvider.get());
      return instance;
    }

    private SocialProfileChooserFragment injectSocialProfileChooserFragment(
        SocialProfileChooserFragment instance) {
      SocialProfileChooserFragment_MembersInjector.injectConference(
          instance, providesConferenceProvider.get());
      return instance;
    }

    private SocialProfileDetailsFragment injectSocialProfileDetailsFragment(
        SocialProfileDetailsFragment instance) {
      SocialProfileDetailsFragment_MembersInjector.injectConference(
          instance, providesConferenceProvider.get());
      return instance;
    }

    private ParticipantContactInfoFragment injectParticipantContactInfoFragment(
        ParticipantContactInfoFragment instance) {
      ParticipantContactInfoFragment_MembersInjector.injectConference(
          instance, providesConferenceProvider.get());
      return instance;
    }

    /**
     * Receives the child's single conference manager alongside the Conference.
     */
    private SettingsFragment injectSettingsFragment(
        SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectConference(instance, providesConferenceProvider.get());
      SettingsFragment_MembersInjector.injectConferenceManager(
          instance, bindConferenceManagerProvider.get());
      return instance;
    }

    private InfoFragment injectInfoFragment(InfoFragment instance) {
      InfoFragment_MembersInjector.injectViewModelFactory(instance, getDaggerViewModelFactory());
      return instance;
    }

    /**
     * Receives the same video manager as ActiveConferenceActivity from the same child.
     */
    private ConferenceFragment injectConferenceFragment(ConferenceFragment instance) {
      ConferenceFragment_MembersInjector.injectViewModelFactory(
          instance, getDaggerViewModelFactory());
      ConferenceFragment_MembersInjector.injectVideoManager(
          instance, bindVideoManagerProvider.get());
      return instance;
    }

    private PinDialogFragment injectPinDialogFragment(PinDialogFragment instance) {
      PinDialogFragment_MembersInjector.injectViewModelFactory(
          instance, getDaggerViewModelFactory());
      return instance;
    }

    private JoinOptionsFragment injectJoinOptionsFragment(JoinOptionsFragment instance) {
      JoinOptionsFragment_MembersInjector.injectViewModelFactory(
          instance, getDaggerViewModelFactory());
      return instance;
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectViewModelFactory(instance, getDaggerViewModelFactory());
      return instance;
    }

    /**
     * The User injected here is the one the child's view models also receive.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectViewModelFactory(instance, getDaggerViewModelFactory());
      HomeFragment_MembersInjector.injectUser(instance, providesUserProvider.get());
      return instance;
    }
  }

  /**
   * Static nested class, so it holds no reference to any component.
   */
  private static final class Factory extends AppComponent.Factory {
    @Override
    public AppComponent create(SolviNo solviNo) {
      // Throws NullPointerException on a null application, before any provider could capture it.
      Preconditions.checkNotNull(solviNo);
      // Each create supplies a new PermissionsOrchestratorModule, so separate components do not
      // share that module.
      return new DaggerAppComponent(new PermissionsOrchestratorModule(), solviNo);
    }
  }
}
