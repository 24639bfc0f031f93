package com.solvino.di

import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.util.HttpAuthorizer
import com.solvino.SolviNo
import com.solvino.model.User
import com.solvino.network.Api
import com.solvino.network.AuthorizationInterceptor
import com.solvino.network.pusher.PusherManager
import com.solvino.objects.conference.Conference
import com.solvino.user.UserManager

import dagger.Module
import dagger.Provides

/**
 * A module for the Conference sub-component
 */
@Module
class ConferenceModule {

    @UserScope
    @Provides
    fun providesUser(userManager: UserManager): User {
        // The user is read once, when first asked for, and then held for the life of the
        // component.
        return userManager.user
    }

    @UserScope
    @Provides
    fun providesConference(
        api: Api,
        uber: SolviNo,
        pusherManager: PusherManager,
        user: User
    ): Conference {
        return Conference(api, pusherManager, uber, user)
    }

    @UserScope
    @Provides
    fun providesPusherClient(): Pusher {
        // The bearer token is read once here, so a token that changes later is not sent on channel
        // auth calls from this client.
        // The system properties "solvino.server" and "solvino.pusher" ("host:port") point the
        // channel auth and the realtime connection at other servers (stand-ins on this machine).
        val authorizer = HttpAuthorizer(System.getProperty("solvino.server", "https://service.example") + "/api/i1/channelauth")
        val authorizationBearerToken = AuthorizationInterceptor.authorizationBearerToken
        val headers = mapOf("Authorization" to authorizationBearerToken)
        authorizer.setHeaders(headers)
        val pusherOptions = PusherOptions()
            .setAuthorizer(authorizer)
            .setCluster("mt1")
        System.getProperty("solvino.pusher")?.let {
            pusherOptions.setHost(it.substringBeforeLast(':')).setWsPort(it.substringAfterLast(':').toInt()).setUseTLS(false)
        }
        // One client per component, because of UserScope.
        return Pusher("PUSHER_APP_KEY", pusherOptions)
    }
}
