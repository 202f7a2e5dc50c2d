/*
 * Second callback shape that delivers a ResponseHandler through onServerResponse.
 */
package dk.brimerel.ui.rest.responsemodel;

public interface onServerResponseCallBack {

    void onServerResponse(ResponseHandler handler);


}
