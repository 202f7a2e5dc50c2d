/*
 * Contract for a stored login session: login and logout change it, and the getters read the stored
 * user, token and login flag.
 */
package dk.brimerel.ui.sessions;

import dk.brimerel.ui.getResponse.UserDetails;

public interface UserSession {

    void login(UserDetails loggedUser);

    UserDetails getLoggedUserData();

    String getAdditionKey();

    String getUserToken();

    String getUserEmail();

    Integer getUserID();

    String getUserName();

    Integer getUserType();

    boolean isLogin();

    void logout();
}
