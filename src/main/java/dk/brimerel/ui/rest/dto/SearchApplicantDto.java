/*
 * Request DTO holding a job id, a tl id and a query string, mapped by Gson to job_id, tl_id and q.
 * It turns itself into a field map or a multipart form by passing itself to RestParser.
 */
package dk.brimerel.ui.rest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dk.brimerel.ui.interfaces.DtoToHashMap;
import dk.brimerel.ui.interfaces.DtoToRequestBody;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.MultipartBody;

public class SearchApplicantDto implements Serializable, DtoToHashMap, DtoToRequestBody {
    @SerializedName("job_id")
    @Expose(serialize = true, deserialize = true)
    String mJobId;

    @SerializedName("tl_id")
    @Expose(serialize = true, deserialize = true)
    String mTL_Id;

    @SerializedName("q")
    @Expose(serialize = true, deserialize = true)
    String mQ;

    public SearchApplicantDto() {
    }

    public SearchApplicantDto(String job_id, String tl_id, String q) {
        mJobId = job_id;
        mTL_Id = tl_id;
        mQ = q;
    }

    @Override
    public HashMap<String, Object> getFieldsMap() {
        // The map's contents depend on FieldMapHelper reading this object's fields; this class
        // adds nothing of its own.
        return RestParser.createFieldsMap(this);
    }

    @Override
    public MultipartBody.Builder getMultiPartRequestBody() {
        return RestParser.getMultiPartRequestBody(this);
    }
}
