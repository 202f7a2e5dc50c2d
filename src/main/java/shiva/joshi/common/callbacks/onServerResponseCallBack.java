package shiva.joshi.common.callbacks;

import shiva.joshi.common.data_models.ResponseHandler;

public interface onServerResponseCallBack {

    /**
     * Single method taking a ResponseHandler, mirroring ResponseCallBackHandler's signature.
     */
    void onServerResponse(ResponseHandler mResponse);
}
