package com.garbeno.loginmicrosoft.model

/**
 * Container for the backend Credentials of the user authenticated through Microsoft.
 *
 * @property aadId The [Microsoft Azure Active Directory's](https://docs.microsoft.com/en-us/azure/active-directory/develop/id-tokens) object id.
 * @property upn The [Microsoft Azure Active Directory's](https://docs.microsoft.com/en-us/azure/active-directory/develop/id-tokens) User Principal Name.
 * @property tenantId The id of the tenant to which the user belongs.
 * @property accessToken The token to generate a JWT token which is used to access the backend services on behalf of the user.
 * @property authority The Microsoft [Authority](https://docs.microsoft.com/en-us/azure/active-directory/develop/developer-glossary#authority) used for the user's authentication.
 * @property accountToken The user's [Microsoft account's token](https://docs.microsoft.com/en-us/azure/active-directory/develop/developer-glossary#access-token).
 */
data class MicrosoftCredentials(
    val aadId: String,
    val accessToken: String?,
    val accountToken: String?,
    val authority: String,
    val tenantId: String?,
    val upn: String,
)
