/*
 * Contract for objects that supply an OkHttp multipart body builder.
 */
package dk.brimerel.ui.interfaces;

import okhttp3.MultipartBody;

public interface DtoToRequestBody {
    MultipartBody.Builder getMultiPartRequestBody();
}
