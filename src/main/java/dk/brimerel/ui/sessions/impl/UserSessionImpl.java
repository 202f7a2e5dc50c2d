/*
 * Keeps the logged-in user in key-value preferences. login stores a boolean flag plus the
 * UserDetails serialised to JSON with Gson, and every getter parses that JSON again on each call.
 * The preferences helper and Gson both come from the application instance, and the constructor
 * throws if either is null. logout resets the flag and overwrites the user and token entries with
 * null.
 */
package dk.brimerel.ui.sessions.impl;

import com.google.gson.Gson;

import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.getResponse.UserDetails;
import dk.brimerel.ui.sessions.UserSession;

import shiva.joshi.common.logger.AppLogger;
import shiva.joshi.common.utilities.PreferencesUtil;

public class UserSessionImpl implements UserSession {
    private static final String TAG = UserSessionImpl.class.getName();

    /**
     * Preference keys for the session entries; login, logout and the getters must use the same key
     * strings, or reads miss what was written.
     */
    private String IS_LOGIN = "isLogin";
    private String USER_DATA = "userData";
    private String USER_TOKEN = "userToken";
    private String GUEST_DATA = "guest_data";
    private String CURRENCY_DATA = "currencyData";
    private String USER_PREFERENCE = "user_preference";
    private String LoginType = "login_type";
    private String ADDITION_KEY = "addition_key";


    private Gson mGson;
    private PreferencesUtil mPreferencesUtil;

    public UserSessionImpl() {
        this.mPreferencesUtil = ApplicationInit.getMyApplicationInstance().getPreferencesUtil();
        if (this.mPreferencesUtil == null)
            throw new RuntimeException("PreferencesUtil Build can't be null, Please check it first.");
        this.mGson = ApplicationInit.getMyApplicationInstance().getGson();
        if (this.mGson == null)
            throw new RuntimeException("GSon Build can't be null, Please check it first.");
    }

    @Override
    public void login(UserDetails loggedUser) {
        mPreferencesUtil.savePreferencesBoolean(IS_LOGIN, true);
        mPreferencesUtil.savePreferences(USER_DATA, mGson.toJson(loggedUser));
    }

    @Override
    public UserDetails getLoggedUserData() {
        String userData;
        UserDetails loggedUser;
        try {
            userData = mPreferencesUtil.getPreferences(USER_DATA);
            // When nothing is stored, Gson parses the null string to null, which the fallback
            // below turns into a placeholder user.
            loggedUser = mGson.fromJson(userData, UserDetails.class);
        } catch (Exception e) {
            AppLogger.Logger.error(TAG, e.getMessage(), e);
            loggedUser = null;
        }
        // A missing or unparsable entry yields UserDetails(-1) instead of null, so getAdditionKey
        // can call through without a null check.
        if (loggedUser == null) loggedUser = new UserDetails(-1);
        return loggedUser;

    }

    @Override
    public Integer getUserID() {
        UserDetails user = this.getLoggedUserData();
        if (user == null) {
            return null;
        }
        return Integer.valueOf(user.getUserId());

    }

    @Override
    public String getUserName() {
        UserDetails user = this.getLoggedUserData();
        if (user == null) {
            return null;
        }
        return user.getName();
    }

    @Override
    public String getUserEmail() {
        UserDetails user = this.getLoggedUserData();
        if (user == null) {
            return null;
        }
        return user.getEmail();
    }

    @Override
    public Integer getUserType() {

        UserDetails user = this.getLoggedUserData();

        int type = 0;
        // With no eligibility key the type stays 0; the exact key "memba_MemberPrimaryRoleId"
        // selects the role id, and any other key selects the title id.
        if (user != null && user.getEligibilityKey() != null)
            if (user.getEligibilityKey().equals("memba_MemberPrimaryRoleId"))
                type = Integer.valueOf(user.getMembaMemberPrimaryRoleId());
            else
                type = Integer.valueOf(user.getMembaMemberPrimaryTitleId());

        return type;
    }

    @Override
    public String getAdditionKey() {
        UserDetails user = getLoggedUserData();
        // Reads the key from the stored user JSON, not from the ADDITION_KEY preference entry.
        return user.getResponseAdditionalKey();
    }

    @Override
    public String getUserToken() {
        String userToken;
        try {
            userToken = mPreferencesUtil.getPreferences(USER_TOKEN);
        } catch (Exception e) {
            AppLogger.Logger.error(TAG, e.getMessage(), e);
            userToken = null;
        }
        if (userToken == null) return null;
        return userToken;
    }


    @Override
    public void logout() {
        mPreferencesUtil.savePreferencesBoolean(IS_LOGIN, false);
        mPreferencesUtil.savePreferences(USER_DATA, null);
        mPreferencesUtil.savePreferences(USER_TOKEN, null);
    }

    @Override
    public boolean isLogin() {
        // Reports only the stored flag; it does not check that user JSON is present.
        return mPreferencesUtil.getPreferencesBoolean(IS_LOGIN);
    }

}
