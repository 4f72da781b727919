/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, so Retrofit builds the
 * implementation and each method only creates a Call that does nothing until it is executed or
 * enqueued. Every method except getFileFromUrl puts a version string into a path segment of a
 * fixed route. Reads are GET requests whose bodies become the model types through the converter
 * configured on the Retrofit instance. The contact and push writes are form-encoded POSTs.
 * getFileFromUrl alone takes an arbitrary URL and hands back the raw streamed body.
 */
package de.zendefen.app.dal.api;

import de.zendefen.app.dal.SimpleResponse;
import de.zendefen.app.model.BaseLocation;
import de.zendefen.app.model.dashboard.DashboardData;
import de.zendefen.app.model.events.EventBaseItem;
import de.zendefen.app.model.events.EventCategory;
import de.zendefen.app.model.events.EventDetails;
import de.zendefen.app.model.events.EventLocation;
import de.zendefen.app.model.events.GastroListItem;
import de.zendefen.app.model.events.GastroMenuItem;
import de.zendefen.app.model.gastro.GastroCategory;
import de.zendefen.app.model.gastro.GastroDetails;
import de.zendefen.app.model.imprint.Imprint;
import de.zendefen.app.model.jobs.JobCategory;
import de.zendefen.app.model.jobs.JobDetails;
import de.zendefen.app.model.jobs.JobListItem;
import de.zendefen.app.model.keywords.KeywordsItem;
import de.zendefen.app.model.media.GalleryItem;
import de.zendefen.app.model.messaging.FeedItem;
import de.zendefen.app.model.messaging.FeedSubscriptionSettings;
import de.zendefen.app.model.news.NewsCategoryList;
import de.zendefen.app.model.news.NewsDetails;
import de.zendefen.app.model.news.NewsItemsList;
import de.zendefen.app.model.news.fb.FBFeedEntry;
import de.zendefen.app.model.news.fb.ImageUrl;
import de.zendefen.app.model.openinghours.BusinessHours;
import de.zendefen.app.model.poi.LPPointOfInterest;
import de.zendefen.app.model.poi.LPPointOfInterestDetails;
import de.zendefen.app.model.poi.POICategory;
import de.zendefen.app.model.profiles.Advantage;
import de.zendefen.app.model.profiles.ProfileBaseItem;
import de.zendefen.app.model.profiles.ProfileCategory;
import de.zendefen.app.model.profiles.ProfileCategoryWithProfiles;
import de.zendefen.app.model.profiles.ProfileDetails;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

public interface ZendefenApi {
    @GET("/api/app/general/start/{version}")
    Call<DashboardData> getDashboard(@Path("version") String version);

    @GET("/api/gastro/category/list/{version}")
    Call<List<GastroCategory>> getGastroCategories(@Path("version") String version);

    /**
     * Lists the entries of one category; getAllGastroList under the same prefix returns the same
     * GastroListItem type with no category segment.
     */
    @GET("/api/gastro/gastro/list/{version}/{gastro_category_uid}")
    Call<List<GastroListItem>> getGastroList(@Path("version") String version, @Path("gastro_category_uid") String gastroCategoryUid);

    @GET("/api/gastro/gastro/listall/{version}")
    Call<List<GastroListItem>> getAllGastroList(@Path("version") String version);

    /**
     * Both this route and getGastroMenu are keyed by a member uid rather than a gastro uid.
     */
    @GET("/api/gastro/gastro/detail/{version}/{member_uid}")
    Call<GastroDetails> getGastroDetails(@Path("version") String version, @Path("member_uid") String memberUid);

    @GET("/api/gastro/menu/list/{version}/{member_uid}")
    Call<List<GastroMenuItem>> getGastroMenu(@Path("version") String version, @Path("member_uid") String memberUid);

    /**
     * The parameter named gastroUid fills the generic entity_uid segment, so the route itself is
     * not tied to gastro entries.
     */
    @GET("/api/base/gallery/get/{version}/{entity_uid}")
    Call<List<GalleryItem>> getGallery(@Path("version") String version, @Path("entity_uid") String gastroUid);

    @GET("/api/news/category/list/{version}")
    Call<NewsCategoryList> getNewsCategoryList(@Path("version") String version);

