package dk.brimerel.ui.rest;

import static org.junit.Assert.assertEquals;

import com.google.gson.annotations.SerializedName;

import dk.brimerel.ui.rest.dto.SearchApplicantDto;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The search query built from a DTO: serialized names as keys, null fields left out, and the
 * fields of a superclass included.
 */
public class FieldMapHelperTest {

    static class PagedSearch extends SearchApplicantDto {
        @SerializedName("page")
        int page = 2;

        PagedSearch(String q) {
            super("42", null, q);
        }
    }

    @Test
    public void namesValuesAndNullsLeftOut() {
        Map<String, Object> expected = new HashMap<>();
        expected.put("job_id", "42");
        expected.put("q", "bo");
        expected.put("page", 2);
        assertEquals(expected, new FieldMapHelper(new PagedSearch("bo")).getFieldMap());
    }
}
