/*
 * Declares the server operations the app calls for login, profiles, locations, events, members,
 * jobs and applicants. Every method returns void, so a result reaches the caller only through the
 * ResponseCallBackHandler passed in, as a ResponseHandler given to returnResponse. Many methods
 * take a map of request fields marked with Retrofit's @FieldMap, which denotes form-encoded
 * fields; the others take typed values, arrays, lists or files. The callback comes first in most
 * signatures but last in several, so argument order must follow each one.
 */
package dk.brimerel.ui.services;

import android.net.Uri;

import dk.brimerel.ui.rest.dto.SearchApplicantDto;
import dk.brimerel.ui.rest.responsemodel.ResponseCallBackHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;

public interface JobListingServices {

    void login(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> loginDetails);

    void getInterest(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> hashMap);

    void updateProfile(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> params);

    void viewProfile(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> hashMap);

    void deleteProfile(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> hashMap);

    /**
     * Takes the user id before the callback, unlike most methods here.
     */
    void UserEligibility(String userId, ResponseCallBackHandler callBackHandler);

    void getProfile(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> hashMap);

    void locationListing(ResponseCallBackHandler callBackHandler, String userId);

    /**
     * locations is a StringBuilder, so the implementation receives the caller's mutable buffer and
     * not a snapshot of it.
     */
    void calenderDataList(ResponseCallBackHandler callBackHandler, String userId, StringBuilder locations);

    /**
     * As with calenderDataList, locations is the caller's mutable StringBuilder.
     */
    void eventListing(ResponseCallBackHandler callBackHandler, String memberNumber, String date, StringBuilder locations);

    void joinEventApi(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> hashMap);

    /**
     * page selects a page of results, with the other request fields in the map.
     */
    void myEventListing(ResponseCallBackHandler callBackHandler, int page, @FieldMap Map<String, Object> hashMap);

    void leaveEventApi(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> params);

    void viewMembers(String myId, ResponseCallBackHandler callBackHandler);

    /**
     * Takes the member number and locations before the callback.
     */
    void viewMembersEvents(String memberNumber, StringBuilder locations, ResponseCallBackHandler callBackHandler);

    void actionWaitingListApi(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> params);

    void volunteersListing(ResponseCallBackHandler callBackHandler, String eventId);

    void deleteJob(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> params);

    void jobListing(ResponseCallBackHandler callBackHandler, int page, String[] jobTypes, String[] workWeeks, @FieldMap Map<String, Object> hashMap);

    void forgotPassword(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> params);

    /**
     * jobWeeks holds the ids of the chosen work weeks, sent as one part each.
     */
    void createJob(ResponseCallBackHandler callBackHandler,ArrayList<String> jobWeeks,
            String title, String status, String jobType, String hours, String description, String startDate, String endDate, String teamLeader, String organisationId, String teamName, String demands, File jobImage);


    /**
     * Takes the same fields as createJob in the same order, with jobId added before the image.
     */
    void editJob(ResponseCallBackHandler callBackHandler, ArrayList<String> jobWeeks, String title, String status, String jobType,
                 String hours, String description, String startDate, String endDate, String teamLeader, String organisationId, String teamName,
                 String demands, String jobId,
                 File jobImage);

    void viewApplicants(String teamLeadId, String jobId, ResponseCallBackHandler callBackHandler);

    /**
     * The photo can arrive as a File, as a Uri, or as both.
     */
    void applyJob(ResponseCallBackHandler callBackHandler,String name, String email, String phoneNumber, String message,String jobId, File imageFile, Uri imageUri);

    void searchApplicants(SearchApplicantDto searchApplicantsDto, ResponseCallBackHandler callBackHandler);

    /**
     * Takes every applicant id to delete as one list, along with the team leader id.
     */
    void deleteApplicants(ArrayList<String> applicantIds, String teamLeadId, ResponseCallBackHandler callBackHandler);



}
