/*
 * Declares the Retrofit service that maps each backend endpoint to a call returning a Gson model.
 * Most methods return a Call, which callers run, typically with a RetryableCallback. test and
 * getVersionInfo return an RxJava Single, which fits subscribeOn and observeOn chains built from a
 * BaseScheduler. Paths have no leading slash, so they resolve under the base URL's path. Many
 * endpoints take a sessionToken and profileId as query parameters rather than headers.
 */
package com.zaldedex.trttv.network

import com.zaldedex.trttv.network.models.AvatarResponse
import com.zaldedex.trttv.network.models.CategoryResponse
import com.zaldedex.trttv.network.models.ChannelDetailResponse
import com.zaldedex.trttv.network.models.Channels
import com.zaldedex.trttv.network.models.DeviceConfirmResponse
import com.zaldedex.trttv.network.models.DrmKey
import com.zaldedex.trttv.network.models.EduDetailResponse
import com.zaldedex.trttv.network.models.EducationResponse
import com.zaldedex.trttv.network.models.EpgResponse
import com.zaldedex.trttv.network.models.GenreResponse
import com.zaldedex.trttv.network.models.HomepageResponse
import com.zaldedex.trttv.network.models.LoginRequest
import com.zaldedex.trttv.network.models.LogoutRequest
import com.zaldedex.trttv.network.models.MenuResponse
import com.zaldedex.trttv.network.models.MyListResponse
import com.zaldedex.trttv.network.models.Profile
import com.zaldedex.trttv.network.models.QrCodeRequest
import com.zaldedex.trttv.network.models.QrCodeResponse
import com.zaldedex.trttv.network.models.SearchMainResponse
import com.zaldedex.trttv.network.models.SearchResponse
import com.zaldedex.trttv.network.models.ShowResponse
import com.zaldedex.trttv.network.models.TestResponse
import com.zaldedex.trttv.network.models.TokenResponse
import com.zaldedex.trttv.network.models.UserResponse
import com.zaldedex.trttv.network.models.VersionInfoResponse
import com.zaldedex.trttv.network.models.VideoDetailResponse

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The same instance can serve every endpoint; a Call is single-use, so each method call yields a
 * fresh request.
 */
interface Requests {
    @GET("epg")
    fun getEpg(@Query("gmt") gmt: String): Call<EpgResponse>

    /**
     * "." resolves to the base URL itself, so this hits the root of the configured service.
     */
    @GET(".")
    fun test(): Single<TestResponse>

    /**
     * The season value is sent verbatim as a string; callers format it.
     */
    @GET("edupage")
    fun getEducationsToYear(@Query("season") season: String): Call<EducationResponse>

    /**
     * Shares the category/{keyword} path with getCategoryDetail but omits session parameters and
     * parses into EduDetailResponse instead.
     */
    @GET("category/{keyword}")
    fun getEduDetailToYear(
        @Path("keyword") keyword: String?,
        @Query("season") season: String,
        @Query("limit") limit: String
    ): Call<EduDetailResponse>

    @GET("genre/{keyword}")
    fun getGenreInfo(
        @Path("keyword") keyword: String,
        @Query("limit") limit: String
    ): Call<GenreResponse>

    @GET("video")
    fun getVideoDetail(
        @Query("sessionToken") sessionToken: String,
        @Query("path") path: String
    ): Call<VideoDetailResponse>

    /**
     * When sessionToken or profileId is null, Retrofit leaves that query parameter out of the URL
     * entirely.
     */
    @GET("category/{keyword}")
    fun getCategoryDetail(
        @Path("keyword") keyword: String,
        @Query("sessionToken") sessionToken: String?,
        @Query("profileId") profileId: String?,
        @Query("limit") limit: String
    ): Call<CategoryResponse>

    /**
     * The limit is passed as a string, so callers convert numbers before calling.
     */
    @GET("show/{keyword}")
    fun getShowDetail(
        @Path("keyword") keyword: String,
        @Query("sessionToken") sessionToken: String?,
        @Query("profileId") profileId: String?,
        @Query("limit") limit: String
    ): Call<ShowResponse>

