/*
 * Calls the login endpoint of the replacement server through AppTestBase's loginCall: the right
 * password yields a UserDetails for user 17, member 100234, whose team-leader role ids include 12,
 * and a wrong one yields an unexecuted handler with a non-empty message and no value.
 */
package dk.brimerel.ui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dk.brimerel.AppTestBase;
import dk.brimerel.ui.getResponse.UserDetails;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;

import org.junit.Test;

/**
 * The login call against the crew-portal replacement server.
 */
public class JobListingServicesImplTest extends AppTestBase {

    @Test
    public void loginGivesTheUserOrTheServersRefusal() {
        ResponseHandler good = loginCall("tl@crew.example", "tl123");
        assertTrue(good.isExecuted());
        UserDetails user = (UserDetails) good.getValue();
        assertEquals("17", user.getUserId());
        assertEquals("100234", user.getMemberNumber());
        assertTrue(user.getTlRoleIds().contains(12));

        ResponseHandler wrong = loginCall("tl@crew.example", "tl124");
        assertFalse(wrong.isExecuted());
        assertFalse(wrong.getMessage().isEmpty());
        assertEquals(null, wrong.getValue());
    }
}
