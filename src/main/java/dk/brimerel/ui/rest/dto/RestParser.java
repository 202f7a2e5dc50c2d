/*
 * Connects Retrofit calls to the app's callbacks and builds multipart form bodies from request
 * objects. Each getRequest… method checks connectivity, enqueues the call, and passes the reply to
 * a matching handle… method. That method turns every outcome into a ResponseHandler. A 200
 * envelope code gives an executed handler with the message and the payload as a Gson JSON string;
 * any other outcome gives an unexecuted handler with an error message. The multipart path goes
 * from object to field map (via FieldMapHelper) to form builder, with File values sent as file
 * parts. All members are static and share the Gson and Context taken from ApplicationInit when the
 * class loads.
 */
package dk.brimerel.ui.rest.dto;

import android.content.Context;

import com.google.gson.Gson;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.rest.FieldMapHelper;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;
import dk.brimerel.ui.rest.responsemodel.onServerResponseCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shiva.joshi.common.logger.AppLogger;
import shiva.joshi.common.receivers.ConnectivityReceiver;

/**
 * Convert response into desired ResponseHandler object
 * Create multipart request body for ApiService
 */
public class RestParser {

    /**
     * Logging tag used by every onFailure callback below.
     */
    private static final String TAG = RestParser.class.getCanonicalName();

    /**
     * Assigned once in the static block and shared by all handlers to turn payloads back into JSON
     * strings.
     */
    private static Gson mGson;
    private static Context mContext;
    /**
     * Resolved straight from ApplicationInit rather than through mContext, because static
     * initializers run in source order and this one runs before the static block assigns mContext.
     * It is the message handed to callers when the device is offline.
     */
    private static final String ERROR_INTERNET = ApplicationInit.getMyApplicationInstance().getContext().getString(R.string.error_internet_connection);

    static
    {
        // Runs on the first use of RestParser, so ApplicationInit must already return an instance
        // with a Context and a Gson. If this lookup throws, class initialization fails and every
        // later use of the class fails with it.
        mGson = ApplicationInit.getMyApplicationInstance().getGson();
        mContext = ApplicationInit.getMyApplicationInstance().getContext();
    }

    /**
     * Handle response from server
     *
     * @param response Response Object
     * @return ResponseHandler with return value and exception
     */
    static ResponseHandler handleResponse(final Response<ResponseDto> response) {
        // Turns a Retrofit response into a ResponseHandler and never throws. A null response, an
        // HTTP error (its body text is the message), an empty body and a non-200 envelope code all
        // end as an unexecuted handler with a message.
        ResponseHandler handler = new ResponseHandler();

        try {
            if (response == null) {
                throw new RuntimeException(mContext.getString(R.string.error_invalid_response));
            } else if (!response.isSuccessful() || response.body() == null) {
                // Both failure cases share this branch. A successful status with a null body gets
                // the generic invalid-response text, while an HTTP error uses the raw error body
                // text as the message, e.g. a 500 whose body is {"error":"x"} yields that JSON.
                // Reading the error body can throw IOException, which the catch also turns into
                // the message.
                throw new RuntimeException(response.isSuccessful() ? mContext.getString(R.string.error_invalid_response) : response.errorBody().string());
            } else {
                ResponseDto dto = response.body();
                // The envelope carries its own code, so an HTTP 200 whose responseCode is 404
                // still fails here with the envelope's message.
                if (dto.getResponseCode() != 200) {
                    throw new RuntimeException(dto.getResponseMessage());
                } else {
                    // Executed is set only on this path; every failure path leaves it untouched by
                    // this method.
                    handler.setExecuted(true);
                    handler.setMessage(dto.getResponseMessage());
                    // The payload is serialized back to a JSON string so callers parse the value
                    // into their own target type. A null payload gives a null value while executed
                    // stays true.
                    if (dto.getResponseBody() != null)
                        handler.setValue(mGson.toJson(dto.getResponseBody()));
                    else {
                        handler.setValue(null);
                    }
                }
            }
        } catch (Exception e) {
            // The message may be null when the caught exception carries none.
            handler.setMessage(e.getMessage());
        }
        return handler;
    }

