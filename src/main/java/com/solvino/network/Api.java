/*
 * Builds one shared Retrofit client over SolviNoEndpoints and wraps each endpoint in a method that
 * assembles its request body or query map, then returns the Retrofit call or Rx stream as it is,
 * or mapped through a function for sign-in and paging. The Gson built in the constructor serves
 * both directions: it encodes request bodies with snake_case names, and its registered
 * deserializers turn each wrapped response into its model. initialize must run before getInstance
 * is used, as getInstance hands back whatever initialize last built. The only mutable state is the
 * cursor map, which getPastCalls both reads and hands to its mapping function.
 */
package com.solvino.network;

import android.graphics.Bitmap;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.solvino.SolviNo;
import com.solvino.activity.LinkedInAccessToken;
import com.solvino.model.Call;
import com.solvino.model.CallSummary;
import com.solvino.model.Channel;
import com.solvino.model.Chat;
import com.solvino.model.Contact;
import com.solvino.model.ContactPicture;
import com.solvino.model.LogResponse;
import com.solvino.model.Participant;
import com.solvino.model.Person;
import com.solvino.model.PhoneNumber;
import com.solvino.model.RequestedBy;
import com.solvino.model.Room;
import com.solvino.model.ScheduledConference;
import com.solvino.model.SocialProfile;
import com.solvino.model.Storage;
import com.solvino.model.User;
import com.solvino.model.UserDevice;
import com.solvino.model.UserSettings;
import com.solvino.model.Viewer;
import com.solvino.network.Deserializer.CursorDeserializer;
import com.solvino.network.Deserializer.DataDeserializer;
import com.solvino.network.Deserializer.ErrorDeserializer;
import com.solvino.network.Deserializer.ObjectDeserializer;
import com.solvino.network.Deserializer.WebrtcSettingsDeserializer;
import com.solvino.network.Function.SaveAuthTokenAndReturnUser;
import com.solvino.network.Function.SaveCursorAndReturnData;
import com.solvino.network.object.ApiError;
import com.solvino.network.object.AuthUserObject;
import com.solvino.network.object.CursorObject;
import com.solvino.network.object.WebRtcStats;
import com.garbeno.dpdmlogin.model.AuthToken;
import com.solvino.rtc.webrtc.WebrtcSettings;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's REST client over {@link SolviNoEndpoints}. Responses come wrapped as
 * {"data": {...}, "cursor": "..."}: each model is read from its key of "data" (a Call from
 * "call", a Call[] from "calls", ...), AuthUserObject and SocialProfile from "data" itself, the
 * oauth2 token unwrapped, String results as a bare JSON string. Error bodies are
 * {"error": {"error_type", "error_message", "field", "errors"}, "code"}. Requests run on the
 * subscribing thread.
 */
public class Api {
    /**
     * The envelope key that getInnerDataObject opens.
     */
    private static final String JSON_KEY_DATA = "data";
    private static final String SERVER_URL = "https://www.meetings.example";
    /**
     * The key under which the past-calls list keeps its next-page cursor in cursors.
     */
    private static final String CURSOR_PAST_CALLS = "pastCalls";

    /**
     * Set by initialize and replaced by each later call of it; null before the first.
     */
    private static Api instance;

    /**
     * The Retrofit proxy that every public method delegates to.
     */
    private final SolviNoEndpoints endpoints;
    /**
     * Used by the Retrofit converter for request and response bodies, and by parseError for error
     * bodies.
     */
    private final Gson gson;
    /** The next page's cursor of each paged list, by list. */
    private final Map<String, String> cursors = Collections.synchronizedMap(new HashMap<>());

    public static void initialize(String baseUrl, Interceptor interceptor) {
        // Each call builds a new client with a new, empty cursor map; anything still holding the
        // previous instance keeps its old client.
        instance = new Api(baseUrl, interceptor);
    }

    public static Api getInstance() {
        // There is no locking or lazy creation here, so a call before initialize returns null.
        return instance;
    }

