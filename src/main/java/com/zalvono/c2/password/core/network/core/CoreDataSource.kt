/*
 * Wraps a Retrofit proxy of ICoreDataSource and offers each operation in two forms. The *Response
 * override forwards its arguments unchanged to the proxy and returns the raw Response. The plain
 * suspend method calls that override on this instance and unwraps it with ensureSuccessful, so any
 * status outside 200–299 becomes an HttpException and a success yields the decoded body. The
 * proxy, built once in the constructor, is the only state. Query values passed as null are left
 * out of the request by Retrofit.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Moshi
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

// An empty body on a successful response yields Unit.
@Suppress("UNCHECKED_CAST")
private fun <T> Response<T>.ensureSuccessful(): T =
  (takeIf { it.isSuccessful } ?: throw HttpException(this)).body() ?: Unit as T

/**
 * Registers no adapters and returns the same builder untouched, so placing it in a Moshi.Builder
 * chain changes nothing about decoding.
 */
public fun Moshi.Builder.addCoreDataSourceAdapters(): Moshi.Builder = this

/**
 * Implements ICoreDataSource itself, so it can be passed wherever the interface is expected while
 * also offering the unwrapping methods.
 */
class CoreDataSource(
    retrofit: Retrofit,
) : ICoreDataSource {

    /**
     * Has no members; it gives companion extension functions a receiver.
     */
    companion object {}

    /**
     * Every *Response override forwards to this proxy, so the Retrofit instance's base URL, client
     * and converters decide how each call is sent and decoded.
     */
    private val delegate: ICoreDataSource = retrofit.create(ICoreDataSource::class.java)

    /**
     * For a 2xx reply returns the decoded LoginStatus; for any other status, say 401, throws
     * HttpException whose code() is 401 and whose response() still holds the error body.
     */
    suspend fun checkLoginStatus(): LoginStatus = checkLoginStatusResponse().ensureSuccessful()

    /**
     * Retrofit decodes the body before ensureSuccessful checks the status; a non-2xx reply has no
     * decoded body, only errorBody, so nothing of ResponseEncryptionInfo exists on failure.
     */
    suspend fun loginEncryption(): ResponseEncryptionInfo = loginEncryptionResponse().ensureSuccessful()

    /**
     * Suspends until the reply arrives; cancelling the calling coroutine cancels the underlying
     * request, as Retrofit ties suspend calls to the coroutine.
     */
    suspend fun getRegion(): ResponseRegionsInfo = getRegionResponse().ensureSuccessful()

    /**
     * service is optional: null leaves the service query out entirely rather than sending an empty
     * value.
     */
    suspend fun getPreferredRegion(
        service: String?,
    ): PreferredRegion = getPreferredRegionResponse(
        service = service,
    ).ensureSuccessful()

    /**
     * xAuthToken is sent in an x-auth-token header; when it is null Retrofit sends no such header
     * at all.
     */
    suspend fun getSynologyAccountInfo(
        xAuthToken: String?,
    ): ResponseSynologyAccountInfo = getSynologyAccountInfoResponse(
        xAuthToken = xAuthToken,
    ).ensureSuccessful()

    /**
     * Both filters are optional; service "a" with name null sends only ?service=a.
     */
    suspend fun checkMaintainMode(
        service: String?,
        name: String?,
    ): MaintainInfo = checkMaintainModeResponse(
        service = service,
        name = name,
    ).ensureSuccessful()

    /**
     * body is encoded by the Retrofit converter and name goes in the query; the MaintainInfo in
     * the reply is returned.
     */
    suspend fun setMaintainMode(
        name: String?,
        body: ReqMaintainModeV1,
    ): MaintainInfo =
        setMaintainModeResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * synouid is required because it fills the path. The reply is typed Any, so callers get no
     * static type. A 2xx with no body yields Unit.
     */
    suspend fun requestPromote(
        synouid: String,
        name: String?,
        body: PromoteRequest,
    ): Any = requestPromoteResponse(
        synouid = synouid,
        name = name,
        body = body,
    ).ensureSuccessful()

    /**
     * Returns Unit, so success is judged by status alone; allowMsp true is sent as allow_msp=true
     * and null omits it.
     */
    suspend fun deletePromotion(
        synouid: String,
        service: String?,
        atPeriodEnd: String?,
        allowMsp: Boolean?,
    ): Unit = deletePromotionResponse(
        synouid = synouid,
        service = service,
        atPeriodEnd = atPeriodEnd,
        allowMsp = allowMsp,
    ).ensureSuccessful()

    /**
     * Passes all six arguments to getPromotionResponse unchanged and returns the decoded
     * PromoteResults.
     */
    suspend fun getPromotion(
        event: String,
        gt: Long?,
        gte: Long?,
        lt: Long?,
        lte: Long?,
        name: String?,
    ): PromoteResults = getPromotionResponse(
        event = event,
        gt = gt,
        gte = gte,
        lt = lt,
        lte = lte,
        name = name,
    ).ensureSuccessful()

    /**
     * promoCode fills a path segment and is percent-encoded by Retrofit, so a code such as A+B is
     * sent as A%2BB.
     */
    suspend fun redeemPromoCode(
        promoCode: String,
        name: String?,
    ): RespPostPromotionRedeemV1 = redeemPromoCodeResponse(
        promoCode = promoCode,
        name = name,
    ).ensureSuccessful()

    /**
     * All four filters are optional; limit 50 with the rest null sends only ?limit=50. The reply
     * is untyped Any.
     */
    suspend fun listPromotionCodes(
        eventName: String?,
        group: String?,
        limit: Long?,
        name: String?,
    ): Any = listPromotionCodesResponse(
        eventName = eventName,
        group = group,
        limit = limit,
        name = name,
    ).ensureSuccessful()

    /**
     * The created code is returned as Any; a bodiless 2xx reply comes back as Unit through
     * ensureSuccessful's fallback.
     */
    suspend fun createPromotionCode(
        name: String?,
        body: ReqPostPromotionCodeV1,
    ): Any = createPromotionCodeResponse(
        name = name,
        body = body,
    ).ensureSuccessful()

    /**
     * A DELETE with filters only in the query; with all three null it goes out with no query
     * string at all.
     */
    suspend fun deletePromotionCode(
        eventName: String?,
        group: String?,
        name: String?,
    ): Any = deletePromotionCodeResponse(
        eventName = eventName,
        group = group,
        name = name,
    ).ensureSuccessful()

    /**
     * eventName and name are optional filters; the groups come back as untyped Any.
     */
    suspend fun listPromotionCodeGroups(
        eventName: String?,
        name: String?,
    ): Any = listPromotionCodeGroupsResponse(
        eventName = eventName,
        name = name,
    ).ensureSuccessful()

    /**
     * group fills the path of a PUT and body is encoded by the converter; the reply is Any.
     */
    suspend fun updatePromotionCode(
        group: String,
        name: String?,
        body: ReqPutPromotionCodeV1,
    ): Any = updatePromotionCodeResponse(
        group = group,
        name = name,
        body = body,
    ).ensureSuccessful()

    /**
     * With name null the request is a bare GET with no query string.
     */
    suspend fun listPromotionEvents(
        name: String?,
    ): Any = listPromotionEventsResponse(
        name = name,
    ).ensureSuccessful()

    /**
     * body is required and name optional; the reply is untyped Any.
     */
    suspend fun createPromotionEvent(
        name: String?,
        body: ReqPostPromotionEventV1,
    ): Any = createPromotionEventResponse(
        name = name,
        body = body,
    ).ensureSuccessful()

    /**
     * eventName is required because it fills the path; a value like "spring sale" is encoded as
     * spring%20sale.
     */
    suspend fun getPromotionEvents(
        eventName: String,
        name: String?,
    ): Any = getPromotionEventsResponse(
        eventName = eventName,
        name = name,
    ).ensureSuccessful()

    /**
     * Sent as PUT on the same event path that getPromotionEvents reads, with body encoded by the
     * converter.
     */
    suspend fun updatePromotionEvents(
        eventName: String,
        name: String?,
        body: ReqPutPromotionEventV1,
    ): Any = updatePromotionEventsResponse(
        eventName = eventName,
        name = name,
        body = body,
    ).ensureSuccessful()

    /**
     * DELETE on the event path; since the declared type is Any, a bodiless 2xx reply makes the
     * result Unit.
     */
    suspend fun deletePromotionEvents(
        eventName: String,
        name: String?,
    ): Any = deletePromotionEventsResponse(
        eventName = eventName,
        name = name,
    ).ensureSuccessful()

    /**
     * Both filters optional; promotionCode "X1" sends promotion_code=X1, and with both null the
     * DELETE carries no filter.
     */
    suspend fun deleteRedemptionHistory(
        promotionCode: String?,
        name: String?,
    ): Any = deleteRedemptionHistoryResponse(
        promotionCode = promotionCode,
        name = name,
    ).ensureSuccessful()

    /**
     * The three flags are optional; billingInfo true with the rest null sends only
     * ?billing_info=true. The decoded billing stays null when the reply omits it.
     */
    suspend fun getUserSiteInfoForUser(
        billingInfo: Boolean?,
        subscriptionInfo: Boolean?,
        service: String?,
    ): CoreRouteSiteinfoSiteInfo =
        getUserSiteInfoForUserResponse(
            billingInfo = billingInfo, subscriptionInfo = subscriptionInfo, service = service
        ).ensureSuccessful()

    /**
     * synouid selects the user through the path; delegateAll adds delegate_all only when non-null,
     * alongside the same three flags as the user form.
     */
    suspend fun getUserSiteInfoForAdmin(
        synouid: String,
        billingInfo: Boolean?,
        subscriptionInfo: Boolean?,
        service: String?,
        delegateAll: Boolean?,
    ): CoreRouteSiteinfoSiteInfo =
        getUserSiteInfoForAdminResponse(
            synouid = synouid,
            billingInfo = billingInfo,
            subscriptionInfo = subscriptionInfo,
            service = service,
            delegateAll = delegateAll,
        ).ensureSuccessful()

    /**
     * Same flags as getUserSiteInfoForAdmin but on the global route and without delegateAll;
     * returns GlobalSiteInfo.
     */
    suspend fun getGlobalSiteInfoForAdmin(
        synouid: String,
        billingInfo: Boolean?,
        subscriptionInfo: Boolean?,
        service: String?,
    ): GlobalSiteInfo =
        getGlobalSiteInfoForAdminResponse(
            synouid = synouid,
            billingInfo = billingInfo,
            subscriptionInfo = subscriptionInfo,
            service = service,
        ).ensureSuccessful()

    /**
     * No path parameter, only the three optional flags; each null one is left out of the query.
     */
    suspend fun getGlobalSiteInfoForUser(
        billingInfo: Boolean?,
        subscriptionInfo: Boolean?,
        service: String?,
    ): GlobalSiteInfo =
        getGlobalSiteInfoForUserResponse(
            billingInfo = billingInfo, subscriptionInfo = subscriptionInfo, service = service
        ).ensureSuccessful()

    /**
     * fqdn and name are optional; fqdn "a.b" with name null sends ?fqdn=a.b.
     */
    suspend fun getSiteinfoDomain(
        fqdn: String?,
        name: String?,
    ): RespGetSiteInfoDomainV1 =
        getSiteinfoDomainResponse(
            fqdn = fqdn,
            name = name,
        ).ensureSuccessful()

    /**
     * Lists domains; with name null the GET is sent without a query.
     */
    suspend fun listCustomdomainDomain(
        name: String?,
    ): RespCustomdomainsV1 =
        listCustomdomainDomainResponse(
            name = name,
        ).ensureSuccessful()

    /**
     * Creates a domain from body and returns the RespCustomdomainV1 decoded from the reply.
     */
    suspend fun postCustomdomainDomain(
        name: String?,
        body: ReqPostCustomdomainAddV1,
    ): RespCustomdomainV1 =
        postCustomdomainDomainResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * domainId fills the path and cannot be null; returns one RespCustomdomainV1.
     */
    suspend fun getCustomdomainDomain(
        domainId: String,
        name: String?,
    ): RespCustomdomainV1 =
        getCustomdomainDomainResponse(
            domainId = domainId,
            name = name,
        ).ensureSuccessful()

    /**
     * Returns Unit: any 2xx counts as success, while a 404 or other non-2xx status throws
     * HttpException.
     */
    suspend fun deleteCustomdomainDomain(
        domainId: String,
        name: String?,
    ): Unit =
        deleteCustomdomainDomainResponse(
            domainId = domainId,
            name = name,
        ).ensureSuccessful()

    /**
     * Sends the verify body for a domain and returns the RespCustomdomainV1 in the reply.
     */
    suspend fun postCustomdomainDomainVerify(
        name: String?,
        body: ReqPostCustomdomainVerifyV1,
    ): RespCustomdomainV1 =
        postCustomdomainDomainVerifyResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * The answer is untyped Any, so callers must inspect its runtime value; a bodiless 2xx yields
     * Unit.
     */
    suspend fun postCustomdomainExist(
        name: String?,
        body: ReqPostCustomdomainExistV1,
    ): Any =
        postCustomdomainExistResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * Both filters optional; domain "d" with name null sends ?domain=d.
     */
    suspend fun listCustomdomainHostname(
        domain: String?,
        name: String?,
    ): RespHostnamesV1 =
        listCustomdomainHostnameResponse(
            domain = domain,
            name = name,
        ).ensureSuccessful()

    /**
     * Adds a hostname described by body; returns the RespHostnameV1 in the reply.
     */
    suspend fun postCustomdomainHostname(
        name: String?,
        body: ReqPostHostnameAddV1,
    ): RespHostnameV1 =
        postCustomdomainHostnameResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * Each list becomes a repeated query key: cnameStatuses [A, B] sends
     * cname_statuses=A&cname_statuses=B. An empty or null list sends nothing. Elements are turned
     * into text by the converter for their type, falling back to toString.
     */
    suspend fun listCustomdomainHostnameForVerify(
        name: String?,
        cnameStatuses: List<HostnameCnameStatus>?,
        certStatuses: List<HostnameCertStatus>?,
        excludeCnameStatuses: List<HostnameCnameStatus>?,
        excludeCertStatuses: List<HostnameCertStatus>?,
        deleted: Boolean?,
        domain: String?,
    ): RespHostnamesV1 =
        listCustomdomainHostnameForVerifyResponse(
            name = name,
            cnameStatuses = cnameStatuses,
            certStatuses = certStatuses,
            excludeCnameStatuses = excludeCnameStatuses,
            excludeCertStatuses = excludeCertStatuses,
            deleted = deleted,
            domain = domain,
        ).ensureSuccessful()

    /**
     * body is required; the reply decodes to RespHostnameV1.
     */
    suspend fun postHostnameVerify(
        name: String?,
        body: ReqPostHostVerifyV1,
    ): RespHostnameV1 =
        postHostnameVerifyResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * The deletion is sent as a POST with a body rather than a DELETE; returns Unit on any 2xx.
     */
    suspend fun postHostnameDelete(
        name: String?,
        body: ReqPostHostDeleteV1,
    ): Unit =
        postHostnameDeleteResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * Nine optional filters; updatedGte 100 and updatedLt 200 with the rest null send
     * updated_gte=100&updated_lt=200. serviceRegion becomes text through the converter for its
     * type, or toString.
     */
    suspend fun listCustomdomainHostnameCert(
        name: String?,
        serviceRegion: ServiceRegion?,
        unrenewedNginxId: String?,
        expired: Boolean?,
        fqdn: String?,
        updatedGt: Long?,
        updatedGte: Long?,
        updatedLt: Long?,
        updatedLte: Long?,
    ): RespHostnameCertsV1 =
        listCustomdomainHostnameCertResponse(
            name = name,
            serviceRegion = serviceRegion,
            unrenewedNginxId = unrenewedNginxId,
            expired = expired,
            fqdn = fqdn,
            updatedGt = updatedGt,
            updatedGte = updatedGte,
            updatedLt = updatedLt,
            updatedLte = updatedLte,
        ).ensureSuccessful()

    /**
     * Adds a certificate record from body; returns RespHostnameCertV1.
     */
    suspend fun postCustomdomainHostnameCert(
        name: String?,
        body: ReqPostHostnameCertAddV1,
    ): RespHostnameCertV1 =
        postCustomdomainHostnameCertResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * Posts body and returns the RespHostNginxRenewedV1 decoded from the reply.
     */
    suspend fun postHostNginxRenewed(
        name: String?,
        body: ReqPostHostNginxRenewedV1,
    ): RespHostNginxRenewedV1 =
        postHostNginxRenewedResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * hostId is a Long written into the path as decimal text, so 42 gives .../hostname/42/cert.
     */
    suspend fun deleteHostnameCert(
        hostId: Long,
        name: String?,
    ): RespCertDeletedV1 =
        deleteHostnameCertResponse(
            hostId = hostId,
            name = name,
        ).ensureSuccessful()

    /**
     * Two path values: hostId 7 and nginxId "n1" expand the route to
     * /core/v1/customdomain/hostname/7/nginx/n1.
     */
    suspend fun deleteHostnameNginx(
        hostId: Long,
        nginxId: String,
        name: String?,
    ): RespNginxDeletedV1 =
        deleteHostnameNginxResponse(
            hostId = hostId,
            nginxId = nginxId,
            name = name,
        ).ensureSuccessful()

    /**
     * customurl and name are optional query values; returns RespPostCustomdomainServicesV1.
     */
    suspend fun getCustomdomainServices(
        customurl: String?,
        name: String?,
    ): RespPostCustomdomainServicesV1 =
        getCustomdomainServicesResponse(
            customurl = customurl,
            name = name,
        ).ensureSuccessful()

    /**
     * lang fills the path, so "en" requests /core/v1/strings/en; returns ResponseDict.
     */
    suspend fun string(
        lang: String,
    ): ResponseDict =
        stringResponse(
            lang = lang,
        ).ensureSuccessful()

    /**
     * xSubjectToken is sent in an X-Subject-Token header and dropped when null.
     */
    suspend fun getRobotTokenInfo(
        xSubjectToken: String?,
    ): RobotTokenInfo =
        getRobotTokenInfoResponse(
            xSubjectToken = xSubjectToken,
        ).ensureSuccessful()

    /**
     * No inputs. Each call sends a new POST, and nothing is cached in this class.
     */
    suspend fun issueToken(): IssuedToken =
        issueTokenResponse().ensureSuccessful()

    /**
     * service is a GetTosService placed in the path as text, via the converter for its type or
     * toString.
     */
    suspend fun getTos(
        service: GetTosService,
        name: String?,
    ): ResponseTosResponse =
        getTosResponse(
            service = service,
            name = name,
        ).ensureSuccessful()

    /**
     * Same path as getTos but sent as POST with a TosPostService; returns Unit on any 2xx.
     */
    suspend fun tosPost(
        service: TosPostService,
        name: String?,
    ): Unit =
        tosPostResponse(
            service = service,
            name = name,
        ).ensureSuccessful()

    /**
     * body is encoded by the converter; the reply is untyped Any.
     */
    suspend fun createInqueryTicket(
        body: Inquery,
    ): Any =
        createInqueryTicketResponse(
            body = body,
        ).ensureSuccessful()

    /**
     * Both optional; email true sends email=true, null omits it. Returns ResponseUserInfo.
     */
    suspend fun getUserInfoByOpenstackUuid(
        uuid: String?,
        email: Boolean?,
    ): ResponseUserInfo =
        getUserInfoByOpenstackUuidResponse(
            uuid = uuid,
            email = email,
        ).ensureSuccessful()

    /**
     * A GET on /_core/v1/user/synouid/{synouid}, the same route createOpenstackUser posts to.
     */
    suspend fun getOpenstackUuidBySynouid(
        synouid: String,
    ): UserInfoDetail =
        getOpenstackUuidBySynouidResponse(
            synouid = synouid,
        ).ensureSuccessful()

    /**
     * POST to the same path as getOpenstackUuidBySynouid; the result is Any, or Unit when the
     * reply has no body.
     */
    suspend fun createOpenstackUser(
        synouid: String,
    ): Any =
        createOpenstackUserResponse(
            synouid = synouid,
        ).ensureSuccessful()

    /**
     * projectId fills the path segment and is percent-encoded; returns ProjectInfo.
     */
    suspend fun getSynouidByProjectId(
        projectId: String,
    ): ProjectInfo =
        getSynouidByProjectIdResponse(
            projectId = projectId,
        ).ensureSuccessful()

    /**
     * No arguments; returns the account info decoded from /_core/v1/user/account.
     */
    suspend fun getUserAccountInfo(): SynologyAccountInfo =
        getUserAccountInfoResponse().ensureSuccessful()

    /**
     * ip is required here, so it is always sent as the ip query value.
     */
    suspend fun getGeoip(
        ip: String,
    ): ResponseGeoInfo =
        getGeoipResponse(
            ip = ip,
        ).ensureSuccessful()

    /**
     * mailKey fills the path and body is handed whole to the Retrofit converter; the reply is Any.
     */
    suspend fun sendEmail(
        mailKey: String,
        body: BodySendEmailCoreV1MailsMailKeySyncPost,
    ): Any =
        sendEmailResponse(
            mailKey = mailKey,
            body = body,
        ).ensureSuccessful()

    /**
     * timestamp and limit are Long filters; limit 10 with the rest null sends only ?limit=10.
     */
    suspend fun getErrorReport(
        timestamp: Long?,
        limit: Long?,
        name: String?,
    ): RespGetErrorReportV1 =
        getErrorReportResponse(
            timestamp = timestamp,
            limit = limit,
            name = name,
        ).ensureSuccessful()

    /**
     * Posts body to the error_report route; the reply is untyped Any.
     */
    suspend fun createErrorReport(
        name: String?,
        body: ReqPostErrorReportV1,
    ): Any =
        createErrorReportResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * name is optional; returns RespUserMetadataV1.
     */
    suspend fun getUserMetadata(
        name: String?,
    ): RespUserMetadataV1 =
        getUserMetadataResponse(
            name = name,
        ).ensureSuccessful()

    /**
     * Posts body and returns the RespUserMetadataV1 in the reply.
     */
    suspend fun updateUserMetadata(
        name: String?,
        body: ReqPostUserMetadataV1,
    ): RespUserMetadataV1 =
        updateUserMetadataResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * Reads the /metadata/all route rather than /metadata; returns RespUserMetadataAllV1.
     */
    suspend fun getAllUserMetadata(
        name: String?,
    ): RespUserMetadataAllV1 =
        getAllUserMetadataResponse(
            name = name,
        ).ensureSuccessful()

    /**
     * Paging is optional: pageSize 20 and pageNumber 2 send page_size=20&page_number=2, and the
     * other filters are left out when null.
     */
    suspend fun getNews(
        lang: String?,
        serviceKey: String?,
        pageSize: Long?,
        pageNumber: Long?,
        name: String?,
    ): RespGetNewsV1 =
        getNewsResponse(
            lang = lang,
            serviceKey = serviceKey,
            pageSize = pageSize,
            pageNumber = pageNumber,
            name = name,
        ).ensureSuccessful()

    /**
     * Posts body to the same news route getNews reads; returns RespPostNewsV1.
     */
    suspend fun updateNews(
        name: String?,
        body: ReqPostNewsV1,
    ): RespPostNewsV1 =
        updateNewsResponse(
            name = name,
            body = body,
        ).ensureSuccessful()

    /**
     * A POST with no parameters; returns the same RespOtpSendV1 type as sendOtpRequest.
     */
    suspend fun sendOtpV1(): RespOtpSendV1 =
        sendOtpV1Response().ensureSuccessful()

    /**
     * Like sendOtpV1 but with a ReqOtpV1 body and the /otp/request route.
     */
    suspend fun sendOtpRequest(
        body: ReqOtpV1,
    ): RespOtpSendV1 =
        sendOtpRequestResponse(
            body = body,
        ).ensureSuccessful()

    /**
     * body is the only input; returns RespOtpVerifyV1, and a non-2xx status throws HttpException.
     */
    suspend fun verifyOtp(
        body: ReqOtpVerifyV1,
    ): RespOtpVerifyV1 =
        verifyOtpResponse(
            body = body,
        ).ensureSuccessful()

    /**
     * body is the only input; returns RespOtpCheckV1.
     */
    suspend fun checkOtp(
        body: ReqOtpCheckV1,
    ): RespOtpCheckV1 =
        checkOtpResponse(
            body = body,
        ).ensureSuccessful()

    /**
     * Returns the body as a String; how that string is read from the reply depends on the Retrofit
     * converters.
     */
    suspend fun versionCoreVersionGet(): String =
        versionCoreVersionGetResponse().ensureSuccessful()

    /**
     * Returns the raw Response, so status, headers and errorBody stay available. A non-2xx status
     * throws nothing; network or conversion failures still throw.
     */
    @GET("/core/v1/login")
    override suspend fun checkLoginStatusResponse(): Response<LoginStatus> =
        delegate.checkLoginStatusResponse()

    /**
     * Annotated as GET /core/v1/maintain, the same route setMaintainModeResponse posts to.
     */
    @GET("/core/v1/maintain")
    override suspend fun checkMaintainModeResponse(
        @Query("service") service: String?,
        @Query("name") name: String?,
    ): Response<MaintainInfo> =
        delegate.checkMaintainModeResponse(
            service = service,
            name = name,
        )

    /**
     * POST /core/v1/otp/check with body as the only input.
     */
    @POST("/core/v1/otp/check")
    override suspend fun checkOtpResponse(
        @Body body: ReqOtpCheckV1,
    ): Response<RespOtpCheckV1> =
        delegate.checkOtpResponse(
            body = body,
        )

    /**
     * POST on error_report; the GET on the same route is getErrorReportResponse.
     */
    @POST("/core/v1/error_report")
    override suspend fun createErrorReportResponse(
        @Query("name") name: String?,
        @Body body: ReqPostErrorReportV1,
    ): Response<Any> =
        delegate.createErrorReportResponse(
            name = name,
            body = body,
        )

    /**
     * Forwards body unchanged; the raw Response<Any> lets callers read the status without decoding
     * a type.
     */
    @POST("/core/v1/inquiry/ticket")
    override suspend fun createInqueryTicketResponse(
        @Body body: Inquery,
    ): Response<Any> =
        delegate.createInqueryTicketResponse(
            body = body,
        )

    /**
     * POST on /_core/v1/user/synouid/{synouid}; synouid is percent-encoded into that segment.
     */
    @POST("/_core/v1/user/synouid/{synouid}")
    override suspend fun createOpenstackUserResponse(
        @Path("synouid") synouid: String,
    ): Response<Any> =
        delegate.createOpenstackUserResponse(
            synouid = synouid,
        )

    /**
     * POST on /core/v1/promotion_codes, a route that listPromotionCodesResponse also reads with
     * GET and deletePromotionCodeResponse hits with DELETE.
     */
    @POST("/core/v1/promotion_codes")
    override suspend fun createPromotionCodeResponse(
        @Query("name") name: String?,
        @Body body: ReqPostPromotionCodeV1,
    ): Response<Any> =
        delegate.createPromotionCodeResponse(
            name = name,
            body = body,
        )

    /**
     * Creation on /core/v1/promotion_events; listPromotionEventsResponse is the GET on that route.
     */
    @POST("/core/v1/promotion_events")
    override suspend fun createPromotionEventResponse(
        @Query("name") name: String?,
        @Body body: ReqPostPromotionEventV1,
    ): Response<Any> =
        delegate.createPromotionEventResponse(
            name = name,
            body = body,
        )

    /**
     * Response<Unit>: callers judge success by isSuccessful; domainId "d1" gives
     * /core/v1/customdomain/domain/d1.
     */
    @DELETE("/core/v1/customdomain/domain/{domain_id}")
    override suspend fun deleteCustomdomainDomainResponse(
        @Path("domain_id") domainId: String,
        @Query("name") name: String?,
    ): Response<Unit> =
        delegate.deleteCustomdomainDomainResponse(
            domainId = domainId,
            name = name,
        )

    /**
     * DELETE .../hostname/{host_id}/cert; the Long hostId is written as its decimal text.
     */
    @DELETE("/core/v1/customdomain/hostname/{host_id}/cert")
    override suspend fun deleteHostnameCertResponse(
        @Path("host_id") hostId: Long,
        @Query("name") name: String?,
    ): Response<RespCertDeletedV1> =
        delegate.deleteHostnameCertResponse(
            hostId = hostId,
            name = name,
        )

    /**
     * hostId and nginxId fill separate path segments, and name is an optional query.
     */
    @DELETE("/core/v1/customdomain/hostname/{host_id}/nginx/{nginx_id}")
    override suspend fun deleteHostnameNginxResponse(
        @Path("host_id") hostId: Long,
        @Path("nginx_id") nginxId: String,
        @Query("name") name: String?,
    ): Response<RespNginxDeletedV1> =
        delegate.deleteHostnameNginxResponse(
            hostId = hostId,
            nginxId = nginxId,
            name = name,
        )

    /**
     * DELETE with query filters only; with all three null it is a bare DELETE
     * /core/v1/promotion_codes.
     */
    @DELETE("/core/v1/promotion_codes")
    override suspend fun deletePromotionCodeResponse(
        @Query("event_name") eventName: String?,
        @Query("group") group: String?,
        @Query("name") name: String?,
    ): Response<Any> =
        delegate.deletePromotionCodeResponse(
            eventName = eventName,
            group = group,
            name = name,
        )

    /**
     * DELETE on /core/v1/promotion_events/{event_name}; eventName is percent-encoded into the
     * segment.
     */
    @DELETE("/core/v1/promotion_events/{event_name}")
    override suspend fun deletePromotionEventsResponse(
        @Path("event_name") eventName: String,
        @Query("name") name: String?,
    ): Response<Any> =
        delegate.deletePromotionEventsResponse(
            eventName = eventName,
            name = name,
        )

    /**
     * at_period_end is sent as the string given, while allow_msp is a Boolean sent as true or
     * false; either is omitted when null.
     */
    @DELETE("/core/v1/promotion/{synouid}")
    override suspend fun deletePromotionResponse(
        @Path("synouid") synouid: String,
        @Query("service") service: String?,
        @Query("at_period_end") atPeriodEnd: String?,
        @Query("allow_msp") allowMsp: Boolean?,
    ): Response<Unit> =
        delegate.deletePromotionResponse(
            synouid = synouid,
            service = service,
            atPeriodEnd = atPeriodEnd,
            allowMsp = allowMsp,
        )

    /**
     * DELETE /core/v1/redemption_history; both filters optional.
     */
    @DELETE("/core/v1/redemption_history")
    override suspend fun deleteRedemptionHistoryResponse(
        @Query("promotion_code") promotionCode: String?,
        @Query("name") name: String?,
    ): Response<Any> =
        delegate.deleteRedemptionHistoryResponse(
            promotionCode = promotionCode,
            name = name,
        )

    /**
     * GET on .../metadata/all, a different route from getUserMetadataResponse's .../metadata.
     */
    @GET("/core/v1/user/metadata/all")
    override suspend fun getAllUserMetadataResponse(
        @Query("name") name: String?,
    ): Response<RespUserMetadataAllV1> =
        delegate.getAllUserMetadataResponse(
            name = name,
        )

    /**
     * GET on the same domain path that deleteCustomdomainDomainResponse deletes.
     */
    @GET("/core/v1/customdomain/domain/{domain_id}")
    override suspend fun getCustomdomainDomainResponse(
        @Path("domain_id") domainId: String,
        @Query("name") name: String?,
    ): Response<RespCustomdomainV1> =
        delegate.getCustomdomainDomainResponse(
            domainId = domainId,
            name = name,
        )

    /**
     * GET /core/v1/customdomain/services with two optional query values.
     */
    @GET("/core/v1/customdomain/services")
    override suspend fun getCustomdomainServicesResponse(
        @Query("customurl") customurl: String?,
        @Query("name") name: String?,
    ): Response<RespPostCustomdomainServicesV1> =
        delegate.getCustomdomainServicesResponse(
            customurl = customurl,
            name = name,
        )

    /**
     * GET on error_report; timestamp 5 and limit 10 send ?timestamp=5&limit=10.
     */
    @GET("/core/v1/error_report")
    override suspend fun getErrorReportResponse(
        @Query("timestamp") timestamp: Long?,
        @Query("limit") limit: Long?,
        @Query("name") name: String?,
    ): Response<RespGetErrorReportV1> =
        delegate.getErrorReportResponse(
            timestamp = timestamp,
            limit = limit,
            name = name,
        )

    /**
     * GET on /_core/v1/geoip; the non-null ip is always in the query.
     */
    @GET("/_core/v1/geoip")
    override suspend fun getGeoipResponse(
        @Query("ip") ip: String,
    ): Response<ResponseGeoInfo> =
        delegate.getGeoipResponse(
            ip = ip,
        )

    /**
     * The synouid path segment makes this the admin form; the three flags are optional queries.
     */
    @GET("/core/v1/site-info/global/user/{synouid}")
    override suspend fun getGlobalSiteInfoForAdminResponse(
        @Path("synouid") synouid: String,
        @Query("billing_info") billingInfo: Boolean?,
        @Query("subscription_info") subscriptionInfo: Boolean?,
        @Query("service") service: String?,
    ): Response<GlobalSiteInfo> =
        delegate.getGlobalSiteInfoForAdminResponse(
            synouid = synouid,
            billingInfo = billingInfo,
            subscriptionInfo = subscriptionInfo,
            service = service,
        )

    /**
     * GET on /core/v1/site-info/global/user with no path value.
     */
    @GET("/core/v1/site-info/global/user")
    override suspend fun getGlobalSiteInfoForUserResponse(
        @Query("billing_info") billingInfo: Boolean?,
        @Query("subscription_info") subscriptionInfo: Boolean?,
        @Query("service") service: String?,
    ): Response<GlobalSiteInfo> =
        delegate.getGlobalSiteInfoForUserResponse(
            billingInfo = billingInfo,
            subscriptionInfo = subscriptionInfo,
            service = service,
        )

    /**
     * Five optional queries, each left out when null; with all null the GET has no query string.
     */
    @GET("/core/v1/news")
    override suspend fun getNewsResponse(
        @Query("lang") lang: String?,
        @Query("service_key") serviceKey: String?,
        @Query("page_size") pageSize: Long?,
        @Query("page_number") pageNumber: Long?,
        @Query("name") name: String?,
    ): Response<RespGetNewsV1> =
        delegate.getNewsResponse(
            lang = lang,
            serviceKey = serviceKey,
            pageSize = pageSize,
            pageNumber = pageNumber,
            name = name,
        )

    /**
     * GET on the synouid route that createOpenstackUserResponse posts to.
     */
    @GET("/_core/v1/user/synouid/{synouid}")
    override suspend fun getOpenstackUuidBySynouidResponse(
        @Path("synouid") synouid: String,
    ): Response<UserInfoDetail> =
        delegate.getOpenstackUuidBySynouidResponse(
            synouid = synouid,
        )

    /**
     * GET /core/v1/preferred_region; service is left out when null.
     */
    @GET("/core/v1/preferred_region")
    override suspend fun getPreferredRegionResponse(
        @Query("service") service: String?,
    ): Response<PreferredRegion> =
        delegate.getPreferredRegionResponse(
            service = service,
        )

    /**
     * GET on the event path shared with the PUT and DELETE event overrides.
     */
    @GET("/core/v1/promotion_events/{event_name}")
    override suspend fun getPromotionEventsResponse(
        @Path("event_name") eventName: String,
        @Query("name") name: String?,
    ): Response<Any> =
        delegate.getPromotionEventsResponse(
            eventName = eventName,
            name = name,
        )

    /**
     * The four bounds are separate optional query parameters, and any subset may be sent. For
     * example, gte = 100 and lt = 200 with the rest null send ?gte=100&lt=200. With all four null,
     * no bound is sent. event fills the path and must be non-null.
     */
    @GET("/core/v1/promotion/{event}")
    override suspend fun getPromotionResponse(
        @Path("event") event: String,
        @Query("gt") gt: Long?,
        @Query("gte") gte: Long?,
        @Query("lt") lt: Long?,
        @Query("lte") lte: Long?,
        @Query("name") name: String?,
    ): Response<PromoteResults> =
        delegate.getPromotionResponse(
            event = event,
            gt = gt,
            gte = gte,
            lt = lt,
            lte = lte,
            name = name,
        )

    /**
     * GET /core/v1/region with no inputs.
     */
    @GET("/core/v1/region")
    override suspend fun getRegionResponse(): Response<ResponseRegionsInfo> =
        delegate.getRegionResponse()

    /**
     * GET /core/v1/robot/token; the X-Subject-Token header is sent only when xSubjectToken is
     * non-null.
     */
    @GET("/core/v1/robot/token")
    override suspend fun getRobotTokenInfoResponse(
        @Header("X-Subject-Token") xSubjectToken: String?,
    ): Response<RobotTokenInfo> =
        delegate.getRobotTokenInfoResponse(
            xSubjectToken = xSubjectToken,
        )

    /**
     * GET /core/v1/site-info/domain; fqdn and name optional.
     */
    @GET("/core/v1/site-info/domain")
    override suspend fun getSiteinfoDomainResponse(
        @Query("fqdn") fqdn: String?,
        @Query("name") name: String?,
    ): Response<RespGetSiteInfoDomainV1> =
        delegate.getSiteinfoDomainResponse(
            fqdn = fqdn,
            name = name,
        )

    /**
     * GET /core/v1/account/info; the x-auth-token header is sent only when non-null.
     */
    @GET("/core/v1/account/info")
    override suspend fun getSynologyAccountInfoResponse(
        @Header("x-auth-token") xAuthToken: String?,
    ): Response<ResponseSynologyAccountInfo> =
        delegate.getSynologyAccountInfoResponse(
            xAuthToken = xAuthToken,
        )

    /**
     * GET on /_core/v1/user/project/{project_id}; projectId is percent-encoded.
     */
    @GET("/_core/v1/user/project/{project_id}")
    override suspend fun getSynouidByProjectIdResponse(
        @Path("project_id") projectId: String,
    ): Response<ProjectInfo> =
        delegate.getSynouidByProjectIdResponse(
            projectId = projectId,
        )

    /**
     * GET /core/v1/tos/{service}; the GetTosService value becomes the path text.
     */
    @GET("/core/v1/tos/{service}")
    override suspend fun getTosResponse(
        @Path("service") service: GetTosService,
        @Query("name") name: String?,
    ): Response<ResponseTosResponse> =
        delegate.getTosResponse(
            service = service,
            name = name,
        )

    /**
     * GET /_core/v1/user/account with no inputs.
     */
    @GET("/_core/v1/user/account")
    override suspend fun getUserAccountInfoResponse(): Response<SynologyAccountInfo> =
        delegate.getUserAccountInfoResponse()

    /**
     * GET /_core/v1/user/info; uuid and email both optional.
     */
    @GET("/_core/v1/user/info")
    override suspend fun getUserInfoByOpenstackUuidResponse(
        @Query("uuid") uuid: String?,
        @Query("email") email: Boolean?,
    ): Response<ResponseUserInfo> =
        delegate.getUserInfoByOpenstackUuidResponse(
            uuid = uuid,
            email = email,
        )

    /**
     * GET /core/v1/user/metadata; name optional.
     */
    @GET("/core/v1/user/metadata")
    override suspend fun getUserMetadataResponse(
        @Query("name") name: String?,
    ): Response<RespUserMetadataV1> =
        delegate.getUserMetadataResponse(
            name = name,
        )

    /**
     * GET on /core/v1/site-info/user/{synouid} with four optional flags, including delegate_all.
     */
    @GET("/core/v1/site-info/user/{synouid}")
    override suspend fun getUserSiteInfoForAdminResponse(
        @Path("synouid") synouid: String,
        @Query("billing_info") billingInfo: Boolean?,
        @Query("subscription_info") subscriptionInfo: Boolean?,
        @Query("service") service: String?,
        @Query("delegate_all") delegateAll: Boolean?,
    ): Response<CoreRouteSiteinfoSiteInfo> =
        delegate.getUserSiteInfoForAdminResponse(
            synouid = synouid,
            billingInfo = billingInfo,
            subscriptionInfo = subscriptionInfo,
            service = service,
            delegateAll = delegateAll,
        )

    /**
     * GET /core/v1/site-info/user with three optional flags and no path value.
     */
    @GET("/core/v1/site-info/user")
    override suspend fun getUserSiteInfoForUserResponse(
        @Query("billing_info") billingInfo: Boolean?,
        @Query("subscription_info") subscriptionInfo: Boolean?,
        @Query("service") service: String?,
    ): Response<CoreRouteSiteinfoSiteInfo> =
        delegate.getUserSiteInfoForUserResponse(
            billingInfo = billingInfo,
            subscriptionInfo = subscriptionInfo,
            service = service,
        )

    /**
     * POST /core/v1/token with no inputs; the raw Response keeps the status for callers.
     */
    @POST("/core/v1/token")
    override suspend fun issueTokenResponse(): Response<IssuedToken> =
        delegate.issueTokenResponse()

    /**
     * GET /core/v1/customdomain/domain; name optional.
     */
    @GET("/core/v1/customdomain/domain")
    override suspend fun listCustomdomainDomainResponse(
        @Query("name") name: String?,
    ): Response<RespCustomdomainsV1> =
        delegate.listCustomdomainDomainResponse(
            name = name,
        )

    /**
     * GET on hostname_cert with nine optional filters; the four updated_* bounds may be sent in
     * any combination.
     */
    @GET("/core/v1/customdomain/hostname_cert")
    override suspend fun listCustomdomainHostnameCertResponse(
        @Query("name") name: String?,
        @Query("service_region") serviceRegion: ServiceRegion?,
        @Query("unrenewed_nginx_id") unrenewedNginxId: String?,
        @Query("expired") expired: Boolean?,
        @Query("fqdn") fqdn: String?,
        @Query("updated_gt") updatedGt: Long?,
        @Query("updated_gte") updatedGte: Long?,
        @Query("updated_lt") updatedLt: Long?,
        @Query("updated_lte") updatedLte: Long?,
    ): Response<RespHostnameCertsV1> =
        delegate.listCustomdomainHostnameCertResponse(
            name = name,
            serviceRegion = serviceRegion,
            unrenewedNginxId = unrenewedNginxId,
            expired = expired,
            fqdn = fqdn,
            updatedGt = updatedGt,
            updatedGte = updatedGte,
            updatedLt = updatedLt,
            updatedLte = updatedLte,
        )

    /**
     * GET on hostname/all; each list query is repeated once per element, and an empty or null list
     * sends nothing.
     */
    @GET("/core/v1/customdomain/hostname/all")
    override suspend fun listCustomdomainHostnameForVerifyResponse(
        @Query("name") name: String?,
        @Query("cname_statuses") cnameStatuses: List<HostnameCnameStatus>?,
        @Query("cert_statuses") certStatuses: List<HostnameCertStatus>?,
        @Query("exclude_cname_statuses") excludeCnameStatuses: List<HostnameCnameStatus>?,
        @Query("exclude_cert_statuses") excludeCertStatuses: List<HostnameCertStatus>?,
        @Query("deleted") deleted: Boolean?,
        @Query("domain") domain: String?,
    ): Response<RespHostnamesV1> =
        delegate.listCustomdomainHostnameForVerifyResponse(
            name = name,
            cnameStatuses = cnameStatuses,
            certStatuses = certStatuses,
            excludeCnameStatuses = excludeCnameStatuses,
            excludeCertStatuses = excludeCertStatuses,
            deleted = deleted,
            domain = domain,
        )

    /**
     * GET /core/v1/customdomain/hostname; domain and name optional.
     */
    @GET("/core/v1/customdomain/hostname")
    override suspend fun listCustomdomainHostnameResponse(
        @Query("domain") domain: String?,
        @Query("name") name: String?,
    ): Response<RespHostnamesV1> =
        delegate.listCustomdomainHostnameResponse(
            domain = domain,
            name = name,
        )

    /**
     * GET on promotion_codes/groups; both filters optional.
     */
    @GET("/core/v1/promotion_codes/groups")
    override suspend fun listPromotionCodeGroupsResponse(
        @Query("event_name") eventName: String?,
        @Query("name") name: String?,
    ): Response<Any> =
        delegate.listPromotionCodeGroupsResponse(
            eventName = eventName,
            name = name,
        )

    /**
     * GET /core/v1/promotion_codes; limit is a Long query left out when null.
     */
    @GET("/core/v1/promotion_codes")
    override suspend fun listPromotionCodesResponse(
        @Query("event_name") eventName: String?,
        @Query("group") group: String?,
        @Query("limit") limit: Long?,
        @Query("name") name: String?,
    ): Response<Any> =
        delegate.listPromotionCodesResponse(
            eventName = eventName,
            group = group,
            limit = limit,
            name = name,
        )

    /**
     * GET /core/v1/promotion_events; name optional.
     */
    @GET("/core/v1/promotion_events")
    override suspend fun listPromotionEventsResponse(
        @Query("name") name: String?,
    ): Response<Any> =
        delegate.listPromotionEventsResponse(
            name = name,
        )

    /**
     * GET /core/v1/login/encryption with no inputs.
     */
    @GET("/core/v1/login/encryption")
    override suspend fun loginEncryptionResponse(): Response<ResponseEncryptionInfo> =
        delegate.loginEncryptionResponse()

    /**
     * POST /core/v1/customdomain/domain; body is required.
     */
    @POST("/core/v1/customdomain/domain")
    override suspend fun postCustomdomainDomainResponse(
        @Query("name") name: String?,
        @Body body: ReqPostCustomdomainAddV1,
    ): Response<RespCustomdomainV1> =
        delegate.postCustomdomainDomainResponse(
            name = name,
            body = body,
        )

    /**
     * POST on customdomain/domain/verify; body is required.
     */
    @POST("/core/v1/customdomain/domain/verify")
    override suspend fun postCustomdomainDomainVerifyResponse(
        @Query("name") name: String?,
        @Body body: ReqPostCustomdomainVerifyV1,
    ): Response<RespCustomdomainV1> =
        delegate.postCustomdomainDomainVerifyResponse(
            name = name,
            body = body,
        )

    /**
     * POST on customdomain/domain/exist; the raw Response<Any> keeps the status.
     */
    @POST("/core/v1/customdomain/domain/exist")
    override suspend fun postCustomdomainExistResponse(
        @Query("name") name: String?,
        @Body body: ReqPostCustomdomainExistV1,
    ): Response<Any> =
        delegate.postCustomdomainExistResponse(
            name = name,
            body = body,
        )

    /**
     * POST on hostname_cert, the route listCustomdomainHostnameCertResponse reads with GET.
     */
    @POST("/core/v1/customdomain/hostname_cert")
    override suspend fun postCustomdomainHostnameCertResponse(
        @Query("name") name: String?,
        @Body body: ReqPostHostnameCertAddV1,
    ): Response<RespHostnameCertV1> =
        delegate.postCustomdomainHostnameCertResponse(
            name = name,
            body = body,
        )

    /**
     * POST /core/v1/customdomain/hostname, the route listCustomdomainHostnameResponse reads.
     */
    @POST("/core/v1/customdomain/hostname")
    override suspend fun postCustomdomainHostnameResponse(
        @Query("name") name: String?,
        @Body body: ReqPostHostnameAddV1,
    ): Response<RespHostnameV1> =
        delegate.postCustomdomainHostnameResponse(
            name = name,
            body = body,
        )

    /**
     * POST on host_nginx_renewed; body is required.
     */
    @POST("/core/v1/customdomain/host_nginx_renewed")
    override suspend fun postHostNginxRenewedResponse(
        @Query("name") name: String?,
        @Body body: ReqPostHostNginxRenewedV1,
    ): Response<RespHostNginxRenewedV1> =
        delegate.postHostNginxRenewedResponse(
            name = name,
            body = body,
        )

    /**
     * POST on hostname/delete; the Response<Unit> leaves status checks to the caller.
     */
    @POST("/core/v1/customdomain/hostname/delete")
    override suspend fun postHostnameDeleteResponse(
        @Query("name") name: String?,
        @Body body: ReqPostHostDeleteV1,
    ): Response<Unit> =
        delegate.postHostnameDeleteResponse(
            name = name,
            body = body,
        )

    /**
     * POST on hostname/verify; body is required.
     */
    @POST("/core/v1/customdomain/hostname/verify")
    override suspend fun postHostnameVerifyResponse(
        @Query("name") name: String?,
        @Body body: ReqPostHostVerifyV1,
    ): Response<RespHostnameV1> =
        delegate.postHostnameVerifyResponse(
            name = name,
            body = body,
        )

    /**
     * POST on /core/v1/promotion_redeem/{promo_code}; promoCode is percent-encoded into the
     * segment.
     */
    @POST("/core/v1/promotion_redeem/{promo_code}")
    override suspend fun redeemPromoCodeResponse(
        @Path("promo_code") promoCode: String,
        @Query("name") name: String?,
    ): Response<RespPostPromotionRedeemV1> =
        delegate.redeemPromoCodeResponse(
            promoCode = promoCode,
            name = name,
        )

    /**
     * POST on /core/v1/promotion/{synouid}, the path deletePromotionResponse deletes.
     */
    @POST("/core/v1/promotion/{synouid}")
    override suspend fun requestPromoteResponse(
        @Path("synouid") synouid: String,
        @Query("name") name: String?,
        @Body body: PromoteRequest,
    ): Response<Any> =
        delegate.requestPromoteResponse(
            synouid = synouid,
            name = name,
            body = body,
        )

    /**
     * POST on /_core/v1/mails/{mail_key}/sync; the body object goes to the converter as is.
     */
    @POST("/_core/v1/mails/{mail_key}/sync")
    override suspend fun sendEmailResponse(
        @Path("mail_key") mailKey: String,
        @Body body: BodySendEmailCoreV1MailsMailKeySyncPost,
    ): Response<Any> =
        delegate.sendEmailResponse(
            mailKey = mailKey,
            body = body,
        )

    /**
     * POST /core/v1/otp/request; body is required.
     */
    @POST("/core/v1/otp/request")
    override suspend fun sendOtpRequestResponse(
        @Body body: ReqOtpV1,
    ): Response<RespOtpSendV1> =
        delegate.sendOtpRequestResponse(
            body = body,
        )

    /**
     * POST /core/v1/otp with no inputs.
     */
    @POST("/core/v1/otp")
    override suspend fun sendOtpV1Response(): Response<RespOtpSendV1> =
        delegate.sendOtpV1Response()

    /**
     * POST /core/v1/maintain, the route checkMaintainModeResponse reads with GET.
     */
    @POST("/core/v1/maintain")
    override suspend fun setMaintainModeResponse(
        @Query("name") name: String?,
        @Body body: ReqMaintainModeV1,
    ): Response<MaintainInfo> =
        delegate.setMaintainModeResponse(
            name = name,
            body = body,
        )

    /**
     * GET /core/v1/strings/{lang}; lang cannot be null.
     */
    @GET("/core/v1/strings/{lang}")
    override suspend fun stringResponse(
        @Path("lang") lang: String,
    ): Response<ResponseDict> =
        delegate.stringResponse(
            lang = lang,
        )

    /**
     * POST on /core/v1/tos/{service}, the path getTosResponse reads with GET.
     */
    @POST("/core/v1/tos/{service}")
    override suspend fun tosPostResponse(
        @Path("service") service: TosPostService,
        @Query("name") name: String?,
    ): Response<Unit> =
        delegate.tosPostResponse(
            service = service,
            name = name,
        )

    /**
     * POST /core/v1/news, the route getNewsResponse reads.
     */
    @POST("/core/v1/news")
    override suspend fun updateNewsResponse(
        @Query("name") name: String?,
        @Body body: ReqPostNewsV1,
    ): Response<RespPostNewsV1> =
        delegate.updateNewsResponse(
            name = name,
            body = body,
        )

    /**
     * PUT on /core/v1/promotion_codes/groups/{group}; group is percent-encoded.
     */
    @PUT("/core/v1/promotion_codes/groups/{group}")
    override suspend fun updatePromotionCodeResponse(
        @Path("group") group: String,
        @Query("name") name: String?,
        @Body body: ReqPutPromotionCodeV1,
    ): Response<Any> =
        delegate.updatePromotionCodeResponse(
            group = group,
            name = name,
            body = body,
        )

    /**
     * PUT on the event path; body is required.
     */
    @PUT("/core/v1/promotion_events/{event_name}")
    override suspend fun updatePromotionEventsResponse(
        @Path("event_name") eventName: String,
        @Query("name") name: String?,
        @Body body: ReqPutPromotionEventV1,
    ): Response<Any> =
        delegate.updatePromotionEventsResponse(
            eventName = eventName,
            name = name,
            body = body,
        )

    /**
     * POST /core/v1/user/metadata, the route getUserMetadataResponse reads.
     */
    @POST("/core/v1/user/metadata")
    override suspend fun updateUserMetadataResponse(
        @Query("name") name: String?,
        @Body body: ReqPostUserMetadataV1,
    ): Response<RespUserMetadataV1> =
        delegate.updateUserMetadataResponse(
            name = name,
            body = body,
        )

    /**
     * POST /core/v1/otp/verify; body is the only input.
     */
    @POST("/core/v1/otp/verify")
    override suspend fun verifyOtpResponse(
        @Body body: ReqOtpVerifyV1,
    ): Response<RespOtpVerifyV1> =
        delegate.verifyOtpResponse(
            body = body,
        )

    /**
     * GET /core/version; unlike the other routes it has no v1 segment.
     */
    @GET("/core/version")
    override suspend fun versionCoreVersionGetResponse(): Response<String> =
        delegate.versionCoreVersionGetResponse()

}
