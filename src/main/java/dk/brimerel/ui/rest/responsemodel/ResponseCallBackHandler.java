/*
 * Callback interface through which a service call hands back its ResponseHandler result.
 */
package dk.brimerel.ui.rest.responsemodel;

public interface ResponseCallBackHandler {

    void returnResponse(ResponseHandler handler);
}