    @GET("homepage")
    fun getHomePage(
        @Query("sessionToken") sessionToken: String?,
        @Query("profileId") profileId: String?
    ): Call<HomepageResponse>

    @GET("searchmain")
    fun getSearchMain(): Call<SearchMainResponse>

    @GET("search/{keyword}")
    fun getSearchWithKey(@Path("keyword") keyword: String): Call<SearchResponse>

    @GET("livestream")
    fun getLiveStreamChannels(): Call<Channels>

    @GET("channeldetail")
    fun getChannelDetail(@Query("slug") slug: String): Call<ChannelDetailResponse>

    /**
     * The consumer query parameter is fixed in the path and goes out with every login.
     */
    @POST("api/user/login?consumer=izle")
    fun login(@Body request: LoginRequest): Call<TokenResponse>

    /**
     * Declared as Void, so no response body is parsed.
     */
    @POST("api/user/logoutdevice")
    fun logout(@Body request: LogoutRequest): Call<Void>

    @GET("user")
    fun getUser(@Query("sessionToken") sessionToken: String): Call<UserResponse>

    @GET("menu")
    fun getMenu(): Call<MenuResponse>

    /**
     * Every value, including duration and status, travels as a query string; the boolean result is
     * the parsed response body.
     */
    @GET("cw")
    fun heartbeat(
        @Query("sessionToken") sessionToken: String,
        @Query("videoId") id: String,
        @Query("duration") duration: String,
        @Query("status") status: String
    ): Call<Boolean>

    @GET("profile/images")
    fun getAvatarList(): Call<AvatarResponse>

    /**
     * Profile edits use GET with all fields as query parameters, and the updated Profile comes
     * back as the body.
     */
    @GET("profile/edit")
    fun updateProfile(
        @Query("sessionToken") sessionToken: String,
        @Query("name") name: String,
        @Query("image") image: String,
        @Query("profileId") profileId: String
    ): Call<Profile>

    @GET("profile/create")
    fun createProfile(
        @Query("sessionToken") sessionToken: String,
        @Query("name") name: String,
        @Query("image") image: String
    ): Call<Profile>

    /**
     * Deletion reports its outcome as a boolean body rather than relying only on the status code.
     */
    @GET("profile/delete")
    fun deleteProfile(
        @Query("sessionToken") sessionToken: String,
        @Query("profileId") profileId: String
    ): Call<Boolean>

    @GET("getdrmkey")
    fun getDrmKey(@Query("contentId") contentId: String): Call<DrmKey>

    /**
     * The trailing slash is part of the request path, unlike myList/delete and myList/add.
     */
    @GET("myList/")
    fun getMyList(
        @Query("sessionToken") sessionToken: String,
        @Query("profileId") profileId: String?
    ): Call<MyListResponse>

    @GET("myList/delete")
    fun deleteFromMyList(
        @Query("sessionToken") sessionToken: String?,
        @Query("profileId") profileId: String?,
        @Query("showId") showId: String?
    ): Call<Boolean>

    /**
     * All three parameters are nullable; a null one is simply dropped from the query.
     */
    @GET("myList/add")
    fun addToMyList(
        @Query("sessionToken") sessionToken: String?,
        @Query("profileId") profileId: String?,
        @Query("showId") showId: String?
    ): Call<Boolean>

    /**
     * The same QrCodeRequest body is reused by checkDeviceConfirmed to poll whether the device was
     * confirmed.
     */
    @POST("api/user/generateqr")
    fun generateQr(@Body request: QrCodeRequest): Call<QrCodeResponse>

    @POST("api/user/checkdeviceconfirmed")
    fun checkDeviceConfirmed(@Body request: QrCodeRequest): Call<DeviceConfirmResponse>

    @GET("check_mytune")
    fun getVersionInfo(): Single<VersionInfoResponse>
}