    /**
     * The meetings server's address; the system property "solvino.server" points the app at
     * another one (its stand-in on this machine, for runs and tests).
     */
    public static String getServerUrl() {
        return System.getProperty("solvino.server", SERVER_URL);
    }

    private Api(String baseUrl, Interceptor interceptor) {
        // The same naming as the Gson in SolviNo; the deserializers read with it.
        Gson plain = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        // newBuilder carries the snake_case policy over, so a field such as userId is read and
        // written as user_id. The deserializers are handed plain, which has none of the adapters
        // registered here. registerTypeAdapter matches the exact type, so each array type needs
        // its own entry: a Call[] body is read from "calls" and does not go through the Call
        // adapter. The TypeToken captures the parameterized CursorObject<Call[]>, so that type
        // gets the cursor deserializer.
        gson = plain.newBuilder()
                .registerTypeAdapter(ApiError.class, new ErrorDeserializer(plain))
                .registerTypeAdapter(AuthUserObject.class, new DataDeserializer<AuthUserObject>(plain))
                .registerTypeAdapter(AuthToken.class, new ObjectDeserializer<AuthToken>(plain))
                .registerTypeAdapter(User.class, new DataDeserializer<User>(plain, "user"))
                .registerTypeAdapter(UserSettings.class, new DataDeserializer<UserSettings>(plain, "user_settings"))
                .registerTypeAdapter(UserDevice.class, new DataDeserializer<UserDevice>(plain, "user_device"))
                .registerTypeAdapter(Channel.class, new DataDeserializer<Channel>(plain, "channel"))
                .registerTypeAdapter(Room.class, new DataDeserializer<Room>(plain, "room"))
                .registerTypeAdapter(Call.class, new DataDeserializer<Call>(plain, "call"))
                .registerTypeAdapter(Call[].class, new DataDeserializer<Call[]>(plain, "calls"))
                .registerTypeAdapter(new TypeToken<CursorObject<Call[]>>() {}.getType(),
                        new CursorDeserializer<>(plain, "calls", Call[].class))
                .registerTypeAdapter(CallSummary.class, new DataDeserializer<CallSummary>(plain, "call_summary"))
                .registerTypeAdapter(Participant.class, new DataDeserializer<Participant>(plain, "participant"))
                .registerTypeAdapter(Participant[].class, new DataDeserializer<Participant[]>(plain, "participants"))
                .registerTypeAdapter(Viewer.class, new DataDeserializer<Viewer>(plain, "viewer"))
                .registerTypeAdapter(Viewer[].class, new DataDeserializer<Viewer[]>(plain, "viewers"))
                .registerTypeAdapter(Chat.class, new DataDeserializer<Chat>(plain, "chat"))
                .registerTypeAdapter(Chat[].class, new DataDeserializer<Chat[]>(plain, "chats"))
                .registerTypeAdapter(Contact.class, new DataDeserializer<Contact>(plain, "contact"))
                .registerTypeAdapter(Contact[].class, new DataDeserializer<Contact[]>(plain, "contacts"))
                .registerTypeAdapter(ContactPicture.class, new DataDeserializer<ContactPicture>(plain, "contact_picture"))
                .registerTypeAdapter(ScheduledConference.class,
                        new DataDeserializer<ScheduledConference>(plain, "scheduled_conference"))
                .registerTypeAdapter(ScheduledConference[].class,
                        new DataDeserializer<ScheduledConference[]>(plain, "scheduled_conferences"))
                .registerTypeAdapter(SocialProfile.class, new DataDeserializer<SocialProfile>(plain))
                .registerTypeAdapter(LogResponse.class, new DataDeserializer<LogResponse>(plain, "log"))
                .registerTypeAdapter(WebrtcSettings.class, new WebrtcSettingsDeserializer())
                .create();
        // The interceptor is added to the OkHttp client, so it sees every request made through
        // endpoints, including those given a full URL such as the token refresh.
        endpoints = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().addInterceptor(interceptor).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(SolviNoEndpoints.class);
    }