    /**
     * The unpaged and paged variants return the same NewsItemsList type; the paged form writes
     * from and to as decimal path segments, e.g. from 0 and to 20 give
     * /api/news/news/listrecent/{version}/0/20.
     */
    @GET("/api/news/news/listrecent/{version}")
    Call<NewsItemsList> getMostRecentNews(@Path("version") String version);

    @GET("/api/news/news/listrecent/{version}/{from}/{to}")
    Call<NewsItemsList> getMostRecentNewsPaged(@Path("version") String version, @Path("from") int from, @Path("to") int to);

    /**
     * Category listing has the same split: getNewsPaged appends from and to after the category uid
     * in the path.
     */
    @GET("/api/news/news/list/{version}/{news_category_uid}")
    Call<NewsItemsList> getNewsItemsByCategory(@Path("version") String version, @Path("news_category_uid") String categoryUid);

    @GET("/api/news/news/list/{version}/{news_category_uid}/{from}/{to}")
    Call<NewsItemsList> getNewsPaged(@Path("version") String version, @Path("news_category_uid") String categoryUid, @Path("from") int from, @Path("to") int to);

    @GET("/api/news/news/detail/{version}/{newsUid}")
    Call<NewsDetails> getNewsDetails(@Path("version") String version, @Path("newsUid") String newsRef);

    /**
     * Produces the same JobListItem list type as getRecentJobs; this one is filtered by the
     * category uid in the path.
     */
    @GET("/api/job/job/list/{version}/{job_category_uid}")
    Call<List<JobListItem>> getJobItemList(@Path("version") String version, @Path("job_category_uid") String jobCategory);

    @GET("/api/job/job/detail/{version}/{job_uid}")
    Call<JobDetails> getJobDetails(@Path("version") String version, @Path("job_uid") String jobRef);

    @GET("/api/job/category/list/{version}")
    Call<List<JobCategory>> getJobCategories(@Path("version") String version);

    @GET("/api/job/job/listrecent/{version}")
    Call<List<JobListItem>> getRecentJobs(@Path("version") String version);

    @GET("/api/event/category/list/{version}")
    Call<List<EventCategory>> getEventCategories(@Path("version") String version);

    @GET("/api/event/location/list/{version}")
    Call<List<EventLocation>> getEventLocationCategories(@Path("version") String version);

    /**
     * Filters travel in the query string rather than the path, and Retrofit omits a query
     * parameter whose value is null. Passing null for both refs therefore drops both filters,
     * while the int bounds are always sent, e.g. ?from=0&to=10.
     */
    @GET("/api/event/event/list/{version}")
    Call<List<EventBaseItem>> getEventListItems(@Path("version") String version, @Query("category_uid") String categoryRef, @Query("location_uid") String locationRef, @Query("from") int from, @Query("to") int to);

    @GET("/api/event/event/detail/{version}/{event_pres_uid}")
    Call<EventDetails> getEventDetails(@Path("version") String version, @Path("event_pres_uid") String eventRef);

    @GET("/api/banner/advantage/listall/{version}")
    Call<List<Advantage>> getAllAdvantages(@Path("version") String version);

    /**
     * Returns the category tree; the grouped route below takes an int level and returns profiles
     * bundled with their categories for that level.
     */
    @GET("/api/profile/category/tree/{version}")
    Call<List<ProfileCategory>> getProfileCategoriesList(@Path("version") String version);

    @GET("/api/profile/category/groupedlevel/{version}/{level}")
    Call<List<ProfileCategoryWithProfiles>> getProfilesGroupedByCategory(@Path("version") String version, @Path("level") int level);

    @GET("/api/profile/profile/list/{version}/{profile_category_uid}")
    Call<List<ProfileBaseItem>> loadProfilesList(@Path("version") String version, @Path("profile_category_uid") String categoryRef);

    @GET("/api/profile/profile/detail/{version}/{member_uid}")
    Call<ProfileDetails> getProfileDetails(@Path("version") String version, @Path("member_uid") String memberRef);

    /**
     * The entity uid and its type are both query parameters, so one route serves several kinds of
     * entity; a null value omits that parameter.
     */
    @GET("/api/base/opening-hours/getopeninghours/{version}")
    Call<List<BusinessHours>> getBusinessHours(@Path("version") String version, @Query("entity_uid") String entityRef, @Query("entity_type") String entityType);

