/*
 * Declares a Retrofit service interface whose suspend functions each map to one HTTP endpoint
 * under the "/core/v1" or "/_core/v1" prefix. Each call returns a Retrofit Response, so an HTTP
 * error status comes back as an unsuccessful Response and does not throw; network or conversion
 * failures do throw. Most calls take an optional "name" query parameter. Every optional argument
 * defaults to null, and Retrofit leaves null query and header values out of the request, so
 * callers pass only the filters they need. The methods share no state and need no call order among
 * themselves.
 */
package com.zalvono.c2.password.core.network.core

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path starts with "/", so Retrofit resolves it from the host root and drops any path in the
 * base URL. For example, a base URL ending in "/api/" plus "/core/v1/login" requests
 * "/core/v1/login" on that host.
 */
interface ICoreDataSource {
  @GET("/core/v1/user/metadata")
  suspend fun getUserMetadataResponse(
      @Query("name") name: String? = null
  ): Response<RespUserMetadataV1> {
    // These throwing bodies give every method a default implementation. A hand-written
    // implementation, such as a test fake, then only overrides the calls it uses. Any call it
    // leaves alone throws NotImplementedError when invoked.
    throw NotImplementedError()
  }

  /**
   * Shares its path with the GET above; only the HTTP method separates reading metadata from
   * updating it with the JSON body.
   */
  @POST("/core/v1/user/metadata")
  suspend fun updateUserMetadataResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostUserMetadataV1
  ): Response<RespUserMetadataV1> {
    throw NotImplementedError()
  }

  @GET("/core/v1/user/metadata/all")
  suspend fun getAllUserMetadataResponse(
      @Query("name") name: String? = null
  ): Response<RespUserMetadataAllV1> {
    throw NotImplementedError()
  }

  /**
   * Each non-null filter becomes its own query pair, and null filters are omitted. Passing
   * updatedGte = 100 and updatedLt = 200 sends "updated_gte=100&updated_lt=200", leaving the other
   * bounds unset. The serviceRegion value is turned into text by the Retrofit instance's string
   * converter, which falls back to toString().
   */
  @GET("/core/v1/customdomain/hostname_cert")
  suspend fun listCustomdomainHostnameCertResponse(
      @Query("name") name: String? = null,
      @Query("service_region") serviceRegion: ServiceRegion? = null,
      @Query("unrenewed_nginx_id") unrenewedNginxId: String? = null,
      @Query("expired") expired: Boolean? = null,
      @Query("fqdn") fqdn: String? = null,
      @Query("updated_gt") updatedGt: Long? = null,
      @Query("updated_gte") updatedGte: Long? = null,
      @Query("updated_lt") updatedLt: Long? = null,
      @Query("updated_lte") updatedLte: Long? = null,
  ): Response<RespHostnameCertsV1> {
    throw NotImplementedError()
  }

  /**
   * The Long hostId is written into the path as its decimal string, so hostId 42 requests
   * ".../hostname/42/cert".
   */
  @DELETE("/core/v1/customdomain/hostname/{host_id}/cert")
  suspend fun deleteHostnameCertResponse(
      @Path("host_id") hostId: Long,
      @Query("name") name: String? = null
  ): Response<RespCertDeletedV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/customdomain/domain")
  suspend fun postCustomdomainDomainResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostCustomdomainAddV1
  ): Response<RespCustomdomainV1> {
    throw NotImplementedError()
  }

  /**
   * The TosPostService value fills the path segment through the string converter, toString() by
   * default. This enum type differs from the GetTosService taken by getTosResponse, so the two
   * calls are not interchangeable at compile time.
   */
  @POST("/core/v1/tos/{service}")
  suspend fun tosPostResponse(
      @Path("service") service: TosPostService,
      @Query("name") name: String? = null
  ): Response<Unit> {
    throw NotImplementedError()
  }

  @GET("/core/v1/customdomain/domain/{domain_id}")
  suspend fun getCustomdomainDomainResponse(
      @Path("domain_id") domainId: String,
      @Query("name") name: String? = null
  ): Response<RespCustomdomainV1> {
    throw NotImplementedError()
  }

  @DELETE("/core/v1/customdomain/domain/{domain_id}")
  suspend fun deleteCustomdomainDomainResponse(
      @Path("domain_id") domainId: String,
      @Query("name") name: String? = null
  ): Response<Unit> {
    // A Response<Unit> body is discarded by Retrofit's built-in Unit handling; callers can only
    // inspect the status code and headers.
    throw NotImplementedError()
  }

  @GET("/core/v1/customdomain/domain")
  suspend fun listCustomdomainDomainResponse(
      @Query("name") name: String? = null
  ): Response<RespCustomdomainsV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/customdomain/domain/verify")
  suspend fun postCustomdomainDomainVerifyResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostCustomdomainVerifyV1
  ): Response<RespCustomdomainV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/customdomain/hostname")
  suspend fun postCustomdomainHostnameResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostHostnameAddV1
  ): Response<RespHostnameV1> {
    throw NotImplementedError()
  }

  @GET("/core/v1/customdomain/hostname")
  suspend fun listCustomdomainHostnameResponse(
      @Query("domain") domain: String? = null,
      @Query("name") name: String? = null
  ): Response<RespHostnamesV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/customdomain/hostname_cert")
  suspend fun postCustomdomainHostnameCertResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostHostnameCertAddV1
  ): Response<RespHostnameCertV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/customdomain/hostname/verify")
  suspend fun postHostnameVerifyResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostHostVerifyV1
  ): Response<RespHostnameV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/customdomain/host_nginx_renewed")
  suspend fun postHostNginxRenewedResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostHostNginxRenewedV1
  ): Response<RespHostNginxRenewedV1> {
    throw NotImplementedError()
  }

  /**
   * Both path values are URL-encoded by Retrofit. An nginxId containing "/" is therefore sent as
   * "%2F" and stays inside one segment.
   */
  @DELETE("/core/v1/customdomain/hostname/{host_id}/nginx/{nginx_id}")
  suspend fun deleteHostnameNginxResponse(
      @Path("host_id") hostId: Long,
      @Path("nginx_id") nginxId: String,
      @Query("name") name: String? = null
  ): Response<RespNginxDeletedV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/customdomain/hostname/delete")
  suspend fun postHostnameDeleteResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostHostDeleteV1
  ): Response<Unit> {
    throw NotImplementedError()
  }

  @POST("/core/v1/customdomain/domain/exist")
  suspend fun postCustomdomainExistResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostCustomdomainExistV1
  ): Response<Any> {
    // The body type is left as Any, so the shape of the result depends on what the configured
    // converter produces. The caller has to inspect or cast it.
    throw NotImplementedError()
  }

  @GET("/core/v1/customdomain/services")
  suspend fun getCustomdomainServicesResponse(
      @Query("customurl") customurl: String? = null,
      @Query("name") name: String? = null
  ): Response<RespPostCustomdomainServicesV1> {
    throw NotImplementedError()
  }

  /**
   * Each list parameter becomes repeated query keys. For example, cnameStatuses = [A, B] sends
   * "cname_statuses=A&cname_statuses=B". An empty list adds no pairs, the same as null.
   */
  @GET("/core/v1/customdomain/hostname/all")
  suspend fun listCustomdomainHostnameForVerifyResponse(
      @Query("name") name: String? = null,
      @Query("cname_statuses") cnameStatuses: List<HostnameCnameStatus>? = null,
      @Query("cert_statuses") certStatuses: List<HostnameCertStatus>? = null,
      @Query("exclude_cname_statuses") excludeCnameStatuses: List<HostnameCnameStatus>? = null,
      @Query("exclude_cert_statuses") excludeCertStatuses: List<HostnameCertStatus>? = null,
      @Query("deleted") deleted: Boolean? = null,
      @Query("domain") domain: String? = null
  ): Response<RespHostnamesV1> {
    throw NotImplementedError()
  }

  /**
   * POST and DELETE on "/core/v1/promotion/{x}" read the segment as a user id, while
   * getPromotionResponse below reads the same position as an event name. Only the HTTP method
   * decides which is meant.
   */
  @POST("/core/v1/promotion/{synouid}")
  suspend fun requestPromoteResponse(
      @Path("synouid") synouid: String,
      @Query("name") name: String? = null,
      @Body body: PromoteRequest
  ): Response<Any> {
    throw NotImplementedError()
  }

  /**
   * Unlike most calls here, this one takes no "name" parameter. atPeriodEnd is sent as whatever
   * string the caller supplies.
   */
  @DELETE("/core/v1/promotion/{synouid}")
  suspend fun deletePromotionResponse(
      @Path("synouid") synouid: String,
      @Query("service") service: String? = null,
      @Query("at_period_end") atPeriodEnd: String? = null,
      @Query("allow_msp") allowMsp: Boolean? = null
  ): Response<Unit> {
    throw NotImplementedError()
  }

  /**
   * The four bounds are independent, and any combination is sent as given. Passing gt = 10 and lte
   * = 20 sends "gt=10&lte=20"; passing none returns whatever the server applies by default.
   */
  @GET("/core/v1/promotion/{event}")
  suspend fun getPromotionResponse(
      @Path("event") event: String,
      @Query("gt") gt: Long? = null,
      @Query("gte") gte: Long? = null,
      @Query("lt") lt: Long? = null,
      @Query("lte") lte: Long? = null,
      @Query("name") name: String? = null
  ): Response<PromoteResults> {
    throw NotImplementedError()
  }

  @GET("/core/v1/promotion_codes/groups")
  suspend fun listPromotionCodeGroupsResponse(
      @Query("event_name") eventName: String? = null,
      @Query("name") name: String? = null
  ): Response<Any> {
    throw NotImplementedError()
  }

  /**
   * limit, like the other filters, is omitted when null, so no cap is sent unless the caller sets
   * one.
   */
  @GET("/core/v1/promotion_codes")
  suspend fun listPromotionCodesResponse(
      @Query("event_name") eventName: String? = null,
      @Query("group") group: String? = null,
      @Query("limit") limit: Long? = null,
      @Query("name") name: String? = null
  ): Response<Any> {
    throw NotImplementedError()
  }

  @POST("/core/v1/promotion_codes")
  suspend fun createPromotionCodeResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostPromotionCodeV1
  ): Response<Any> {
    throw NotImplementedError()
  }

  /**
   * Path "group" identifies which promotion-code group the PUT body replaces or updates.
   */
  @PUT("/core/v1/promotion_codes/groups/{group}")
  suspend fun updatePromotionCodeResponse(
      @Path("group") group: String,
      @Query("name") name: String? = null,
      @Body body: ReqPutPromotionCodeV1
  ): Response<Any> {
    throw NotImplementedError()
  }

  @DELETE("/core/v1/promotion_codes")
  suspend fun deletePromotionCodeResponse(
      @Query("event_name") eventName: String? = null,
      @Query("group") group: String? = null,
      @Query("name") name: String? = null
  ): Response<Any> {
    throw NotImplementedError()
  }

  @GET("/core/v1/promotion_events")
  suspend fun listPromotionEventsResponse(
      @Query("name") name: String? = null
  ): Response<Any> {
    throw NotImplementedError()
  }

  @GET("/core/v1/promotion_events/{event_name}")
  suspend fun getPromotionEventsResponse(
      @Path("event_name") eventName: String,
      @Query("name") name: String? = null
  ): Response<Any> {
    throw NotImplementedError()
  }

  @POST("/core/v1/promotion_events")
  suspend fun createPromotionEventResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostPromotionEventV1
  ): Response<Any> {
    throw NotImplementedError()
  }

  @PUT("/core/v1/promotion_events/{event_name}")
  suspend fun updatePromotionEventsResponse(
      @Path("event_name") eventName: String,
      @Query("name") name: String? = null,
      @Body body: ReqPutPromotionEventV1
  ): Response<Any> {
    throw NotImplementedError()
  }

  @DELETE("/core/v1/promotion_events/{event_name}")
  suspend fun deletePromotionEventsResponse(
      @Path("event_name") eventName: String,
      @Query("name") name: String? = null
  ): Response<Any> {
    throw NotImplementedError()
  }

  @DELETE("/core/v1/redemption_history")
  suspend fun deleteRedemptionHistoryResponse(
      @Query("promotion_code") promotionCode: String? = null,
      @Query("name") name: String? = null
  ): Response<Any> {
    throw NotImplementedError()
  }

  /**
   * timestamp and limit are both optional Long values. Omitting them leaves any paging choice to
   * the server.
   */
  @GET("/core/v1/error_report")
  suspend fun getErrorReportResponse(
      @Query("timestamp") timestamp: Long? = null,
      @Query("limit") limit: Long? = null,
      @Query("name") name: String? = null
  ): Response<RespGetErrorReportV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/error_report")
  suspend fun createErrorReportResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostErrorReportV1
  ): Response<Any> {
    throw NotImplementedError()
  }

  @GET("/core/v1/strings/{lang}")
  suspend fun stringResponse(@Path("lang") lang: String): Response<ResponseDict> {
    throw NotImplementedError()
  }

  @GET("/core/v1/preferred_region")
  suspend fun getPreferredRegionResponse(
      @Query("service") service: String? = null
  ): Response<PreferredRegion> {
    throw NotImplementedError()
  }

  @GET("/core/v1/region")
  suspend fun getRegionResponse(): Response<ResponseRegionsInfo> {
    throw NotImplementedError()
  }

  /**
   * This and the following calls use the "/_core/v1" prefix instead of "/core/v1". They are
   * distinct server routes, not aliases.
   */
  @GET("/_core/v1/user/synouid/{synouid}")
  suspend fun getOpenstackUuidBySynouidResponse(@Path("synouid") synouid: String): Response<UserInfoDetail> {
    throw NotImplementedError()
  }

  @POST("/_core/v1/user/synouid/{synouid}")
  suspend fun createOpenstackUserResponse(@Path("synouid") synouid: String): Response<Any> {
    throw NotImplementedError()
  }

  @GET("/_core/v1/user/account")
  suspend fun getUserAccountInfoResponse(): Response<SynologyAccountInfo> {
    throw NotImplementedError()
  }

  @GET("/_core/v1/user/info")
  suspend fun getUserInfoByOpenstackUuidResponse(@Query("uuid") uuid: String? = null, @Query("email") email: Boolean? = null): Response<ResponseUserInfo> {
    throw NotImplementedError()
  }

  @GET("/_core/v1/user/project/{project_id}")
  suspend fun getSynouidByProjectIdResponse(@Path("project_id") projectId: String): Response<ProjectInfo> {
    throw NotImplementedError()
  }

  @POST("/_core/v1/mails/{mail_key}/sync")
  suspend fun sendEmailResponse(@Path("mail_key") mailKey: String, @Body body: BodySendEmailCoreV1MailsMailKeySyncPost): Response<Any> {
    throw NotImplementedError()
  }

  @GET("/core/v1/site-info/domain")
  suspend fun getSiteinfoDomainResponse(
      @Query("fqdn") fqdn: String? = null,
      @Query("name") name: String? = null
  ): Response<RespGetSiteInfoDomainV1> {
    throw NotImplementedError()
  }

  @GET("/core/version")
  suspend fun versionCoreVersionGetResponse(): Response<String> {
    throw NotImplementedError()
  }

  @GET("/core/v1/login/encryption")
  suspend fun loginEncryptionResponse(): Response<ResponseEncryptionInfo> {
    throw NotImplementedError()
  }

  @GET("/core/v1/login")
  suspend fun checkLoginStatusResponse(): Response<LoginStatus> {
    throw NotImplementedError()
  }

  @POST("/core/v1/news")
  suspend fun updateNewsResponse(
      @Query("name") name: String? = null,
      @Body body: ReqPostNewsV1
  ): Response<RespPostNewsV1> {
    throw NotImplementedError()
  }

  @GET("/core/v1/news")
  suspend fun getNewsResponse(
      @Query("lang") lang: String? = null,
      @Query("service_key") serviceKey: String? = null,
      @Query("page_size") pageSize: Long? = null,
      @Query("page_number") pageNumber: Long? = null,
      @Query("name") name: String? = null
  ): Response<RespGetNewsV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/otp/request")
  suspend fun sendOtpRequestResponse(@Body body: ReqOtpV1): Response<RespOtpSendV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/otp")
  suspend fun sendOtpV1Response(): Response<RespOtpSendV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/otp/verify")
  suspend fun verifyOtpResponse(@Body body: ReqOtpVerifyV1): Response<RespOtpVerifyV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/otp/check")
  suspend fun checkOtpResponse(@Body body: ReqOtpCheckV1): Response<RespOtpCheckV1> {
    throw NotImplementedError()
  }

  @POST("/core/v1/token")
  suspend fun issueTokenResponse(): Response<IssuedToken> {
    throw NotImplementedError()
  }

  @GET("/core/v1/tos/{service}")
  suspend fun getTosResponse(@Path("service") service: GetTosService, @Query("name") name: String? = null): Response<ResponseTosResponse> {
    throw NotImplementedError()
  }

  @POST("/core/v1/inquiry/ticket")
  suspend fun createInqueryTicketResponse(@Body body: Inquery): Response<Any> {
    throw NotImplementedError()
  }

  @GET("/core/v1/maintain")
  suspend fun checkMaintainModeResponse(
      @Query("service") service: String? = null,
      @Query("name") name: String? = null
  ): Response<MaintainInfo> {
    throw NotImplementedError()
  }

  @POST("/core/v1/maintain")
  suspend fun setMaintainModeResponse(
      @Query("name") name: String? = null,
      @Body body: ReqMaintainModeV1
  ): Response<MaintainInfo> {
    throw NotImplementedError()
  }

  @GET("/core/v1/site-info/user")
  suspend fun getUserSiteInfoForUserResponse(
      @Query("billing_info") billingInfo: Boolean? = null,
      @Query("subscription_info") subscriptionInfo: Boolean? = null,
      @Query("service") service: String? = null
  ): Response<CoreRouteSiteinfoSiteInfo> {
    throw NotImplementedError()
  }

  @GET("/core/v1/site-info/user/{synouid}")
  suspend fun getUserSiteInfoForAdminResponse(
      @Path("synouid") synouid: String,
      @Query("billing_info") billingInfo: Boolean? = null,
      @Query("subscription_info") subscriptionInfo: Boolean? = null,
      @Query("service") service: String? = null,
      @Query("delegate_all") delegateAll: Boolean? = null
  ): Response<CoreRouteSiteinfoSiteInfo> {
    throw NotImplementedError()
  }

  @GET("/core/v1/site-info/global/user")
  suspend fun getGlobalSiteInfoForUserResponse(
      @Query("billing_info") billingInfo: Boolean? = null,
      @Query("subscription_info") subscriptionInfo: Boolean? = null,
      @Query("service") service: String? = null
  ): Response<GlobalSiteInfo> {
    throw NotImplementedError()
  }

  @GET("/core/v1/site-info/global/user/{synouid}")
  suspend fun getGlobalSiteInfoForAdminResponse(
      @Path("synouid") synouid: String,
      @Query("billing_info") billingInfo: Boolean? = null,
      @Query("subscription_info") subscriptionInfo: Boolean? = null,
      @Query("service") service: String? = null
  ): Response<GlobalSiteInfo> {
    throw NotImplementedError()
  }

  @GET("/core/v1/robot/token")
  suspend fun getRobotTokenInfoResponse(
      @Header("X-Subject-Token") xSubjectToken: String? = null
  ): Response<RobotTokenInfo> {
    throw NotImplementedError()
  }

  @GET("/core/v1/account/info")
  suspend fun getSynologyAccountInfoResponse(
      @Header("x-auth-token") xAuthToken: String? = null
  ): Response<ResponseSynologyAccountInfo> {
    throw NotImplementedError()
  }

  @GET("/_core/v1/geoip")
  suspend fun getGeoipResponse(@Query("ip") ip: String ) : Response<ResponseGeoInfo> {
    throw NotImplementedError()
  }

  @POST("/core/v1/promotion_redeem/{promo_code}")
  suspend fun redeemPromoCodeResponse(
    @Path("promo_code") promoCode: String,
    @Query("name") name: String? = null
  ): Response<RespPostPromotionRedeemV1> {
    throw NotImplementedError()
  }
}