    /** The "data" object of a wrapped response. */
    public JsonObject getInnerDataObject(JsonElement json) {
        // Throws if json is not an object, and returns null when the object has no "data" member.
        return json.getAsJsonObject().getAsJsonObject(JSON_KEY_DATA);
    }

    /** The server's error from a failed request's body, or null when there is none to read. */
    public ApiError parseError(Throwable throwable) {
        // Only HTTP status failures carry an error body; network and conversion failures give
        // null.
        if (!(throwable instanceof HttpException)) {
            return null;
        }
        try {
            // response() is the Retrofit response that the HttpException was made from.
            ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
            return errorBody == null ? null : gson.fromJson(errorBody.string(), ApiError.class);
        } catch (Exception e) {
            // A body that cannot be read or parsed as the error envelope also yields null instead
            // of throwing.
            return null;
        }
    }

    // Sign-in. Each stores the returned token and emits the user.

    public Observable<User> login(String email, String password) {
        // The credentials go as a JSON object built by map() and encoded by the Gson converter;
        // every sign-in below ends in the same mapping function.
        return endpoints.postLogin(map("email", email, "password", password)).map(new SaveAuthTokenAndReturnUser());
    }

    public Observable<User> signUp(String name, String email, String password) {
        return endpoints.postSignUp(map("name", name, "email", email, "password", password))
                .map(new SaveAuthTokenAndReturnUser());
    }

    /** With the server auth code of a Google account. */
    public Observable<User> loginAndroid(String serverAuthCode) {
        return endpoints.loginAndroid(map("code", serverAuthCode)).map(new SaveAuthTokenAndReturnUser());
    }

    public Observable<User> loginMicrosoft(String accessToken, String refreshToken) {
        return endpoints.loginMicrosoft(map("access_token", accessToken, "refresh_token", refreshToken))
                .map(new SaveAuthTokenAndReturnUser());
    }

    /** LinkedIn's access token for the authorization code of its sign-in page (a form POST to LinkedIn). */
    public Observable<LinkedInAccessToken> requestLinkedInAccessToken(String url, String authCode, String grantType,
                                                                      String redirectUrl, String clientId, String clientSecret) {
        return endpoints.requestLinkedInAccessToken(url, authCode, grantType, redirectUrl, clientId, clientSecret);
    }

    public Observable<User> loginLinkedIn(String accessToken) {
        return endpoints.loginLinkedIn(map("access_token", accessToken)).map(new SaveAuthTokenAndReturnUser());
    }

    /** A new token for the stored refresh token; the caller stores it. */
    public Observable<AuthToken> refreshAccessToken() {
        // defer reads the stored refresh token at subscription, so each subscription, a retry
        // included, sends the token stored at that moment. If Storage has no auth token then, the
        // NullPointerException is delivered to onError rather than thrown to the caller.
        return Observable.defer(() -> {
            // Encoded by the converter as {"grant_type": "refresh_token", "refresh_token": <stored
            // token>}.
            Map<String, Object> body = new HashMap<>();
            body.put("grant_type", "refresh_token");
            body.put("refresh_token", Storage.getInstance().getAuthToken().getRefreshToken());
            // The URL is built in full from getServerUrl(), so the system property redirects the
            // refresh even though other requests use the base URL given to initialize.
            return endpoints.refreshAccessToken(getServerUrl() + "/oauth2/token", body);
        });
    }

    public Completable logout() {
        // The token is read now, as logging out clears it before the request goes out.
        return endpoints.logout("logout", AuthorizationInterceptor.Companion.getAuthorizationBearerToken());
    }

    // The user

    public Observable<User> getUser() {
        return endpoints.getUser();
    }

    public Observable<User> putUser(SolviNo uber, Map<String, Object> body) {
        // uber.getUser() must be non-null; its id picks the user to update, and body is sent as
        // given.
        return endpoints.putUser(uber.getUser().getId(), body);
    }

