/*
 * Sends job, event, profile, applicant and member requests through a Retrofit client and reshapes
 * each reply before handing it to the caller's ResponseCallBackHandler. The constructor builds
 * that client from the application's Gson and Retrofit instances. Most service methods then create
 * one call, pass it to a RestParser method with a lambda, and in that lambda replace the handler's
 * value with a parsed model or with its text when the handler reports it executed. If creating or
 * submitting the call inside a try block throws, the callback instead gets a new ResponseHandler
 * and the error is logged. Two Gson instances share the parsing: the application's and a default
 * one built here.
 */
package dk.brimerel.ui.services.impl;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.getResponse.Data;
import dk.brimerel.ui.getResponse.DatesData;
import dk.brimerel.ui.getResponse.EventData;
import dk.brimerel.ui.getResponse.EventResponse;
import dk.brimerel.ui.getResponse.InterestListData;
import dk.brimerel.ui.getResponse.InterestedModel;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.getResponse.ParticipantsResponse;
import dk.brimerel.ui.getResponse.UserDetails;
import dk.brimerel.ui.getResponse.User_Data;
import dk.brimerel.ui.rest.ApiClientInterface;
import dk.brimerel.ui.rest.dto.RestParser;
import dk.brimerel.ui.rest.dto.SearchApplicantDto;
import dk.brimerel.ui.rest.responsemodel.ResponseCallBackHandler;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;
import dk.brimerel.ui.services.JobListingServices;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

import shiva.joshi.common.logger.AppLogger;

/**
 * Implementation class for Job and Event related API call.
 *
 * @see {@linkplain JobListingServices}
 * @see {@linkplain ApiClientInterface}
 */
public class JobListingServicesImpl implements JobListingServices {

    // will be used as class name and tag while logging in app logger.
    private static final String TAG = "JobListingServicesImpl";

    /* ********************************************************************* */
    /* **************************** Members ******************************** */
    /* ********************************************************************* */

    private Gson mGson;

    /**
     * Rest api client interface object
     */
    private ApiClientInterface mApiClientInterface;

    /**
     * The builder has no options set, so the gson built from it on the next line has Gson's
     * default naming, null and type handling, independent of the application's instance.
     */
    final GsonBuilder gsonBuilder = new GsonBuilder();
    /**
     * Used by eventListing, calenderDataList, locationListing, myEventListing and
     * volunteersListing. Every other parse goes through mGson, so any settings on the
     * application's Gson reach only those, not these five.
     */
    final Gson gson = gsonBuilder.create();
    /* ********************************************************************* */
    /* ************************** Constructors ***************************** */
    /* ********************************************************************* */

    public JobListingServicesImpl() {
        // The application-wide Gson is fetched first because the same instance is handed to
        // getRetrofitClient below. A null here stops construction with a RuntimeException, so no
        // object of this class exists without a client.
        mGson = ApplicationInit.getMyApplicationInstance().getGson();
        if (mGson == null) {
            throw new RuntimeException("Gson object can not be empty");
        }

        // The Retrofit client is built from mGson. A null client also aborts construction, and
        // mApiClientInterface is then never assigned.
        Retrofit retrofitClient = ApplicationInit.getMyApplicationInstance().getRetrofitClient(mGson);
        if (retrofitClient == null) {
            throw new RuntimeException("Retrofit object can not created");
        }

        // Retrofit generates the ApiClientInterface implementation here. Every service method
        // creates its calls from this one object, so the constructor must finish before any method
        // can be used.
        mApiClientInterface = retrofitClient.create(ApiClientInterface.class);
    }

    /* ********************************************************************* */
    /* *********************** JobListingServices ************************** */
    /* ********************************************************************* */