    @GET("/api/base/content/imprint/{version}")
    Call<Imprint> getImprint(@Path("version") String version);

    @GET("/api/base/search/entitytitlelist/{version}")
    Call<List<KeywordsItem>> getKeywords(@Path("version") String version);

    /**
     * Sends an application/x-www-form-urlencoded body under the field names given, e.g. the
     * contact name under name and the captcha checksum under checksum. Retrofit leaves a null
     * field out of the body.
     */
    @FormUrlEncoded
    @POST("/api/base/contact/partnerrequest/{version}")
    Call<SimpleResponse> postBecomePartnerRequest(@Path("version") String version, @Field("companyname") String companyName, @Field("name") String contactName, @Field("email") String email, @Field("phone") String phone, @Field("checksum") String captchaChecksum);

    @GET("/api/app/general/map/{version}")
    Call<List<BaseLocation>> getMapLocations(@Path("version") String version);

    @GET("/api/poi/category/list/{version}")
    Call<List<POICategory>> getAllPOICategories(@Path("version") String version);

    /**
     * The all-POI list and the per-category list below share the LPPointOfInterest item type; the
     * details route returns a separate details type keyed by poi uid.
     */
    @GET("/api/poi/poi/listall/{version}")
    Call<List<LPPointOfInterest>> getAllPOIs(@Path("version") String version);

    @GET("/api/poi/poi/list/{version}/{poi_category_uid}")
    Call<List<LPPointOfInterest>> getAllPoisByCategory(@Path("version") String version, @Path("poi_category_uid") String categoryRef);

    @GET("/api/poi/poi/detail/{version}/{poi_uid}")
    Call<LPPointOfInterestDetails> getPOIDetails(@Path("version") String version, @Path("poi_uid") String poiRef);

    @GET("/api/app/push/feedlist/{version}")
    Call<List<FeedItem>> getFeedList(@Path("version") String version);

    /**
     * Registration answers with FeedSubscriptionSettings, the same type
     * getFeedSubscriptionSettings returns, so the caller gets current settings from this one call.
     */
    @FormUrlEncoded
    @POST("/api/app/push/register/{version}")
    Call<FeedSubscriptionSettings> registerDevice(@Path("version") String version, @Field("os_type") String osType, @Field("os_version") String osVersion, @Field("app_version") String appVersion, @Field("token") String updateToken);

    /**
     * Sends the old and the new token together in one form body, along with the os type, os
     * version and app version.
     */
    @FormUrlEncoded
    @POST("/api/app/push/updatetoken/{version}")
    Call<SimpleResponse> updateNotificationsToken(@Path("version") String version, @Field("os_type") String osType, @Field("os_version") String osVersion, @Field("app_version") String appVersion, @Field("token_old") String updateTokenOld, @Field("token_new") String updateTokenNew);

    /**
     * A POST even though it only reads settings, so the device token travels in the form body
     * instead of the URL.
     */
    @FormUrlEncoded
    @POST("/api/app/push/getfeeds/{version}")
    Call<FeedSubscriptionSettings> getFeedSubscriptionSettings(@Path("version") String version, @Field("os_type") String osType, @Field("token") String deviceToken);

    /**
     * Returns a raw ResponseBody, which the caller must close after reading. Retrofit writes the
     * boolean allowed field as the text true or false.
     */
    @FormUrlEncoded
    @POST("/api/app/push/setfeed/{version}")
    Call<ResponseBody> setFeedSubscription(@Path("version") String version, @Field("os_type") String osType, @Field("token") String deviceToken, @Field("feed_uid") String feedRef, @Field("allowed") boolean subscribed);

    @FormUrlEncoded
    @POST("/api/app/push/unregister/{version}")
    Call<SimpleResponse> unregisterDevice(@Path("version") String version, @Field("os_type") String osType, @Field("token") String token);

    @Streaming
    @GET
    Call<ResponseBody> getFileFromUrl(@Url String url);

    @GET("/api/news/facebook/feed/{version}")
    Call<List<FBFeedEntry>> getSocialNews(@Path("version") String version);

    /**
     * The object id from a social feed entry fills the path and comes back as an ImageUrl.
     */
    @GET("/api/news/facebook/image/{version}/{object_id}")
    Call<ImageUrl> getSocialBigImageUrl(@Path("version") String version, @Path("object_id") String objectId);
}