    /** A null imageUrl leaves the picture as it is. */
    public Observable<User> completeSignUp(String userId, String firstName, String lastName, String phoneNumber,
                                           String organization, String username, String imageUrl) {
        Map<String, Object> body = new HashMap<>();
        body.put("first_name", firstName);
        body.put("last_name", lastName);
        // The single number is sent as a one-element list under "phones".
        body.put("phones", Collections.singletonList(new PhoneNumber(phoneNumber)));
        body.put("organization", organization);
        body.put("username", username);
        if (imageUrl != null) {
            body.put("image_url", imageUrl);
        }
        return endpoints.putUser(userId, body);
    }

    /** Uploads the picture as a JPEG and emits its URL. */
    public Observable<String> setProfilePicture(Bitmap bitmap) {
        // defer moves the JPEG compression into the subscription, so it runs on the subscribing
        // thread, such as an io scheduler, instead of the caller's.
        return Observable.defer(() -> endpoints.postProfilePictures(jpeg(bitmap)));
    }

    public Observable<UserSettings> getUserSettings() {
        // The reply is read from the "user_settings" key, through the adapter registered for
        // UserSettings.
        return endpoints.getUserSettings();
    }

    public Observable<UserSettings> changeUserSettings(UserSettings userSettings) {
        // The whole UserSettings object is the body, encoded with the snake_case Gson.
        return endpoints.putUserSettings(userSettings);
    }

    public Observable<String> changeOrganizerPin(String pin) {
        // Both pin methods share one endpoint and differ only in the key, "organizer_pin" or
        // "pin".
        return endpoints.putUserPins(map("organizer_pin", pin));
    }

    public Observable<String> changeParticipantPin(String pin) {
        return endpoints.putUserPins(map("pin", pin));
    }

    public Observable<UserDevice> registerDevice(String deviceId, String fcmToken) {
        // The device id addresses the device, and the token travels in a one-entry body.
        return endpoints.postUserDevice(deviceId, Collections.singletonMap("fcm_token", fcmToken));
    }

    // Conferences

    public Observable<Channel> postChannel() {
        return endpoints.postChannels();
    }

    public Observable<Call[]> getCurrentCalls(User organizer) {
        // The organizer's id and pin go with this request, as they do with the participant, chat
        // and viewer requests below.
        return endpoints.getCurrentCalls(organizer.getId(), organizer.getPin());
    }

    public retrofit2.Call<Call> getCall(String organizerId, String organizerPin) {
        // The retrofit2.Call results are not started here; the caller runs them with execute or
        // enqueue.
        return endpoints.getCall(organizerId, organizerPin);
    }

    public retrofit2.Call<WebrtcSettings> getWebrtcSettings(Map<String, Object> body) {
        return endpoints.getWebrtcSettings(body);
    }

    public retrofit2.Call<Room> getRoomDetails(String roomPath) {
        return endpoints.getRoomDetails(roomPath);
    }

    public retrofit2.Call<Room> validatePin(String roomPath, String pin) {
        return endpoints.validatePin(map("room_path", roomPath, "pin", pin));
    }

    public retrofit2.Call<Void> clearroom(RequestedBy requestedBy) {
        // Wrapped as {"requested_by": ...}, with RequestedBy encoded by the Gson converter.
        return endpoints.clearroom(map("requested_by", requestedBy));
    }

    public Observable<Participant[]> getParticipants(User organizer, String callId) {
        return endpoints.getParticipants(organizer.getId(), organizer.getPin(), callId);
    }

    public Observable<Chat[]> getChats(User organizer, String callId) {
        return endpoints.getChats(organizer.getId(), organizer.getPin(), callId, false);
    }

    /** Posts a chat line to the conference of the call; the server also sends it to the channel. */
    public Observable<Chat> sendChat(User organizer, String callId, String viewerId, String message) {
        // map() returns a mutable HashMap, so entries beyond its first pairs are added with put;
        // registerViewer, notifyOrganizerLockout, pinVideoStream, submitCallFeedback and postLogs
        // build their bodies the same way.
        Map<String, Object> body = map("organizer_id", organizer.getId(), "organizer_pin", organizer.getPin(),
                "call_id", callId);
        body.put("viewer_id", viewerId);
        body.put("message", message);
        return endpoints.postChats(body);
    }

