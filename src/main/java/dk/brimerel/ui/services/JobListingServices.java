package dk.brimerel.ui.services;

import android.net.Uri;

import dk.brimerel.ui.rest.dto.SearchApplicantDto;
import dk.brimerel.ui.rest.responsemodel.ResponseCallBackHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;

/**
 * Every operation reports its outcome through the callback argument, and no method returns a
 * result.
 */
public interface JobListingServices {

    void login(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> loginDetails);

    void getInterest(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> hashMap);

    void updateProfile(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> HashMap);

    void viewProfile(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> hashMap);

    void deleteProfile(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> hashMap);

    void UserEligibility(String email, ResponseCallBackHandler callBackHandler);

    void getProfile(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> hashMap);

    void locationListing(ResponseCallBackHandler callBackHandler, String location);

    /**
     * dateStr is a StringBuilder, so the implementation receives the caller's mutable buffer and
     * not a snapshot of it.
     */
    void calenderDataList(ResponseCallBackHandler callBackHandler, String muId, StringBuilder dateStr);

    void eventListing(ResponseCallBackHandler callBackHandler, String startDate, String endDate, StringBuilder dateStr);

    void joinEventApi(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> hashMap);

    void myEventListing(ResponseCallBackHandler callBackHandler, int filter, @FieldMap Map<String, Object> hashMap);

    void leaveEventApi(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> HashMap);

    void viewMembers(String myId, ResponseCallBackHandler callBackHandler);

    void viewMembersEvents(String muid, StringBuilder monthSlug, ResponseCallBackHandler callBackHandler);

    void actionWaitingListApi(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> HashMap);

    void volunteersListing(ResponseCallBackHandler callBackHandler, String joId);

    void deleteJob(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> HashMap);

    void jobListing(ResponseCallBackHandler callBackHandler, int filter, String[] lat, String[] log, @FieldMap Map<String, Object> hashMap);

    void forgotPassword(ResponseCallBackHandler callBackHandler, @FieldMap Map<String, Object> HashMap);

    /**
     * Images come in two forms here: base64 strings in base64Images and the File jobImage.
     */
    void createJob(ResponseCallBackHandler callBackHandler,ArrayList<String> base64Images,
            String title, String desc, String category, String tabSelected, String date, String dynStartTime, String dynEndTime, String extraInfo, String extraContact, String extraContactNo, String contactLink, File jobImage);


    void editJob(ResponseCallBackHandler callBackHandler, ArrayList<String> base64Images, String jobId, String company, String description,
                 String category, String type, String location, String jobType, String hoursPerWeek, String minimumQualification, String contactPerson,
                 String contactNumber, String applyLink,
                 File jobImage);

    void viewApplicants(String jbId, String status, ResponseCallBackHandler callBackHandler);

    /**
     * The résumé can arrive as a File, as a Uri, or as both.
     */
    void applyJob(ResponseCallBackHandler callBackHandler,String jbId, String fName, String lName, String age,String email, File resumefile, Uri uri);

    void searchApplicants(SearchApplicantDto searchApplicantsDto, ResponseCallBackHandler callBackHandler);

    void deleteApplicants(ArrayList<String> jbId, String jid, ResponseCallBackHandler callBackHandler);



}
