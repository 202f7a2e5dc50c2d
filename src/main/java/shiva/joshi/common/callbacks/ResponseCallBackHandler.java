package shiva.joshi.common.callbacks;

import shiva.joshi.common.data_models.ResponseHandler;

public interface ResponseCallBackHandler {

    /**
     * Receives a ResponseHandler. It has the same shape as onServerResponseCallBack.
     */
    void returnResponse(ResponseHandler mResponse);
}