    public Observable<Viewer[]> getViewers(User organizer, String callId) {
        // String-valued, unlike the Object-valued bodies elsewhere.
        Map<String, String> options = new HashMap<>();
        options.put("organizer_id", organizer.getId());
        options.put("organizer_pin", organizer.getPin());
        options.put("call_id", callId);
        return endpoints.getViewers(options);
    }

    public retrofit2.Call<Viewer> registerViewer(User currentUser, User organizer, String channelId, String phoneNumber) {
        Map<String, Object> body = map("organizer_id", organizer.getId(), "organizer_pin", organizer.getPin(),
                "channel_id", channelId);
        body.put("user_id", currentUser.getId());
        body.put("display_name", currentUser.getDisplayName());
        body.put("phone_number", phoneNumber);
        // The viewer is registered under currentUser, while the organizer's id and pin pick the
        // conference.
        return endpoints.postViewersSync(body);
    }

    /** Moves the viewer to the given realtime channel. */
    public Observable<Viewer> updateViewer(User organizer, String channelId, String viewerId) {
        return endpoints.putViewers(viewerId, map("organizer_id", organizer.getId(), "channel_id", channelId));
    }

    public Observable<Viewer> removeViewer(String viewerId, String channelId) {
        // Shares putViewers with updateViewer, but sends is_active false and no organizer id.
        return endpoints.putViewers(viewerId, map("channel_id", channelId, "is_active", false));
    }

    public retrofit2.Call<Object> notifyOrganizerLockout(String callId, String organizerId, User currentUser, String reason) {
        Map<String, Object> body = map("call_id", callId, "organizer_id", organizerId, "reason", reason);
        body.put("user_id", currentUser.getId());
        body.put("display_name", currentUser.getDisplayName());
        return endpoints.notifyOrganizerLockout(body);
    }

    public Observable<Call> toggleCallLock(String callId, boolean locked, RequestedBy requestedBy) {
        // The call toggles share putCurrentCalls, each with one flag plus requested_by.
        return endpoints.putCurrentCalls(callId, map("is_locked", locked, "requested_by", requestedBy));
    }

    public Observable<Call> toggleCallRecording(String callId, boolean recording, RequestedBy requestedBy) {
        return endpoints.putCurrentCalls(callId, map("is_recording", recording, "requested_by", requestedBy));
    }

    public Observable<Call> toggleCallVoiceAi(String callId, boolean enabled, RequestedBy requestedBy) {
        return endpoints.putCurrentCalls(callId, map("is_voiceai_enabled", enabled, "requested_by", requestedBy));
    }

    public Observable<Call> muteAll(String callId, RequestedBy requestedBy) {
        // Always sends true; no method here sends it false.
        return endpoints.putCurrentCalls(callId, map("is_muting_all", true, "requested_by", requestedBy));
    }

    public Observable<Object> muteHoldMusic(String callId, String organizerId) {
        return endpoints.muteHoldMusic(map("call_id", callId, "organizer_id", organizerId));
    }

    public Observable<Participant> mute(String participantId, boolean mute, RequestedBy requestedBy) {
        // The participant toggles share putParticipants in the same way.
        return endpoints.putParticipants(participantId, map("is_muted", mute, "requested_by", requestedBy));
    }

    public Observable<Participant> updateVideo(String participantId, boolean hasVideo, RequestedBy requestedBy) {
        return endpoints.putParticipants(participantId, map("has_video", hasVideo, "requested_by", requestedBy));
    }

    public Observable<Participant> hangUp(String participantId, RequestedBy requestedBy) {
        // Hanging up is an update with is_active false, not a delete.
        return endpoints.putParticipants(participantId, map("is_active", false, "requested_by", requestedBy));
    }

    public Observable<Participant> addOrRemoveCohost(String participantId, boolean add, RequestedBy requestedBy) {
        return endpoints.putParticipants(participantId, map("is_cohost", add, "requested_by", requestedBy));
    }

