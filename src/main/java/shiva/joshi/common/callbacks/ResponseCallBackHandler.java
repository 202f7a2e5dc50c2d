/*
 * Callback that receives a ResponseHandler through returnResponse.
 */
package shiva.joshi.common.callbacks;

import dk.brimerel.ui.rest.responsemodel.ResponseHandler;

public interface ResponseCallBackHandler {

    void returnResponse(ResponseHandler mResponse);
}
