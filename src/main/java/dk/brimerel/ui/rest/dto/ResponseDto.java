package dk.brimerel.ui.rest.dto;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of most answers. The body is kept as parsed JSON, so RestParser hands it on as the
 * same text, ids and numbers unchanged, for each service to parse into its own type.
 */
public class ResponseDto {

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("ResponseBody")
    @Expose
    private JsonElement responseBody;
    @SerializedName("ResponseAdditionalKey")
    @Expose
    private String responseAdditionalKey;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public JsonElement getResponseBody() {
        return responseBody;
    }

    public String getResponseAdditionalKey() {
        return responseAdditionalKey;
    }
}