    public Observable<Object> pinVideoStream(String participantId, String accessKey, int primaryActive, int secondaryActive) {
        Map<String, Object> body = map("participant_id", participantId, "access_key", accessKey);
        body.put("primary_active", primaryActive);
        body.put("secondary_active", secondaryActive);
        return endpoints.pinVideoStream(body);
    }

    /**
     * The first page, or with loadMore the page after the last one fetched; past the last page
     * it emits no calls.
     */
    public Observable<Call[]> getPastCalls(boolean loadMore, int limit) {
        // Query values are strings, so a limit of 20 goes as "20".
        Map<String, String> options = new HashMap<>();
        options.put("limit", String.valueOf(limit));
        // Without loadMore no cursor is sent, and the first page is fetched whatever cursor is
        // stored. With loadMore and a stored cursor c, the query is {limit, cursor: c}. With none
        // stored, or an empty one, an empty array is returned at once and no request is made,
        // which is how the end of the list shows.
        if (loadMore) {
            String cursor = cursors.get(CURSOR_PAST_CALLS);
            if (cursor == null || cursor.isEmpty()) {
                return Observable.just(new Call[0]);
            }
            options.put("cursor", cursor);
        }
        // The mapping function is given the list's key and the shared map, so the next page's
        // cursor lands where the next loadMore call reads it.
        return endpoints.getPastCalls(options).map(new SaveCursorAndReturnData<>(CURSOR_PAST_CALLS, cursors));
    }

    public Observable<Object> deletePastCall(String callId) {
        return endpoints.deletePastCalls(callId);
    }

    public Observable<CallSummary> getCallSummary(String callId) {
        return endpoints.getCallSummary(callId);
    }

    public Observable<Call> changeConferenceTitle(String callId, String title) {
        return endpoints.updatePastConference(callId, map("title", title));
    }

    public Observable<String> submitCallFeedback(String callId, String participantId, int rating, String reason, String notes) {
        Map<String, Object> body = map("call_id", callId, "participant_id", participantId, "reason", reason);
        body.put("rating", rating);
        body.put("notes", notes);
        return endpoints.postCallFeedback(body);
    }

    public Observable<ResponseBody> downloadRecording(String url) {
        // url is the recording's own address, and the body arrives as a raw ResponseBody rather
        // than through Gson.
        return endpoints.downloadRecording(url);
    }

    public Observable<ScheduledConference[]> getScheduledConferences(long startDate, int limit) {
        return endpoints.getScheduledConferences(startDate, true, limit);
    }

    public Observable<ScheduledConference> scheduleConference(ScheduledConference scheduledConference) {
        return endpoints.postScheduledConferences(scheduledConferenceBody(scheduledConference));
    }

    public Observable<ScheduledConference> updateScheduledConference(ScheduledConference scheduledConference) {
        // Update and create send the same body; the update addresses the conference by its id.
        return endpoints.putScheduledConferences(scheduledConference.getId(), scheduledConferenceBody(scheduledConference));
    }

    /** instances: the instance id of one occurrence, or "all". */
    public Observable<Object> deleteScheduledConference(String id, String instances) {
        return endpoints.deleteScheduledConference(id, instances);
    }

    // Social profiles. Null for a network that has no such call.

    public Observable<SocialProfile> getSocialProfile(String participantId) {
        return endpoints.getSocialProfile(participantId);
    }

    public Observable<SocialProfile> linkParticipantSocialProfile(@SocialProfile.Type int type, String participantId, Person person) {
        // Only the Salesforce branch also sends person.getType(); every branch sends person's id.
        switch (type) {
            case SocialProfile.LINKEDIN:
                return endpoints.chooseLinkedInSocialProfile(participantId, person.getId());
            case SocialProfile.TWITTER:
                return endpoints.chooseTwitterSocialProfile(participantId, person.getId());
            case SocialProfile.SALESFORCE:
                return endpoints.chooseSalesforceSocialProfile(participantId, person.getId(), person.getType());
            default:
                return null;
        }
    }

