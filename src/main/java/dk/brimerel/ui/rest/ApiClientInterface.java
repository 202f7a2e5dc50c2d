/*
 * Retrofit service declaring the backend endpoints, each path resolved against BASE_URL. Most POST
 * calls are form-encoded and take a Map of field names to values, such as the map FieldMapHelper
 * builds. Retrofit rejects null keys or values in a @FieldMap, so these maps must leave nulls out.
 * Multipart calls send each text field as a RequestBody, with extra parts from a map and a file
 * part. Each method returns an unexecuted Call that the caller must enqueue or execute, typed as
 * ResponseDto or as ViewApplicantsListDto or one of its nested types.
 */
package dk.brimerel.ui.rest;

import dk.brimerel.ui.rest.dto.ResponseDto;
import dk.brimerel.ui.rest.dto.ViewApplicantsListDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiClientInterface {
 /**
  * Retrofit requires a base URL that ends in a slash, and the paths below have no leading slash,
  * so they resolve under this root.
  */
 String BASE_URL = "https://www.crew-portal.example/";

//-----------------------------------------------------------Login Module Related--------------------------------------------------//
    @FormUrlEncoded
    @POST("Crew/Login")
    Call<ResponseDto> login(@FieldMap Map<String, Object> param);

//-----------------------------------------------------------Api for get Multiple Events--------------------------------------------------//
    @FormUrlEncoded
    @POST("Api/getMyEvents")
    Call<ResponseDto> getMyEvents(@Field("page") int page, @FieldMap Map<String, Object> list);

//-----------------------------------------------------------Profle API--------------------------------------------------//
    @FormUrlEncoded
    @POST("Crew/viewProfile")
    Call<ResponseDto> viewProfile(@FieldMap Map<String, Object> param);

//-----------------------------------API for get calendar event count -----------------------------//
    @GET("Api/getCalendarEventCount/{userId}")
    Call<ResponseDto> getCalendarEventCount(@Path(value = "userId") String userId, @Query("locations") StringBuilder locations);

//-----------------------------------------------------------Profle API--------------------------------------------------//
    @FormUrlEncoded
    @POST("Crew/delete_user")
    Call<ResponseDto> deleteProfile(@FieldMap Map<String, Object> param);

//-----------------------------------------------------------APi Apply Job--------------------------------------------------------//
    @FormUrlEncoded
    @POST("Api/applyforjob")
    Call<ResponseDto> applyJobs(@FieldMap Map<String, Object> param);

    /**
     * An array bound to a name ending in [] repeats that field once per element, so {"a","b"} is
     * sent as jobtype[]=a&jobtype[]=b; page is sent alongside the map entries.
     */
    @FormUrlEncoded
    @POST("Api/getjobs")
    Call<ResponseDto> getJobs(@Field("page") int page, @Field("jobtype[]") String jobtype[], @Field("jobweeks[]") String jobweeks[], @FieldMap Map<String, Object> param);

    /**
     * Form post whose fields all come from the map.
     */
    @FormUrlEncoded
    @POST("Api/delete_job")
    Call<ResponseDto> deleteJob(@FieldMap Map<String, Object> param);

    /**
     * Reads profile and interest data using fields from the map.
     */
    @FormUrlEncoded
    @POST("Crew/api_get_profile_and_interest")
    Call<ResponseDto> getProfile(@FieldMap Map<String, Object> param);

    /**
     * Sends updated profile and interest fields as a form body.
     */
    @FormUrlEncoded
    @POST("Crew/update_profile_and_interest")
    Call<ResponseDto> updateProfile(@FieldMap Map<String, Object> param);

    /**
     * Each map entry becomes a query parameter, and HashMap order is undefined, so parameter order
     * in the URL can vary between calls.
     */
    @GET("applicants/search_applicants")
    Call<ViewApplicantsListDto> searchApplicants(@QueryMap HashMap<String, Object> param);

    /**
     * Form post for the interest listing.
     */
    @FormUrlEncoded
    @POST("Crew/interest_listing_api")
    Call<ResponseDto> getInterest(@FieldMap Map<String, Object> param);

    @Multipart
    @POST("Api/add_job")
    Call<ResponseDto> addJobs(@Part("title") RequestBody title, @Part("status") RequestBody status,
                              @Part("jobtype") RequestBody jobtype, @Part("hours") RequestBody hours,
                              @Part("description") RequestBody description, @Part("startdate") RequestBody startdate,
                              @Part("enddate") RequestBody enddate, @Part("team_leader") RequestBody team_leader,
                              @Part("organisation_id") RequestBody organisation_id,
                              @Part("team_name") RequestBody team_name,
                              @Part("demands") RequestBody demands,
                              @PartMap Map<String, RequestBody> partMap,
                              @Part MultipartBody.Part file
    );

    /**
     * Same part layout as addJobs, plus job_id to identify the job being edited.
     */
    @Multipart
    @POST("Api/edit_job")
    Call<ResponseDto> editJobs(@Part("title") RequestBody title, @Part("status") RequestBody status,
                               @Part("jobtype") RequestBody jobtype, @Part("hours") RequestBody hours,
                               @Part("description") RequestBody description, @Part("startdate") RequestBody startdate,
                               @Part("enddate") RequestBody enddate, @Part("team_leader") RequestBody team_leader,
                               @Part("organisation_id") RequestBody organisation_id,
                               @Part("team_name") RequestBody team_name,
                               @Part("demands") RequestBody demands,
                               @Part("job_id") RequestBody job_id,
                               @PartMap Map<String, RequestBody> partMap,
                               @Part MultipartBody.Part file
    );

    /**
     * Unlike the other form posts, this response is parsed into ViewApplicantsListDto.
     */
    @FormUrlEncoded
    @POST("users/forgot_password")
    Call<ViewApplicantsListDto> forgotPass(@FieldMap Map<String, Object> param);

    /**
     * Query-string GET whose response type is nested in ViewApplicantsListDto.
     */
    @GET("admin/Api/V1/events/team_eligibility")
    Call<ViewApplicantsListDto.Eligibility> getUserEligibility(@Query("user_id") String userId);

    /**
     * Retrofit sends the StringBuilder through its toString value as the locations query
     * parameter.
     */
    @GET("admin/Api/V1/users/member_event")
    Call<ViewApplicantsListDto.MemberEvents> getMemberEvents(@Query("member_number") String memberNumber, @Query("locations") StringBuilder locations);

    /**
     * Team members are requested by user id as a query parameter.
     */
    @GET("admin/Api/V1/users/team_members")
    Call<ViewApplicantsListDto.Member> viewMembers(@Query("user_id") String userId);

    /**
     * Path values are URL-encoded by default, so a slash inside jobId is sent as %2F and does not
     * add a path segment.
     */
    @GET("admin/Api/V1/jobs/{teamlead}/{jobId}")
    Call<ViewApplicantsListDto> viewApplicants(@Path("teamlead") String teamLead, @Path("jobId") String jobId);


    /**
     * The dates string fills one path segment, and the location ids go in the query string.
     */
    @GET("events/get_team_event_by_day/{memberNumber}/{dates}")
    Call<ResponseDto> getEvents(@Path("memberNumber") String memberNumber, @Path("dates") String dates, @Query("locations") StringBuilder locationsIds);


    /**
     * Form post whose map carries the event join fields.
     */
    @FormUrlEncoded
    @POST("events/api_join_event")
    Call<ResponseDto> joinEvent(@FieldMap Map<String, Object> param);

    /**
     * Form post whose map carries the event leave fields.
     */
    @FormUrlEncoded
    @POST("events/api_leave_event_volunteer")
    Call<ResponseDto> leaveEvent(@FieldMap Map<String, Object> param);

    /**
     * Form post for a waiting-list action on an event.
     */
    @FormUrlEncoded
    @POST("events/action_event_waitinglist")
    Call<ResponseDto> waitingListEvent(@FieldMap Map<String, Object> param);

    /**
     * User id fills the path segment.
     */
    @GET("events/get_event_volunteers/{userId}")
    Call<ResponseDto> getVolunteers(@Path("userId") String userId);

    /**
     * Location list is requested by user id in the path.
     */
    @GET("events/api_get_locations/{userId}")
    Call<ResponseDto> getLocationEvents(@Path("userId") String userId);


    /**
     * Each list element is sent as its own ids[] field next to a single tl_id, and the trailing
     * slash in the path is kept in the request URL.
     */
    @FormUrlEncoded
    @POST("admin/Api/V1/jobs/delete_applicants/")
    Call<ViewApplicantsListDto.DeletedApplicants> deleteApplicants(@Field("ids[]") ArrayList<String> ids, @Field("tl_id") String tl_id);

    /**
     * Posts to the same path as applyJobs, but as multipart so that a file can go with the text
     * parts.
     */
    @Multipart
    @POST("Api/applyforjob")
    Call<ResponseDto> applyJobWithImage(@Part MultipartBody.Part file,
                                        @Part("name") RequestBody name,
                                        @Part("email") RequestBody email,
                                        @Part("phonenumber") RequestBody phonenumber,
                                        @Part("message") RequestBody message,
                                        @Part("job_id") RequestBody jobId
    );
}