    /**
     * Handle response from server
     *
     * @param response Response Object
     * @return ResponseHandler with return value and exception
     */
    static ResponseHandler handleResponseCode(final Response<ResponseDto> response) {
        // Same checks as handleResponse, except that a non-200 envelope also keeps its code and
        // additional key on the handler, so callers can branch on the server's code as well as the
        // message.
        ResponseHandler handler = new ResponseHandler();

        try {
            if (response == null) {
                throw new RuntimeException(mContext.getString(R.string.error_invalid_response));
            } else if (!response.isSuccessful() || response.body() == null) {
                // HTTP-level failures and missing bodies never reach the code and key setters, so
                // this method leaves codeStatus unset for them.
                throw new RuntimeException(response.isSuccessful() ? mContext.getString(R.string.error_invalid_response) : response.errorBody().string());
            } else {
                ResponseDto dto = response.body();
                if (dto.getResponseCode() != 200) {
                    // Set before the throw, because the catch only fills in the message. For
                    // example, envelope code 409 leaves codeStatus 409, the additional key and the
                    // message on the handler, with executed not set.
                    handler.setCodeStatus(dto.getResponseCode());
                    handler.setAdditionalKey(dto.getResponseAdditionalKey());

                    throw new RuntimeException(dto.getResponseMessage());
                } else {
                    handler.setExecuted(true);
                    handler.setMessage(dto.getResponseMessage());
                    if (dto.getResponseBody() != null)
                        handler.setValue(mGson.toJson(dto.getResponseBody()));
                    else {
                        handler.setValue(null);
                    }
                }
            }
        } catch (Exception e) {
            handler.setMessage(e.getMessage());
        }
        return handler;
    }

