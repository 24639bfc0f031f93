/*
 * Declares the HTTP calls made to the backend as a Retrofit service interface, which Retrofit
 * turns into real requests at run time. Relative paths resolve against the base URL of the
 * Retrofit instance that builds the service. Methods taking @Url skip that and use the full
 * address passed in. Most methods return RxJava Observables, which send the request when
 * subscribed; those returning retrofit2.Call must be executed or enqueued by the caller, and
 * logout returns a Completable. Bodies are string maps, model objects or raw RequestBody values,
 * serialized by that instance's converter.
 */
package com.solvino.network;

import com.solvino.activity.LinkedInAccessToken;
import com.solvino.model.CallSummary;
import com.solvino.model.Channel;
import com.solvino.model.Chat;
import com.solvino.model.Contact;
import com.solvino.model.ContactPicture;
import com.solvino.model.LogResponse;
import com.solvino.model.Participant;
import com.solvino.model.Room;
import com.solvino.model.ScheduledConference;
import com.solvino.model.SocialProfile;
import com.solvino.model.User;
import com.solvino.model.UserDevice;
import com.solvino.model.UserSettings;
import com.solvino.model.Viewer;
import com.solvino.network.object.AuthUserObject;
import com.solvino.network.object.CursorObject;
import com.solvino.network.object.WebRtcStats;
import com.garbeno.dpdmlogin.model.AuthToken;
import com.solvino.rtc.webrtc.WebrtcSettings;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SolviNoEndpoints {

    /**
     * The login variants each take a free-form map as the body, so the interface fixes none of the
     * key names; the caller decides them. All of them answer with an AuthUserObject.
     */
    @POST("login")
    Observable<AuthUserObject> postLogin(@Body Map<String, String> loginBody);

    @POST("login/google")
    Observable<AuthUserObject> loginGoogle(@Body Map<String, String> body);

    @POST("login/linkedin")
    Observable<AuthUserObject> loginLinkedIn(@Body Map<String, String> body);

    @POST("login/microsoft")
    Observable<AuthUserObject> loginMicrosoft(@Body Map<String, String> body);

    @POST("login/android")
    Observable<AuthUserObject> loginAndroid(@Body Map<String, String> body);

    /**
     * No body parameter is declared, so this POST carries no caller-supplied content.
     */
    @POST("channels")
    Observable<Channel> postChannels();

    @POST("signup")
    Observable<AuthUserObject> postSignUp(@Body Map<String, String> signUpBody);

    /**
     * A RequestBody is sent as-is with its own media type, bypassing the converter, so the caller
     * builds the upload content and its type.
     */
    @POST("profilepictures")
    Observable<String> postProfilePictures(@Body RequestBody file);

    /**
     * The deviceId value fills the {deviceId} segment. Retrofit URL-encodes path values by
     * default, so a slash in the id is escaped instead of adding a segment.
     */
    @POST("userdevice/{deviceId}")
    Observable<UserDevice> postUserDevice(@Path("deviceId") String deviceId, @Body Map<String, String> userDevice);

    @PUT("userpins")
    Observable<String> putUserPins(@Body Map<String, Object> pins);

    @DELETE("pastcalls/{id}")
    Observable<Object> deletePastCalls(@Path("id") String id);

    /**
     * The model type is written fully qualified because retrofit2.Call is also used in this
     * interface, and importing both simple names would clash.
     */
    @GET("currentcalls")
    Observable<com.solvino.model.Call[]> getCurrentCalls(@Query("organizer_id") String organizerId,
                                       @Query("organizer_pin") String organizerPin);

    /**
     * The primitive chatOnly is always sent, as the string true or false, so the parameter can
     * never be omitted.
     */
    @GET("chats")
    Observable<Chat[]> getChats(@Query("organizer_id") String organizerId,
                                @Query("organizer_pin") String organizerPin,
                                @Query("call_id") String callId,
                                @Query("chat_only") boolean chatOnly);

    @PUT("currentcalls/{callId}")
    Observable<com.solvino.model.Call> putCurrentCalls(@Path("callId") String callId,
                               @Body Map<String, Object> body);

    @GET("participants")
    Observable<Participant[]> getParticipants(@Query("organizer_id") String organizerId,
                                     @Query("organizer_pin") String organizerPin,
                                     @Query("call_id") String callId);

    @PUT("participants/{participantId}")
    Observable<Participant> putParticipants(@Path("participantId") String participantId,
                                        @Body Map<String, Object> participant);

    @PUT("muteholdmusic")
    Observable<Object> muteHoldMusic(@Body Map<String, Object> body);

    @POST("conference_set_video")
    Observable<Object> pinVideoStream(@Body Map<String, Object> body);

    @PUT("pastcalls/{callId}")
    Observable<com.solvino.model.Call> updatePastConference(@Path("callId") String callId, @Body Map<String, Object> body);

    @GET
    Observable<ResponseBody> downloadRecording(@Url String recordingUrl);

    /**
     * Takes a full URL; it completes or fails, with no body, as only success or failure matters to
     * the caller.
     */
    @GET
    Completable logout(@Url String url, @Header("Authorization") String authorization);

    /**
     * A retrofit2.Call does nothing until execute() or enqueue() is called, and each instance can
     * run only once; execute() blocks the calling thread.
     */
    @GET("call")
    retrofit2.Call<com.solvino.model.Call> getCall(@Query("organizer_id") String organizerId,
                                 @Query("organizer_pin") String organizerPin);

    @GET("room/{roomPath}")
    retrofit2.Call<Room> getRoomDetails(@Path("roomPath") String roomPath);

    @GET("socialprofile")
    Observable<SocialProfile> getSocialProfile(@Query("participant_id") String participantId);

    /**
     * The trailing slash is sent as written in the path. Void means any response body is discarded
     * and only the status matters.
     */
    @POST("clearroom/")
    retrofit2.Call<Void> clearroom(@Body Map<String, Object> body);

    @POST("enterpin")
    retrofit2.Call<Room> validatePin(@Body Map<String, Object> body);

    @GET("viewers")
    Observable<Viewer[]> getViewers(@QueryMap Map<String, String> options);

    /**
     * Unlike getCurrentCalls, the call array arrives wrapped in a CursorObject rather than as a
     * bare array.
     */
    @GET("pastcalls")
    Observable<CursorObject<com.solvino.model.Call[]>> getPastCalls(@QueryMap Map<String, String> options);

    /**
     * This is the same POST viewers request as postViewersSync. This one is delivered through an
     * Observable, while the other returns a Call for a blocking or enqueued request.
     */
    @POST("viewers")
    Observable<Viewer> postViewers(@Body Map<String, Object> body);

    @PUT("viewers/{viewerId}")
    Observable<Viewer> putViewers(@Path("viewerId") String viewerId, @Body Map<String, Object> body);

    @POST("viewers")
    retrofit2.Call<Viewer> postViewersSync(@Body Map<String, Object> body);

    /**
     * Unlike putViewers, this targets viewers with no id in the path, so anything identifying the
     * viewer travels in the body.
     */
    @PUT("viewers")
    retrofit2.Call<Viewer> putViewersSync(@Body Map<String, Object> body);

    @GET("callsummary/{id}")
    Observable<CallSummary> getCallSummary(@Path("id") String callId);

    @POST("callfeedback")
    Observable<String> postCallFeedback(@Body Map<String, Object> body);

    @PUT("verifyemail")
    Observable<Object> verifyEmail(@Body Map<String, Object> body);

    @POST("contactpictures/{id}")
    Observable<ContactPicture> postContactPictures(@Path("id") String id,
                                             @Body RequestBody avatar);


    @GET("users")
    Observable<User> getUser();

    @GET("contacts")
    Observable<Contact[]> getContacts(@QueryMap Map<String, String> options);

    @POST("contacts")
    Observable<Contact> postContacts(@Body Contact contact);

    /**
     * The id goes in the path and the whole Contact object is serialized as the body.
     */
    @PUT("contacts/{id}")
    Observable<Contact> putContacts(@Path("id") String id, @Body Contact contact);

    @DELETE("contacts/{id}")
    Observable<Contact> deleteContacts(@Path("id") String id);

    @PUT("users/{id}")
    Observable<User> putUser(@Path("id") String id, @Body Map<String, Object> body);

    /**
     * All three parameters are primitives, so they are always sent. For example, startDate
     * 1700000000000, true and 20 give start_date=1700000000000&include_contacts=true&limit=20.
     */
    @GET("scheduledconferences")
    Observable<ScheduledConference[]> getScheduledConferences(@Query("start_date") long startDate,
                                                              @Query("include_contacts") boolean includeContacts,
                                                              @Query("limit") int limit);

    @PUT("scheduledconferences/{conferenceId}")
    Observable<ScheduledConference> putScheduledConferences(@Path("conferenceId") String conferenceId,
                                                            @Body Map<String, Object> scheduledConference);

    /**
     * If instances is null, Retrofit leaves that query parameter out and sends only the id in the
     * path.
     */
    @DELETE("scheduledconferences/{id}")
    Observable<Object> deleteScheduledConference(@Path("id") String id, @Query("instances") String instances);

    @POST("scheduledconferences")
    Observable<ScheduledConference> postScheduledConferences(@Body Map<String, Object> scheduledConference);

    @POST("invitees")
    Observable<Object> postInvitees(@Body Map<String, Object> body);

    /**
     * The pid and format arguments become per-request x-pid and x-format headers, alongside the
     * stats object as the body.
     */
    @POST("webrtcstats")
    Observable<Object> postWebRtcStats(@Header("x-pid") String pid,
                                       @Header("x-format") String format,
                                       @Body WebRtcStats stats);

    @GET("usersettings")
    Observable<UserSettings> getUserSettings();

    /**
     * The whole UserSettings object is sent. A boolean field has no unset state, so a false flag
     * cannot be told apart from one the caller never touched.
     */
    @PUT("usersettings")
    Observable<UserSettings> putUserSettings(@Body UserSettings userSettings);

    @POST("notifyorganizerlockout")
    retrofit2.Call<Object> notifyOrganizerLockout(@Body Map<String, Object> body);

    /**
     * The argument is the complete request URL, not a token; the token data goes in the body.
     */
    @POST
    Observable<AuthToken> refreshAccessToken(@Url String url,
                                             @Body Map<String, Object> body);

    /**
     * The trailing slash stays part of the request path exactly as written.
     */
    @POST("participants/")
    retrofit2.Call<Participant> postParticipant(@Body Map<String, Object> body);

    /**
     * Despite the get prefix, this POSTs the map to webrtcsettings and returns a Call for the
     * resulting WebrtcSettings.
     */
    @POST("webrtcsettings")
    retrofit2.Call<WebrtcSettings> getWebrtcSettings(@Body Map<String, Object> body);

    /**
     * The choose variants share GET socialprofile with getSocialProfile and differ only in the
     * extra query parameters they add.
     */
    @GET("socialprofile")
    Observable<SocialProfile> chooseLinkedInSocialProfile(@Query("participant_id") String participantId,
                                                          @Query("linkedin_id") String linkedinId);

    /**
     * The fixed delete query in the annotation is kept and participant_id is appended after it.
     * For example, id p1 yields socialprofile?delete=linkedin_id&participant_id=p1; the Salesforce
     * and Twitter unlink methods work the same way.
     */
    @GET("socialprofile?delete=linkedin_id")
    Observable<SocialProfile> unlinkLinkedInSocialProfile(@Query("participant_id") String participantId);

    @GET("socialprofile")
    Observable<SocialProfile> chooseSalesforceSocialProfile(@Query("participant_id") String participantId,
                                                            @Query("salesforce_id") String salesforceId,
                                                            @Query("salesforce_type") String salesforceType);

    @GET("socialprofile?delete=salesforce_id")
    Observable<SocialProfile> unlinkSalesforceSocialProfile(@Query("participant_id") String participantId);

    @GET("socialprofile")
    Observable<SocialProfile> chooseTwitterSocialProfile(@Query("participant_id") String participantId,
                                                          @Query("twitter_id") String twitterId);

    @GET("socialprofile?delete=twitter_id")
    Observable<SocialProfile> unlinkTwitterSocialProfile(@Query("participant_id") String participantId);

    /**
     * The trailing slash is significant here too. The response is parsed into a LogResponse rather
     * than ignored.
     */
    @POST("jslog/")
    Observable<LogResponse> postLogs(@Body Map<String, Object> body);

    @POST("chats")
    Observable<Chat> postChats(@Body Map<String, Object> body);

    @POST
    @FormUrlEncoded
    Observable<LinkedInAccessToken> requestLinkedInAccessToken(@Url String url,
                                                               @Field("code") String authCode,
                                                               @Field("grant_type") String grantType,
                                                               @Field("redirect_uri") String redirectUrl,
                                                               @Field("client_id") String clientId,
                                                               @Field("client_secret") String clientSecret);
}
