package dk.brimerel.ui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dk.brimerel.AppTestBase;
import dk.brimerel.ui.getResponse.UserDetails;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The login call against the crew-portal replacement server.
 */
public class JobListingServicesImplTest extends AppTestBase {

    private ResponseHandler login(String password) {
        Map<String, Object> options = new HashMap<>();
        options.put("username", "tl@crew.example");
        options.put("password", password);
        options.put("login", "login");
        options.put("btn_type", "memba");
        ResponseHandler[] answer = new ResponseHandler[1];
        new JobListingServicesImpl().login(handler -> answer[0] = handler, options);
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void loginGivesTheUserOrTheServersRefusal() {
        ResponseHandler good = login("tl123");
        assertTrue(good.isExecuted());
        UserDetails user = (UserDetails) good.getValue();
        assertEquals("17", user.getUserId());
        assertEquals("100234", user.getMemberNumber());
        assertTrue(user.getTlRoleIds().contains(12));

        ResponseHandler wrong = login("tl124");
        assertFalse(wrong.isExecuted());
        assertFalse(wrong.getMessage().isEmpty());
        assertEquals(null, wrong.getValue());
    }
}
