/*
 * Carries the outcome of a service call to a callback: a message, an optional extra key, an
 * untyped value, an executed flag and a status code, each written and read through setters and
 * getters. The no-argument constructor starts the message as a shared error string from resources.
 */
package dk.brimerel.ui.rest.responsemodel;

import android.content.Context;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;

public class ResponseHandler {

    private String mMessage, mAdditionalKey;
    private Object value;
    /**
     * Resolved from the application singleton when any instance is built, so ApplicationInit must
     * already hold its instance, even for the String constructor.
     */
    private Context context = ApplicationInit.getMyApplicationInstance().getApplicationContext();
    private boolean mExecuted;
    private int codeStatus;

    public ResponseHandler() {
        // A handler that is never updated therefore reports the common error message.
        mMessage = context.getString(R.string.error_common);
    }

    public ResponseHandler(String msg) {
        mMessage = msg;
    }

    public boolean isExecuted() {
        return mExecuted;
    }

    public void setExecuted(boolean mExecuted) {
        this.mExecuted = mExecuted;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getAdditionalKey() {
        return mAdditionalKey;
    }

    public void setAdditionalKey(String mAdditionalKey) {
        this.mAdditionalKey = mAdditionalKey;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
    }

    @Override
    public String toString() {
        // The executed flag appears under the label mResponseCode; the extra key and status code
        // are not printed.
        return "ResponseHandler{" +
                "mResponseCode='" + mExecuted + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", value=" + value +
                '}';
    }
}