    public Observable<SocialProfile> unlinkParticipantSocialProfile(@SocialProfile.Type int type, String participantId) {
        switch (type) {
            case SocialProfile.LINKEDIN:
                return endpoints.unlinkLinkedInSocialProfile(participantId);
            case SocialProfile.TWITTER:
                return endpoints.unlinkTwitterSocialProfile(participantId);
            case SocialProfile.SALESFORCE:
                return endpoints.unlinkSalesforceSocialProfile(participantId);
            default:
                return null;
        }
    }

    // Contacts

    public Observable<Contact[]> getFrequentContacts() {
        // The three contact lists share getContacts and differ only in the one-entry query:
        // frequent=true, recent=true, or query=<text>.
        return endpoints.getContacts(Collections.singletonMap("frequent", "true"));
    }

    public Observable<Contact[]> getRecentContacts() {
        return endpoints.getContacts(Collections.singletonMap("recent", "true"));
    }

    public Observable<Contact[]> queryContacts(String query) {
        return endpoints.getContacts(Collections.singletonMap("query", query));
    }

    public Observable<Contact> createContact(Contact contact) {
        return endpoints.postContacts(contact);
    }

    public Observable<Contact> editContact(Contact contact) {
        // The contact is addressed by getUcContactId(), and the whole Contact is the body.
        return endpoints.putContacts(contact.getUcContactId(), contact);
    }

    public Observable<Contact> deleteContact(String contactId) {
        return endpoints.deleteContacts(contactId);
    }

    public Observable<ContactPicture> postContactPicture(String contactId, Bitmap picture) {
        // Compression is deferred to subscription, as in setProfilePicture.
        return Observable.defer(() -> endpoints.postContactPictures(contactId, jpeg(picture)));
    }

    /** Invites the contacts to the user's ongoing conference. */
    public Observable<Object> inviteContacts(List<Contact> contacts) {
        // The list is sent whole under "contacts", each Contact encoded with the snake_case Gson.
        return endpoints.postInvitees(map("contacts", contacts));
    }

    // Logs and stats

    public Observable<LogResponse> postLogs(String logs, String callId, String disconnectedReason, String viewerId,
                                            String organizerId) {
        Map<String, Object> body = map("logs", logs, "call_id", callId, "disconnected_reason", disconnectedReason);
        body.put("viewer_id", viewerId);
        body.put("organizer_id", organizerId);
        return endpoints.postLogs(body);
    }

    public Observable<Object> postWebRtcStats(WebRtcStats stats, String participantId) {
        return endpoints.postWebRtcStats(participantId, "json", stats);
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... keysAndValues) {
        // Arguments alternate key and value, so map("a", 1, "b", 2) gives {a=1, b=2}. A non-String
        // key fails the cast, and an odd count throws ArrayIndexOutOfBoundsException on the last
        // key. V is chosen by the caller and is not checked at runtime, so each value keeps the
        // type it was passed with. A repeated key keeps its last value.
        Map<String, V> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    /** Start in seconds, duration in seconds, recurrence as an RRULE ("" for none). */
    private static Map<String, Object> scheduledConferenceBody(ScheduledConference scheduledConference) {
        // The recurrence is read through realmGet$recurrence() and sent as it is, and the contacts
        // list goes whole.
        Map<String, Object> body = map("title", scheduledConference.getConferenceTitle(),
                "recurrence", scheduledConference.realmGet$recurrence(), "contacts", scheduledConference.getContacts());
        // getDate() is in milliseconds and integer division truncates it, so 90,500 ms becomes 90
        // s.
        body.put("start_timestamp", scheduledConference.getDate() / 1000);
        body.put("duration", scheduledConference.getDurationInSeconds());
        body.put("call_out", scheduledConference.isCallOut());
        return body;
    }

    private static RequestBody jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 of 100; the whole JPEG is held in memory as one byte array before it becomes
        // the request body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
    }
}