    @Override
    public void jobListing(ResponseCallBackHandler responseCallBackHandler, int page, String[] jobtype, String[] workweek, Map<String, Object> params) {

        // On an executed reply the value's text is parsed into a JobListingData with the
        // application's Gson, so the caller receives a model object in place of the raw reply.
        try {

            // The page, the job type and work week arrays and the parameter map are passed into the
            // call unchanged. No check is made on them here.
            RestParser.getRequestToServer(mApiClientInterface.getJobs(page,jobtype,workweek,params), respHandler -> {
                // A reply that did not execute is forwarded with its value untouched. Callers
                // therefore see either a parsed JobListingData or whatever RestParser stored, and
                // must check isExecuted before casting the value.
                if (respHandler.isExecuted()) {

                    // Changing the json response data object to parse object
                    String json = respHandler.getValue().toString();
                    // The same handler object is reused: its value is overwritten in place and
                    // that handler, not a new one, goes to the caller.
                    respHandler.setValue(mGson.fromJson(json, new TypeToken<JobListingData>() {
                    }.getType()));

                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            // Only exceptions thrown while creating or submitting the call reach this block. The
            // caller then gets a freshly built ResponseHandler, not one filled by RestParser, and
            // the null check lets this path run without a callback.
            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }

            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Uses the eligibility variant of RestParser, not getRequestToServer. On an executed reply the
     * value is replaced by its toString text, so the caller gets a String, not a parsed model.
     */
    @Override
    public void UserEligibility(String userId, ResponseCallBackHandler responseCallBackHandler) {

        try {

            RestParser.getRequestToServerViewEligibility(mApiClientInterface.getUserEligibility(userId), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Pass the response on as a string
                    respHandler.setValue(respHandler.getValue().toString());

                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }

            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Takes the member number, a date and the locations as a StringBuilder, all passed to
     * getEvents as given. It expects the reply to be a top-level JSON array of events.
     */
    @Override
    public void eventListing(ResponseCallBackHandler responseCallBackHandler, String memberNumber, String date, StringBuilder locations) {

        try {

            RestParser.getRequestToServer(mApiClientInterface.getEvents(memberNumber, date, locations), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Changing the json response data object to parse object
                    String json = respHandler.getValue().toString();

                    // The reply text is first read as a JSON array. If it is not one, the
                    // JSONException is printed and jsonArray stays null.
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The array is wrapped under the key arrayName and read straight back, so data
                    // becomes the array as re-serialized by org.json. Example: text [{"id":1}]
                    // comes back as [{"id":1}]. If jsonArray is null, put removes the key, get
                    // then throws, and data stays null.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("arrayName", jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String data = null;
                    try {
                        data = jsonObject.get("arrayName").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The default gson turns data into an ArrayList of EventResponse. A null data
                    // string gives a null list, and that null is what the caller receives as the
                    // value.
                    ArrayList<EventResponse> events = gson.fromJson(data, new TypeToken<ArrayList<EventResponse>>() {
                    }.getType());

                    respHandler.setValue(events);
                }

                responseCallBackHandler.returnResponse(respHandler);
            });

        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }

            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Requests event counts for a user and locations, then keeps only the dates member of the
     * reply object, parsed into an ArrayList of DatesData with the default gson.
     */
    @Override
    public void calenderDataList(ResponseCallBackHandler responseCallBackHandler, String userId, StringBuilder locations) {

        try {

            RestParser.getRequestToServer(mApiClientInterface.getCalendarEventCount(userId, locations), respHandler -> {
                if (respHandler.isExecuted()) {

                    String json = respHandler.getValue().toString();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String data = null;
                    try {
                        // Any other fields of the reply object are dropped here. A reply with no
                        // dates member makes get throw a JSONException, which is printed, leaving
                        // data null and so the stored list null.
                        data = jsonObject.get("dates").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ArrayList<DatesData> listData = gson.fromJson(data, new TypeToken<ArrayList<DatesData>>() {
                    }.getType());

                    respHandler.setValue(listData);
                }

                responseCallBackHandler.returnResponse(respHandler);
            });

        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }

            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Parses the reply as a top-level JSON array of JobListingData.Jobtype_ items with the default
     * gson, and the caller receives that list as the value.
     */
    @Override
    public void locationListing(ResponseCallBackHandler responseCallBackHandler,String userId) {

        try {
            RestParser.getRequestToServer(mApiClientInterface.getLocationEvents(userId), respHandler -> {
                if (respHandler.isExecuted()) {
                    // Changing the json response data object to parse object
                    String json = respHandler.getValue().toString();
                    ArrayList<JobListingData.Jobtype_> locations = gson.fromJson(json, new TypeToken<ArrayList<JobListingData.Jobtype_>>() {
                    }.getType());
                    respHandler.setValue(locations);
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {
            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sends a page number and a parameter map to getMyEvents and parses the reply, a top-level
     * JSON array, into a List of EventData with the default gson.
     */
    @Override
    public void myEventListing(ResponseCallBackHandler responseCallBackHandler, int page, Map<String, Object> params) {

        try {
            RestParser.getRequestToServer(mApiClientInterface.getMyEvents(page, params), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Changing the json response data object to parse object
                    String json = respHandler.getValue().toString();
                    List<EventData> events = gson.fromJson(json,
                            new TypeToken<List<EventData>>() {
                            }.getType());
                    respHandler.setValue(events);
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Unlike the other event lookups, the reply is parsed as a single ParticipantsResponse object
     * rather than a list, using the default gson.
     */
    @Override
    public void volunteersListing(ResponseCallBackHandler responseCallBackHandler, String eventId) {
        try {
            RestParser.getRequestToServer(mApiClientInterface.getVolunteers(eventId), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Changing the json response data object to parse object
                    String json = respHandler.getValue().toString();
                    ParticipantsResponse participants = gson.fromJson(json,
                            new TypeToken<ParticipantsResponse>() {
                            }.getType());
                    respHandler.setValue(participants);
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sends the parameter map to joinEvent. The reply is passed on as its toString text, so the
     * caller gets a String.
     */
    @Override
    public void joinEventApi(ResponseCallBackHandler responseCallBackHandler, Map<String, Object> params) {

        try {
            RestParser.getRequestToServer(mApiClientInterface.joinEvent(params), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Pass the response on as a string
                    respHandler.setValue(respHandler.getValue().toString());
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * The only method here that uses getRequestCodeToServer rather than getRequestToServer. An
     * executed reply's value is turned into text before it is forwarded.
     */
    @Override
    public void leaveEventApi(ResponseCallBackHandler responseCallBackHandler, Map<String, Object> params) {

        try {
            RestParser.getRequestCodeToServer(mApiClientInterface.leaveEvent(params), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Pass the response on as a string
                    respHandler.setValue(respHandler.getValue().toString());
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sends the parameter map to waitingListEvent. The reply value becomes its text, with no
     * parsing.
     */
    @Override
    public void actionWaitingListApi(ResponseCallBackHandler responseCallBackHandler, Map<String, Object> params) {

        try {
            RestParser.getRequestToServer(mApiClientInterface.waitingListEvent(params), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Pass the response on as a string
                    respHandler.setValue(respHandler.getValue().toString());
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Builds a multipart request from an optional image part and five text/plain parts and sends
     * it with applyJobWithImage. Unlike the other methods its lambda forwards the handler
     * untouched, so the caller sees the value exactly as RestParser set it. The imageUri argument
     * is not read.
     */
    @Override
    public void applyJob(ResponseCallBackHandler responseCallBackHandler, String name, String email, String
            phoneNumber, String message, String jobId, File imageFile, Uri imageUri) {
        RequestBody requestFile;
        // body starts as null and keeps that value when the image part cannot be built, so
        // applyJobWithImage then receives null as its image argument.
        MultipartBody.Part body = null;
        try {
            // Every file is labelled image/jpg whatever its format, and it is sent under the form
            // name image with imageFile.getName() as the file name.
            requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
            body = MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);
        } catch (IllegalArgumentException e) {
            // send the request without an image
        }

        // These text parts are created before the try block, so an exception from any of them
        // leaves the method without reaching the callback or the logger.
        RequestBody namePart = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody emailPart = RequestBody.create(MediaType.parse("text/plain"), email);
        RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), phoneNumber);
        RequestBody messagePart = RequestBody.create(MediaType.parse("text/plain"), message);
        RequestBody jobIdPart = RequestBody.create(MediaType.parse("text/plain"), jobId);

        try {
            RestParser.getRequestToServer(mApiClientInterface.applyJobWithImage(body, namePart, emailPart, phone, messagePart, jobIdPart), respHandler -> {
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sends the login parameter map and parses an executed reply into UserDetails with mGson, the
     * same model type that updateProfile returns.
     */
    @Override
    public void login(ResponseCallBackHandler responseCallBackHandler, Map<String, Object> loginParameters) {

        try {
            RestParser.getRequestToServer(mApiClientInterface.login(loginParameters), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Changing the json response data object to parse object
                    String json = respHandler.getValue().toString();
                    respHandler.setValue(mGson.fromJson(json, new TypeToken<UserDetails>() {
                    }.getType()));

                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Parses an executed reply into an InterestedModel with the application's Gson.
     */
    @Override
    public void getInterest(ResponseCallBackHandler responseCallBackHandler, Map<String, Object> params) {
        try {
            RestParser.getRequestToServer(mApiClientInterface.getInterest(params), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Changing the json response data object to parse object
                    String json = respHandler.getValue().toString();
                    respHandler.setValue(mGson.fromJson(json, new TypeToken<InterestedModel>() {
                    }.getType()));

                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Parses the reply into User_Data, a different model from the UserDetails that login and
     * updateProfile return.
     */
    @Override
    public void getProfile(ResponseCallBackHandler responseCallBackHandler, Map<String, Object> params) {
        try {
            RestParser.getRequestToServer(mApiClientInterface.getProfile(params), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Changing the json response data object to parse object
                    String json = respHandler.getValue().toString();
                    respHandler.setValue(mGson.fromJson(json, new TypeToken<User_Data>() {
                    }.getType()));

                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sends the changed profile fields in the parameter map and parses the reply into UserDetails
     * with mGson.
     */
    @Override
    public void updateProfile(ResponseCallBackHandler responseCallBackHandler, Map<String, Object> params) {
        try {
            RestParser.getRequestToServer(mApiClientInterface.updateProfile(params), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Changing the json response data object to parse object
                    String json = respHandler.getValue().toString();
                    respHandler.setValue(mGson.fromJson(json, new TypeToken<UserDetails>() {
                    }.getType()));
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sends the parameter map to deleteProfile and passes the reply on as text.
     */
    @Override
    public void deleteProfile(ResponseCallBackHandler responseCallBackHandler, Map<String, Object> params) {
        try {
            RestParser.getRequestToServer(mApiClientInterface.deleteProfile(params), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Pass the response on as a string
                    respHandler.setValue(respHandler.getValue().toString());
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Despite sharing its wording with getProfile, this parses the reply into InterestListData,
     * not a profile model.
     */
    @Override
    public void viewProfile(ResponseCallBackHandler responseCallBackHandler, Map<String, Object> params) {
        try {
            RestParser.getRequestToServer(mApiClientInterface.viewProfile(params), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Changing the json response data object to parse object
                    String json = respHandler.getValue().toString();
                    respHandler.setValue(mGson.fromJson(json, new TypeToken<InterestListData>() {
                    }.getType()));

                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Builds a multipart job-creation request from eleven text parts, one text part for each job
     * week and an optional image, then sends it with addJobs. The reply value is forwarded as
     * text.
     */
    @Override
    public void createJob(ResponseCallBackHandler responseCallBackHandler, ArrayList<String> jobweeks,
                          String title,
                          String status,
                          String jobType,
                          String hours,
                          String description,
                          String startDate,
                          String endDate,
                          String teamLeader,
                          String organisationId,
                          String teamName,
                          String demands,
                          File imageFile) {
        // Each week becomes its own text part keyed by its index, and LinkedHashMap keeps them in
        // list order. Example: the list ["1", "3"] gives jobweeks[0]=1 and jobweeks[1]=3. An empty
        // list adds no keys, and a null list throws straight out of the method before any try
        // block.
        Map<String, RequestBody> dObject = new LinkedHashMap<>();
        for (int i = 0; i < jobweeks.size(); i++) {
            dObject.put("jobweeks[" + i + "]", RequestBody.create(MediaType.parse("text/plain"), jobweeks.get(i)));
        }
        RequestBody requestFile;
        MultipartBody.Part body = null;
        try {
            // The image part uses the same image/jpg type and form name image as applyJob, and
            // body keeps its null value when creation throws IllegalArgumentException.
            requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
            body = MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);
        } catch (IllegalArgumentException e) {
            // send the request without an image
        }
        // As in applyJob, these parts are built before the try block, so an exception here leaves
        // the method without calling the callback. The organisation id is the only part whose
        // creation is guarded.
        RequestBody titlePart = RequestBody.create(MediaType.parse("text/plain"), title);
        RequestBody statusPart = RequestBody.create(MediaType.parse("text/plain"), status);
        RequestBody jobTypePart = RequestBody.create(MediaType.parse("text/plain"), jobType);
        RequestBody hoursPart = RequestBody.create(MediaType.parse("text/plain"), hours);
        RequestBody descriptionPart = RequestBody.create(MediaType.parse("text/plain"), description);
        RequestBody startDatePart = RequestBody.create(MediaType.parse("text/plain"), startDate);
        RequestBody endDatePart = RequestBody.create(MediaType.parse("text/plain"), endDate);
        RequestBody teamLeaderPart = RequestBody.create(MediaType.parse("text/plain"), teamLeader);
        RequestBody organisationIdPart = null;
        try {
            organisationIdPart = RequestBody.create(MediaType.parse("text/plain"), organisationId);
        } catch (NullPointerException e) {
            // a missing value is sent as no part
        }
        RequestBody teamNamePart = RequestBody.create(MediaType.parse("text/plain"), teamName);
        RequestBody demandsPart = RequestBody.create(MediaType.parse("text/plain"), demands);

        try {
            // The argument order has to match the addJobs declaration in ApiClientInterface: the
            // eleven text parts, then the week map, then the image part. Swapping two text parts
            // would send their values under each other's fields.
            RestParser.getRequestToServer(mApiClientInterface.addJobs(titlePart,
                    statusPart,
                    jobTypePart,
                    hoursPart,
                    descriptionPart,
                    startDatePart,
                    endDatePart,
                    teamLeaderPart,
                    organisationIdPart,
                    teamNamePart,
                    demandsPart,
                    dObject,
                    body), respHandler -> {
                // The server reply is passed on as text, not parsed into a model.
                if (respHandler.isExecuted()) {

                    // Pass the response on as a string
                    respHandler.setValue(respHandler.getValue().toString());
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Same multipart layout as createJob with one extra jobId text part, sent with editJobs
     * instead of addJobs. The same rules apply to the week map, the image and the guarded
     * organisation id.
     */
    @Override
    public void editJob(ResponseCallBackHandler responseCallBackHandler,
                        ArrayList<String> jobweeks,
                        String title,
                        String status,
                        String jobType,
                        String hours,
                        String description,
                        String startDate,
                        String endDate,
                        String teamLeader,
                        String organisationId,
                        String teamName,
                        String demands,
                        String jobId,
                        File imageFile) {
        // Week keys are numbered from jobweeks[0] in list order, exactly as in createJob.
        Map<String, RequestBody> dObject = new LinkedHashMap<>();
        for (int i = 0; i < jobweeks.size(); i++) {
            dObject.put("jobweeks[" + i + "]", RequestBody.create(MediaType.parse("text/plain"), jobweeks.get(i)));
        }
        RequestBody requestFile;
        MultipartBody.Part body = null;
        try {
            requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
            body = MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);
        } catch (IllegalArgumentException e) {
            // send the request without an image
        }
        RequestBody titlePart = RequestBody.create(MediaType.parse("text/plain"), title);
        RequestBody statusPart = RequestBody.create(MediaType.parse("text/plain"), status);
        RequestBody jobTypePart = RequestBody.create(MediaType.parse("text/plain"), jobType);
        RequestBody hoursPart = RequestBody.create(MediaType.parse("text/plain"), hours);
        RequestBody descriptionPart = RequestBody.create(MediaType.parse("text/plain"), description);
        RequestBody startDatePart = RequestBody.create(MediaType.parse("text/plain"), startDate);
        RequestBody endDatePart = RequestBody.create(MediaType.parse("text/plain"), endDate);
        RequestBody teamLeaderPart = RequestBody.create(MediaType.parse("text/plain"), teamLeader);
        // The job id is sent as its own text part, placed after the demands in the editJobs call.
        RequestBody jobIdPart = RequestBody.create(MediaType.parse("text/plain"), jobId);
        RequestBody organisationIdPart = null;
        try {
            organisationIdPart = RequestBody.create(MediaType.parse("text/plain"), organisationId);
        } catch (NullPointerException e) {
            // a missing value is sent as no part
        }
        RequestBody teamNamePart = RequestBody.create(MediaType.parse("text/plain"), teamName);
        RequestBody demandsPart = RequestBody.create(MediaType.parse("text/plain"), demands);
        try {
            // Twelve text parts in this order, then the week map and the image part. The order
            // must follow the editJobs declaration, so a new field has to be added in both places
            // at the same position.
            RestParser.getRequestToServer(mApiClientInterface.editJobs(titlePart, statusPart, jobTypePart, hoursPart, descriptionPart, startDatePart, endDatePart, teamLeaderPart, organisationIdPart, teamNamePart, demandsPart, jobIdPart, dObject, body ), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Pass the response on as a string
                    respHandler.setValue(respHandler.getValue().toString());
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sends the parameter map to deleteJob and forwards the reply value as text.
     */
    @Override
    public void deleteJob(ResponseCallBackHandler responseCallBackHandler, Map<String, Object> params) {
        try {
            RestParser.getRequestToServer(mApiClientInterface.deleteJob(params), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Pass the response on as a string
                    respHandler.setValue(respHandler.getValue().toString());
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Takes the team leader and job ids, uses the viewApplicants variant of RestParser, and parses
     * the reply into Data with mGson.
     */
    @Override
    public void viewApplicants(String teamLeadId, String jobId, ResponseCallBackHandler responseCallBackHandler) {
        try {
            RestParser.getRequestToServerViewApplicants(mApiClientInterface.viewApplicants(teamLeadId, jobId), respHandler -> {
                if (respHandler.isExecuted()) {

                    // An executed reply with a null value is forwarded with the value still null
                    // rather than parsed, since calling toString on it would throw inside the
                    // lambda.
                    if (respHandler.getValue() != null) {
                        // Changing the json response data object to parse object
                        String data = respHandler.getValue().toString();
                        respHandler.setValue(mGson.fromJson(data, new TypeToken<Data>() {
                        }.getType()));
                    }
                }

                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception ex) {
            if (responseCallBackHandler != null) {
                ResponseHandler responseHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(responseHandler);
            }
            AppLogger.Logger.error(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * getFieldsMap is called inside the try, so an exception there, including one from a null dto,
     * ends in the fallback callback and a log entry rather than leaving the method.
     */
    @Override
    public void searchApplicants(SearchApplicantDto searchApplicantDto, ResponseCallBackHandler responseCallBackHandler) {
        try {
            RestParser.getRequestToServerViewApplicants(mApiClientInterface.searchApplicants(searchApplicantDto.getFieldsMap()), respHandler -> {
                // The reply is parsed with mGson into the same Data type that viewApplicants
                // returns.
                if (respHandler.isExecuted()) {

                    // Changing the json response data object to parse object
                    String data = respHandler.getValue().toString();
                    respHandler.setValue(mGson.fromJson(data, new TypeToken<Data>() {
                    }.getType()));
                }

                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception ex) {
            if (responseCallBackHandler != null) {
                ResponseHandler responseHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(responseHandler);
            }
            AppLogger.Logger.error(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Uses the delete-applicants variant of RestParser, and an executed reply's value is forwarded
     * as text.
     */
    @Override
    public void deleteApplicants(ArrayList<String> applicantIds, String teamLeadId, ResponseCallBackHandler responseCallBackHandler) {

        try {
            // The applicant ids and the team leader's id are passed through as they are. An empty
            // list goes out as it is.
            RestParser.getRequestToServerDeleteApplicants(mApiClientInterface.deleteApplicants(applicantIds, teamLeadId), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Pass the response on as a string
                    respHandler.setValue(respHandler.getValue().toString());
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {
            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Shares the RestParser variant used by viewApplicants and searchApplicants. The reply value
     * becomes its toString text.
     */
    @Override
    public void forgotPassword(ResponseCallBackHandler responseCallBackHandler, Map<String, Object> params) {

        try {
            RestParser.getRequestToServerViewApplicants(mApiClientInterface.forgotPass(params), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Pass the response on as a string
                    respHandler.setValue(respHandler.getValue().toString());
                }
                responseCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {
            if (responseCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                responseCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Fetches the members for a user id through getRequestToServerMembers and forwards the reply
     * as text.
     */
    @Override
    public void viewMembers(String userId, ResponseCallBackHandler respCallBackHandler) {

        try {

            RestParser.getRequestToServerMembers(mApiClientInterface.viewMembers(userId), responseHandler -> {

                // Both conditions are tested together, so a reply that did not execute or that
                // carries a null value is forwarded as is. Only an executed, non-null value is
                // turned into a String.
                if (responseHandler.isExecuted() && responseHandler.getValue() != null) {

                    // Pass the response on as a string
                    responseHandler.setValue(responseHandler.getValue().toString());
                }

                respCallBackHandler.returnResponse(responseHandler);
            });

        } catch (Exception excep) {
            if (respCallBackHandler != null) {
                ResponseHandler excepHandler = new ResponseHandler();
                respCallBackHandler.returnResponse(excepHandler);
            }
            AppLogger.Logger.error(TAG, excep.getMessage(), excep);
        }
    }

    /**
     * Sends the member number and the locations builder to getMemberEvents through
     * getRequestToServerMemberEvents. An executed reply's value is forwarded as its text.
     */
    @Override
    public void viewMembersEvents(String memberNumber, StringBuilder locations, ResponseCallBackHandler respCallBackHandler) {
        try {
            RestParser.getRequestToServerMemberEvents(mApiClientInterface.getMemberEvents(memberNumber, locations), respHandler -> {
                if (respHandler.isExecuted()) {

                    // Pass the response on as a string
                    respHandler.setValue(respHandler.getValue().toString());
                }
                respCallBackHandler.returnResponse(respHandler);
            });
        } catch (Exception e) {

            if (respCallBackHandler != null) {
                ResponseHandler excpHandler = new ResponseHandler();
                respCallBackHandler.returnResponse(excpHandler);
            }
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
    }
}
