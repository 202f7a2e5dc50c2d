/*
 * Callback that hands a ResponseHandler to onServerResponse.
 */
package shiva.joshi.common.callbacks;

import dk.brimerel.ui.rest.responsemodel.ResponseHandler;

public interface onServerResponseCallBack {

    void onServerResponse(ResponseHandler mResponse);
}
