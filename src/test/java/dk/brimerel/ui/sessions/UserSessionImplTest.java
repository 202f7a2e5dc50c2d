/*
 * Logs a UserSessionImpl in with a UserDetails that Gson parses from JSON, then checks what the
 * session returns. eligibility_key names which other field supplies the user type:
 * memba_MemberPrimaryTitleId gives 12, which is also in tl_role_ids, while
 * memba_MemberPrimaryRoleId gives 4, which is not. A second login on the same session replaces the
 * type from the first. logout leaves a placeholder user with id -1 and type 0 rather than null.
 */
package dk.brimerel.ui.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import dk.brimerel.ui.getResponse.UserDetails;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The session: what login stores, how the user type follows the eligibility key, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionImplTest {

    /**
     * Builds the same user each time except for eligibility_key; ids arrive as strings and the
     * session returns them as Integer, so "17" becomes 17.
     */
    private static UserDetails user(String eligibilityKey) {
        return new Gson().fromJson("{\"user_id\":\"17\",\"name\":\"Anna\",\"eligibility_key\":\"" + eligibilityKey
                + "\",\"memba_MemberPrimaryRoleId\":\"4\",\"memba_MemberPrimaryTitleId\":\"12\","
                + "\"tl_role_ids\":[12,13],\"ResponseAdditionalKey\":\"no\"}", UserDetails.class);
    }

    @Test
    public void loginKeepsTheUserAndTheTypeFollowsTheEligibilityKey() {
        UserSession session = new UserSessionImpl();
        session.login(user("memba_MemberPrimaryTitleId"));
        assertTrue(session.isLogin());
        assertEquals(Integer.valueOf(17), session.getUserID());
        assertEquals("Anna", session.getUserName());
        assertEquals("no", session.getAdditionKey());
        assertEquals(Integer.valueOf(12), session.getUserType());
        // The type 12 is found in tl_role_ids, the case that marks a team leader.
        assertTrue(session.getLoggedUserData().getTlRoleIds().contains(session.getUserType()));

        session.login(user("memba_MemberPrimaryRoleId"));
        assertEquals(Integer.valueOf(4), session.getUserType());
        assertFalse(session.getLoggedUserData().getTlRoleIds().contains(session.getUserType()));
    }

    @Test
    public void logoutLeavesThePlaceholderUser() {
        UserSession session = new UserSessionImpl();
        session.login(user("memba_MemberPrimaryTitleId"));
        session.logout();
        assertFalse(session.isLogin());
        // After logout the placeholder user's id is the string "-1", and getUserID gives -1.
        assertEquals("-1", session.getLoggedUserData().getUserId());
        assertEquals(Integer.valueOf(-1), session.getUserID());
        assertEquals(Integer.valueOf(0), session.getUserType());
    }
}
