/*
 * Checks what ResponseHandler JobListingServicesImpl delivers for each kind of answer from a
 * MockWebServer: a success envelope, a refusal code inside the envelope, an HTTP error, an empty
 * 204, a leave refusal with an additional key, a dropped connection, and no network. Each test
 * queues at most one response, makes the call through jobs() or leave(), and spins the main looper
 * until the callback arrives. setUp points the app at the mock server through the crewportal.url
 * system property, so every call goes to it.
 */
package dk.brimerel.ui.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import dk.brimerel.R;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RestParser's reading of the answer envelopes, as JobListingServicesImpl hands them on.
 */
@RunWith(RobolectricTestRunner.class)
public class RestParserTest {

    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        server.start();
        // Set in setUp, so every call in a test goes to this server.
        System.setProperty("crewportal.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private ResponseHandler jobs() {
        // A one-element array lets the callback lambda hand the handler back out.
        ResponseHandler[] answer = new ResponseHandler[1];
        // Asks for page 1 with empty filters.
        new JobListingServicesImpl().jobListing(h -> answer[0] = h, 1, new String[]{}, new String[]{}, new HashMap<>());
        return await(answer);
    }

    private ResponseHandler leave() {
        ResponseHandler[] answer = new ResponseHandler[1];
        Map<String, Object> fields = new HashMap<>();
        fields.put("user_id", "21");
        new JobListingServicesImpl().leaveEventApi(h -> answer[0] = h, fields);
        return await(answer);
    }

    /**
     * Idles the main looper until the callback fires or 10000 ms pass; on a timeout it returns
     * null and the test fails on its first assertion.
     */
    private static ResponseHandler await(ResponseHandler[] answer) {
        long end = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void successGivesTheTypedBodyWithIdsAsSent() {
        // ResponseCode 200 inside the envelope marks success: the message comes from
        // ResponseMessage and the value is the typed ResponseBody.
        server.enqueue(new MockResponse().setBody("{\"ResponseCode\":200,\"ResponseMessage\":\"OK\",\"ResponseBody\":"
                + "{\"jobs\":[{\"id\":\"42\",\"title\":\"Bar\",\"status\":\"Draft\"}],\"jobtypes\":[],\"workweeks\":[]}}"));
        ResponseHandler handler = jobs();
        assertTrue(handler.isExecuted());
        assertEquals("OK", handler.getMessage());
        JobListingData.Job job = ((JobListingData) handler.getValue()).getJobs().get(0);
        assertEquals("42", job.getId());
        // The status string "Draft" maps to an enum that prints back as Draft.
        assertEquals("Draft", job.getJobStatusEnum().toString());
    }

    @Test
    public void refusalGivesTheServersMessage() {
        // The HTTP status is 200, yet the envelope's 403 gives an unexecuted handler with the
        // server's message and no value.
        server.enqueue(new MockResponse().setBody("{\"ResponseCode\":403,\"ResponseMessage\":\"Ingen adgang\"}"));
        ResponseHandler handler = jobs();
        assertFalse(handler.isExecuted());
        assertEquals("Ingen adgang", handler.getMessage());
        assertNull(handler.getValue());
    }

    @Test
    public void httpErrorGivesTheServersTextAndAnEmptyAnswerTheInvalidResponseError() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Serverfejl"));
        // On HTTP 500 the raw body text becomes the message.
        assertEquals("Serverfejl", jobs().getMessage());
        server.enqueue(new MockResponse().setResponseCode(204));
        // A 204 has no body, which gives the invalid-response string.
        ResponseHandler handler = jobs();
        assertFalse(handler.isExecuted());
        assertEquals(context.getString(R.string.error_invalid_response), handler.getMessage());
    }

    @Test
    public void leaveRefusalKeepsCodeAndAdditionalKey() {
        server.enqueue(new MockResponse().setBody("{\"ResponseCode\":420,\"ResponseMessage\":\"Sikker?\","
                + "\"ResponseAdditionalKey\":\"high_level\"}"));
        ResponseHandler handler = leave();
        assertFalse(handler.isExecuted());
        // Code 420 and the additional key are kept, so callers can tell a high-level refusal
        // apart.
        assertEquals(420, handler.getCodeStatus());
        assertEquals("high_level", handler.getAdditionalKey());
        assertEquals("Sikker?", handler.getMessage());
    }

    @Test
    public void transportFailureGivesTheCommonError() {
        // The connection drops before any answer, which gives the common error.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        ResponseHandler handler = jobs();
        assertFalse(handler.isExecuted());
        assertEquals(context.getString(R.string.error_common), handler.getMessage());
    }

    @Test
    public void offlineGivesTheInternetErrorWithoutARequest() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the handler fails at once and the server sees zero requests.
        shadowOf(manager).setActiveNetworkInfo(null);
        ResponseHandler handler = jobs();
        assertFalse(handler.isExecuted());
        assertEquals(context.getString(R.string.error_internet_connection), handler.getMessage());
        assertEquals(0, server.getRequestCount());
    }
}