    /**
     * Handle request
     *
     * @param call     Corresponding api functionality
     */
    public static void getRequestToServer(Call<ResponseDto> call, final onServerResponseCallBack onServerResponseCallBack) {
        // The callback runs once with a handler, or not at all. The offline branch calls back
        // synchronously before this method returns, and the online branch calls back later from
        // Retrofit. An exception thrown here, such as Retrofit's error from enqueue on a call that
        // was already executed, is only printed and no callback follows.
        try {
            // Connectivity is checked before enqueueing, so with no network the call is never sent
            // and the caller gets a handler built with ERROR_INTERNET.
            if (ConnectivityReceiver.isConnected(mContext)) {
                call.enqueue(new Callback<ResponseDto>() {

                    @Override
                    public void onResponse(Call<ResponseDto> call, Response<ResponseDto> response) {
                        // handleResponse never throws, so every HTTP reply, including error
                        // statuses, reaches the callback as a handler.
                        ResponseHandler handler = handleResponse(response);
                        onServerResponseCallBack.onServerResponse(handler);
                    }

                    @Override
                    public void onFailure(Call<ResponseDto> call, Throwable t) {
                        // Retrofit routes transport errors, cancellation and body conversion
                        // failures here. The error is logged and the caller gets a handler from
                        // the no-argument constructor, with no message set by this method.
                        AppLogger.Logger.error(TAG, t.getMessage(), t);
                        onServerResponseCallBack.onServerResponse(new ResponseHandler());
                    }
                });
            } else {
                onServerResponseCallBack.onServerResponse(new ResponseHandler(ERROR_INTERNET));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle request
     *
     * @param call    Corresponding api functionality
     */
    public static void getRequestCodeToServer(Call<ResponseDto> call, final onServerResponseCallBack onServerResponseCallBack) {
        // Same flow as getRequestToServer, but replies are parsed by handleResponseCode, so
        // non-200 envelopes reach the callback with the server's code and additional key.
        try {
            if (ConnectivityReceiver.isConnected(mContext)) {
                call.enqueue(new Callback<ResponseDto>() {

                    @Override
                    public void onResponse(Call<ResponseDto> call, Response<ResponseDto> response) {
                        ResponseHandler handler = handleResponseCode(response);
                        onServerResponseCallBack.onServerResponse(handler);
                    }

                    @Override
                    public void onFailure(Call<ResponseDto> call, Throwable t) {
                        // Transport failures give a plain handler, so codeStatus is not set on
                        // this path either.
                        AppLogger.Logger.error(TAG, t.getMessage(), t);
                        onServerResponseCallBack.onServerResponse(new ResponseHandler());
                    }
                });
            } else {
                onServerResponseCallBack.onServerResponse(new ResponseHandler(ERROR_INTERNET));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get multipart request body to set as request body in ApiService
     *
     * @param object calling request controller
     * @return MultipartBody.Builder request body
     */
    public static MultipartBody.Builder getMultiPartRequestBody(Object object) {
        // Returns the builder rather than a built body so callers can add parts before build().
        // OkHttp's build() throws if no part was added, which happens when the field map is empty.
        return createMultiPartForm(createFieldsMap(object));
    }

    /**
     * Prepare form fields from RequestObject
     *
     * @param mainClassObj calling request controller
     * @return HashMap with Field name as key and field value as value
     */
    public static HashMap<String, Object> createFieldsMap(Object mainClassObj) {
        // Field names and values come entirely from FieldMapHelper, and createMultiPartForm uses
        // the returned map as it is.
        FieldMapHelper fieldMapHelper = new FieldMapHelper(mainClassObj);
        return fieldMapHelper.getFieldMap();
    }

    /**
     * Private method to create multipart form from HashMap
     *
     * @param params HashMap with key and values of field and field value
     * @return MultipartBody.Builder request body
     */
    private static MultipartBody.Builder createMultiPartForm(HashMap<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM sets the multipart/form-data content type; without it OkHttp's builder would
        // default to the mixed type.
        builder.setType(MultipartBody.FORM);

        // HashMap iteration order is unspecified, so the order of parts in the body follows no
        // field order.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // A null value is still sent as an empty text part, so the server sees the key with an
            // empty value rather than no key at all.
            if (entry.getValue() == null) {
                builder.addFormDataPart(entry.getKey(), "");
            } else if (entry.getValue() instanceof ArrayList) {
                ArrayList<Object> arrayList = (ArrayList) entry.getValue();
                for (Object value : arrayList) {
                    addParameterToBuilder(builder, entry.getKey(), value);
                }
            } else {
                addParameterToBuilder(builder, entry.getKey(), entry.getValue());
            }
        }

        return builder;
    }

    /**
     * Private method to read file object and add in MultipartBody.Builder
     *
     * @param builder  MultipartBody.Builder
     * @param key      field name
     * @param objValue field value
     */
    private static void addParameterToBuilder(MultipartBody.Builder builder, String key, Object objValue) {
        // A file becomes a file part named by key, with file.getName() as the filename, e.g. a
        // file photo.jpg under key "image". Any other value goes as text via String.valueOf, so
        // Integer 5 becomes "5" and Boolean true becomes "true".
        if (objValue instanceof File) {
            File file = ((File) objValue);
            builder.addFormDataPart(key, file.getName(), getRequestBody(file));
        } else {
            builder.addFormDataPart(key, String.valueOf(objValue));
        }
    }

    /**
     * Private method to create multipart request body from file
     *
     * @param file File Object
     * @return RequestBody request body
     */
    private static RequestBody getRequestBody(File file) {
        // Every file gets the multipart/form-data media type whatever its extension. OkHttp reads
        // the file only when the body is written, so a missing or unreadable file fails at send
        // time, not here.
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }


    /**
     * Same contract as handleResponse for the ViewApplicantsListDto envelope, whose fields are
     * httpCode, message and data. A 200 gives an executed handler holding data as a JSON string;
     * anything else gives an unexecuted handler with a message.
     */
    static ResponseHandler handleApplicantsResponse(Response<ViewApplicantsListDto> response) {
        ResponseHandler handler = new ResponseHandler();

        try {
            if (response == null) {
                throw new RuntimeException(mContext.getString(R.string.error_invalid_response));
            } else if (!response.isSuccessful() || response.body() == null) {
                throw new RuntimeException(response.isSuccessful() ? mContext.getString(R.string.error_invalid_response) : response.errorBody().string());
            } else {
                ViewApplicantsListDto dto = response.body();
                // httpCode is the envelope's own code, checked separately from the HTTP status
                // already confirmed successful above.
                if (dto.getHttpCode() != 200) {
                    throw new RuntimeException(dto.getMessage());
                } else {
                    handler.setExecuted(true);
                    handler.setMessage(dto.getMessage());
                    if (dto.getData() != null)
                        handler.setValue(mGson.toJson(dto.getData()));
                    else {
                        handler.setValue(null);
                    }
                }
            }
        } catch (Exception e) {
            handler.setMessage(e.getMessage());
        }
        return handler;
    }

    /**
     * Handle request
     *
     * @param call    Corresponding api functionality
     */
    public static void getRequestToServerViewApplicants(Call<ViewApplicantsListDto> call,
                                                        final onServerResponseCallBack onServerResponseCallBack) {
        // Same flow as getRequestToServer, with each reply parsed by handleApplicantsResponse.
        try {
            if (ConnectivityReceiver.isConnected(mContext)) {
                call.enqueue(new Callback<ViewApplicantsListDto>() {

                    @Override
                    public void onResponse(Call<ViewApplicantsListDto> call, Response<ViewApplicantsListDto> response) {
                        ResponseHandler handler = handleApplicantsResponse(response);
                        onServerResponseCallBack.onServerResponse(handler);
                    }

                    @Override
                    public void onFailure(Call<ViewApplicantsListDto> call, Throwable t) {
                        AppLogger.Logger.error(TAG, t.getMessage(), t);
                        onServerResponseCallBack.onServerResponse(new ResponseHandler());
                    }
                });
            } else {
                onServerResponseCallBack.onServerResponse(new ResponseHandler(ERROR_INTERNET));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow for Eligibility calls; replies go through handleApplicantsResponseEligibility.
     */
    public static void getRequestToServerViewEligibility(Call<ViewApplicantsListDto.Eligibility> call,
                                                         final onServerResponseCallBack onServerResponseCallBack) {
        try {
            if (ConnectivityReceiver.isConnected(mContext)) {
                call.enqueue(new Callback<ViewApplicantsListDto.Eligibility>() {

                    @Override
                    public void onResponse(Call<ViewApplicantsListDto.Eligibility> call, Response<ViewApplicantsListDto.Eligibility> response) {
                        ResponseHandler handler = handleApplicantsResponseEligibility(response);
                        onServerResponseCallBack.onServerResponse(handler);
                    }

                    @Override
                    public void onFailure(Call<ViewApplicantsListDto.Eligibility> call, Throwable t) {
                        AppLogger.Logger.error(TAG, t.getMessage(), t);
                        onServerResponseCallBack.onServerResponse(new ResponseHandler());
                    }
                });
            } else {
                onServerResponseCallBack.onServerResponse(new ResponseHandler(ERROR_INTERNET));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same contract for the Eligibility envelope, with its data serialized into the value.
     */
    static ResponseHandler handleApplicantsResponseEligibility(Response<ViewApplicantsListDto.Eligibility> response) {
        ResponseHandler handler = new ResponseHandler();

        try {
            if (response == null) {
                throw new RuntimeException(mContext.getString(R.string.error_invalid_response));
            } else if (!response.isSuccessful() || response.body() == null) {
                throw new RuntimeException(response.isSuccessful() ? mContext.getString(R.string.error_invalid_response) : response.errorBody().string());
            } else {
                ViewApplicantsListDto.Eligibility dto = response.body();
                if (dto.getHttpCode() != 200) {
                    throw new RuntimeException(dto.getMessage());
                } else {
                    handler.setExecuted(true);
                    handler.setMessage(dto.getMessage());
                    if (dto.getData() != null)
                        handler.setValue(mGson.toJson(dto.getData()));
                    else {
                        handler.setValue(null);
                    }
                }
            }
        } catch (Exception e) {
            handler.setMessage(e.getMessage());
        }
        return handler;
    }


    /**
     * Same contract for the Member envelope, but the value is the serialized members list rather
     * than data.
     */
    static ResponseHandler handleMembersResponse(Response<ViewApplicantsListDto.Member> response) {
        ResponseHandler handler = new ResponseHandler();

        try {
            if (response == null) {
                throw new RuntimeException(mContext.getString(R.string.error_invalid_response));
            } else if (!response.isSuccessful() || response.body() == null) {
                throw new RuntimeException(response.isSuccessful() ? mContext.getString(R.string.error_invalid_response) : response.errorBody().string());
            } else {
                ViewApplicantsListDto.Member dto = response.body();
                if (dto.getHttpCode() != 200) {
                    throw new RuntimeException(dto.getMessage());
                } else {
                    handler.setExecuted(true);
                    handler.setMessage(dto.getMessage());
                    if (dto.getMembers() != null)
                        handler.setValue(mGson.toJson(dto.getMembers()));
                    else {
                        handler.setValue(null);
                    }
                }
            }
        } catch (Exception e) {
            handler.setMessage(e.getMessage());
        }
        return handler;
    }


    /**
     * Same contract for the MemberEvents envelope, which also serializes getMembers() into the
     * value.
     */
    static ResponseHandler handleMemberEventsResponse(Response<ViewApplicantsListDto.MemberEvents> response) {
        ResponseHandler handler = new ResponseHandler();

        try {
            if (response == null) {
                throw new RuntimeException(mContext.getString(R.string.error_invalid_response));
            } else if (!response.isSuccessful() || response.body() == null) {
                throw new RuntimeException(response.isSuccessful() ? mContext.getString(R.string.error_invalid_response) : response.errorBody().string());
            } else {
                ViewApplicantsListDto.MemberEvents dto = response.body();
                if (dto.getHttpCode() != 200) {
                    throw new RuntimeException(dto.getMessage());
                } else {
                    handler.setExecuted(true);
                    handler.setMessage(dto.getMessage());
                    if (dto.getMembers() != null)
                        handler.setValue(mGson.toJson(dto.getMembers()));
                    else {
                        handler.setValue(null);
                    }
                }
            }
        } catch (Exception e) {
            handler.setMessage(e.getMessage());
        }
        return handler;
    }


    /**
     * Handle request
     *
     * @param call    Corresponding api functionality
     */
    public static void getRequestToServerMembers(Call<ViewApplicantsListDto.Member> call,
                                             final onServerResponseCallBack onServerResponseCallBack) {
        // Same flow for Member responses, parsed by handleMembersResponse.
        try {
            if (ConnectivityReceiver.isConnected(mContext)) {
                call.enqueue(new Callback<ViewApplicantsListDto.Member>() {

                    @Override
                    public void onResponse(Call<ViewApplicantsListDto.Member> call, Response<ViewApplicantsListDto.Member> response) {
                        ResponseHandler handler = handleMembersResponse(response);
                        onServerResponseCallBack.onServerResponse(handler);
                    }

                    @Override
                    public void onFailure(Call<ViewApplicantsListDto.Member> call, Throwable t) {
                        AppLogger.Logger.error(TAG, t.getMessage(), t);
                        onServerResponseCallBack.onServerResponse(new ResponseHandler());
                    }
                });
            } else {
                onServerResponseCallBack.onServerResponse(new ResponseHandler(ERROR_INTERNET));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handle request
     *
     * @param call    Corresponding api functionality
     */
    public static void getRequestToServerMemberEvents(Call<ViewApplicantsListDto.MemberEvents> call,
                                             final onServerResponseCallBack onServerResponseCallBack) {
        // Same flow for MemberEvents responses, parsed by handleMemberEventsResponse.
        try {
            if (ConnectivityReceiver.isConnected(mContext)) {
                call.enqueue(new Callback<ViewApplicantsListDto.MemberEvents>() {

                    @Override
                    public void onResponse(Call<ViewApplicantsListDto.MemberEvents> call, Response<ViewApplicantsListDto.MemberEvents> response) {
                        ResponseHandler handler = handleMemberEventsResponse(response);
                        onServerResponseCallBack.onServerResponse(handler);
                    }

                    @Override
                    public void onFailure(Call<ViewApplicantsListDto.MemberEvents> call, Throwable t) {
                        AppLogger.Logger.error(TAG, t.getMessage(), t);
                        onServerResponseCallBack.onServerResponse(new ResponseHandler());
                    }
                });
            } else {
                onServerResponseCallBack.onServerResponse(new ResponseHandler(ERROR_INTERNET));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same contract for the DeletedApplicants envelope, serializing its data.
     */
    static ResponseHandler handleDeleteApplicantsResponse(Response<ViewApplicantsListDto.DeletedApplicants> response) {
        ResponseHandler handler = new ResponseHandler();

        try {
            if (response == null) {
                throw new RuntimeException(mContext.getString(R.string.error_invalid_response));
            } else if (!response.isSuccessful() || response.body() == null) {
                throw new RuntimeException(response.isSuccessful() ? mContext.getString(R.string.error_invalid_response) : response.errorBody().string());
            } else {
                ViewApplicantsListDto.DeletedApplicants dto = response.body();
                if (dto.getHttpCode() != 200) {
                    throw new RuntimeException(dto.getMessage());
                } else {
                    handler.setExecuted(true);
                    handler.setMessage(dto.getMessage());
                    if (dto.getData() != null)
                        handler.setValue(mGson.toJson(dto.getData()));
                    else {
                        handler.setValue(null);
                    }
                }
            }
        } catch (Exception e) {
            handler.setMessage(e.getMessage());
        }
        return handler;
    }


    /**
     * Handle request
     *
     * @param call    Corresponding api functionality
     */
    public static void getRequestToServerDeleteApplicants(Call<ViewApplicantsListDto.DeletedApplicants> call,
                                                        final onServerResponseCallBack onServerResponseCallBack) {
        // Same flow for DeletedApplicants responses, parsed by handleDeleteApplicantsResponse.
        try {
            if (ConnectivityReceiver.isConnected(mContext)) {
                call.enqueue(new Callback<ViewApplicantsListDto.DeletedApplicants>() {

                    @Override
                    public void onResponse(Call<ViewApplicantsListDto.DeletedApplicants> call, Response<ViewApplicantsListDto.DeletedApplicants> response) {
                        ResponseHandler handler = handleDeleteApplicantsResponse(response);
                        onServerResponseCallBack.onServerResponse(handler);
                    }

                    @Override
                    public void onFailure(Call<ViewApplicantsListDto.DeletedApplicants> call, Throwable t) {
                        AppLogger.Logger.error(TAG, t.getMessage(), t);
                        onServerResponseCallBack.onServerResponse(new ResponseHandler());
                    }
                });
            } else {
                // Offline, the delete call is never enqueued, so nothing reaches the server.
                onServerResponseCallBack.onServerResponse(new ResponseHandler(ERROR_INTERNET));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
