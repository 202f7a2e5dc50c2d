/*
 * A small replacement of the crew-portal REST server, for tests and local runs of the app.
 * It serves the paths of ApiClientInterface on 127.0.0.1, holds its state in memory (seeded from
 * crewportal-seed.json on the class path at every start) and computes each answer from that state
 * and the request. Every answer but an image is HTTP 200 with a JSON envelope; a refusal carries
 * a code other than 200 and a Danish message. Every path but uploads/<name> needs the app's Basic
 * Authorization header. Start it alone with:
 * java -cp <classes>:<gson>:<okhttp>:<okio>:<kotlin-stdlib> stubs.crewportal.CrewPortalServer [port]
 */
package stubs.crewportal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class CrewPortalServer {

    /** "Basic " + Base64 of "BASIC_AUTH_USER:BASIC_AUTH_PASSWORD", as AddHeaderInterceptor sends it. */
    private static final String AUTHORIZATION = "Basic QkFTSUNfQVVUSF9VU0VSOkJBU0lDX0FVVEhfUEFTU1dPUkQ=";
    private static final Gson GSON = new Gson();
    /** Jobs per page of Api/getjobs. */
    private static final int PAGE_SIZE = 5;
    private static final List<String> LEVELS = Arrays.asList("bronze", "silver", "gold");
    private static final String[] LEVEL_TITLES = {"Bronze", "Sølv", "Guld"};
    private static final List<String> JOB_STATUSES = Arrays.asList("Active", "Draft", "Deactive");
    private static final String[] JOB_TEXT_FIELDS = {"title", "status", "jobtype", "hours", "description", "demands",
            "team_name", "startdate", "enddate"};
    /** Keys of a stored user that are never sent. */
    private static final String[] PRIVATE_USER_KEYS = {"password", "level", "eligible", "profile_filled",
            "description", "selected_jobtypes", "selected_workweeks"};

    /** A refusal: answered as an envelope with this code and message. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String additionalKey;

        Refusal(int code, String message) {
            this(code, message, null);
        }

        Refusal(int code, String message, String additionalKey) {
            super(message);
            this.code = code;
            this.additionalKey = additionalKey;
        }
    }

    private final JsonObject state;
    private final HttpServer http;
    private final String url;

    private CrewPortalServer(JsonObject state, HttpServer http) {
        this.state = state;
        this.http = http;
        this.url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server with a fresh state from the seed file, on the port (0 = a free port). */
    public static CrewPortalServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            final CrewPortalServer server = new CrewPortalServer(loadSeed(), http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL, "http://127.0.0.1:<port>/". */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The live state, laid out as the seed file's "_comment" describes (users, jobs, applicants,
     * events, members, uploads...). Requests change it while holding its lock: synchronize on it
     * to read it while requests may run.
     */
    public JsonObject data() {
        return state;
    }

    public static void main(String[] args) {
        CrewPortalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Crew-portal replacement server running at " + server.url());
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = CrewPortalServer.class.getResourceAsStream("/crewportal-seed.json");
        if (in == null) {
            throw new IOException("crewportal-seed.json is not on the class path");
        }
        JsonObject seed;
        try {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        for (JsonElement event : seed.getAsJsonArray("events")) {
            String date = str(event.getAsJsonObject(), "date");
            if (date.startsWith("+") || date.startsWith("-")) {
                event.getAsJsonObject().addProperty("date",
                        LocalDate.now().plusDays(Long.parseLong(date.replace("+", ""))).toString());
            }
        }
        return seed;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                serveUpload(exchange, path.substring("/uploads/".length()));
                return;
            }
            char kind = envelopeKind(path.substring(1));
            JsonObject answer;
            try {
                PortalRequest request = new PortalRequest(exchange);
                if (!AUTHORIZATION.equals(request.authorization)) {
                    throw new Refusal(401, "Adgang nægtet: forkert eller manglende godkendelse.");
                }
                synchronized (state) {
                    answer = answer(request);
                }
            } catch (Refusal refusal) {
                answer = envelope(kind, refusal.code, refusal.getMessage(), null, refusal.additionalKey);
            } catch (IOException | RuntimeException e) {
                answer = envelope(kind, 500, "Serverfejl: " + e, null, null);
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveUpload(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = null;
        synchronized (state) {
            JsonElement stored = state.getAsJsonObject("uploads").get(name);
            if (stored != null) {
                bytes = Base64.getDecoder().decode(stored.getAsString());
            }
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Ikke fundet".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
        send(exchange, 200, type, bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Which envelope a path answers with: 'A' ResponseDto, 'B' ViewApplicantsListDto (data),
     * 'C' ViewApplicantsListDto.Member/MemberEvents (members), '?' an unknown path (both A and B keys).
     */
    private static char envelopeKind(String path) {
        if (path.startsWith("admin/Api/V1/users/")) {
            return 'C';
        }
        if (path.startsWith("admin/Api/V1/") || path.startsWith("applicants/") || path.startsWith("users/")) {
            return 'B';
        }
        if (path.startsWith("Crew/") || path.startsWith("Api/") || path.startsWith("events/")) {
            return 'A';
        }
        return '?';
    }

    private static JsonObject envelope(char kind, int code, String message, JsonElement body, String additionalKey) {
        JsonObject out = new JsonObject();
        if (kind == 'A' || kind == '?') {
            out.addProperty("ResponseCode", code);
            out.addProperty("ResponseMessage", message);
            if (body != null) {
                out.add("ResponseBody", body);
            }
            if (additionalKey != null) {
                out.addProperty("ResponseAdditionalKey", additionalKey);
            }
        }
        if (kind != 'A') {
            out.addProperty("httpCode", code);
            out.addProperty("message", message);
            if (body != null) {
                out.add(kind == 'C' ? "members" : "data", body);
            }
        }
        return out;
    }

    private static JsonObject ok(String message, JsonElement body) {
        return envelope('A', 200, message, body, null);
    }

    private static JsonObject okData(String message, JsonElement data) {
        return envelope('B', 200, message, data, null);
    }

    private static JsonObject okMembers(String message, JsonElement members) {
        return envelope('C', 200, message, members, null);
    }

    // ------------------------------------------------------------------ routing

    private JsonObject answer(PortalRequest r) {
        List<String> s = r.segments;
        switch (r.path) {
            case "Crew/Login":
                return login(r);
            case "users/forgot_password":
                return forgotPassword(r);
            case "admin/Api/V1/events/team_eligibility":
                return eligibility(r);
            case "Crew/api_get_profile_and_interest":
                return profile(r);
            case "Crew/update_profile_and_interest":
                return updateProfile(r);
            case "Crew/delete_user":
                return deleteUser(r);
            case "Api/getjobs":
                return jobs(r);
            case "Api/add_job":
                return saveJob(r, false);
            case "Api/edit_job":
                return saveJob(r, true);
            case "Api/delete_job":
                return deleteJob(r);
            case "Api/applyforjob":
                return applyForJob(r);
            case "applicants/search_applicants":
                return applicants(r.text("tl_id"), r.text("job_id"), r.text("q"));
            case "admin/Api/V1/jobs/delete_applicants":
                return deleteApplicants(r);
            case "events/api_join_event":
                return joinEvent(r);
            case "events/api_leave_event_volunteer":
                return leaveEvent(r);
            case "events/action_event_waitinglist":
                return waitingList(r);
            case "Api/getMyEvents":
                return myEvents(r);
            case "admin/Api/V1/users/team_members":
                return teamMembers(r);
            case "admin/Api/V1/users/member_event":
                return memberEvents(r);
            default:
                break;
        }
        if (s.size() == 6 && r.path.startsWith("admin/Api/V1/jobs/")) {
            return applicants(s.get(4), s.get(5), "");
        }
        if (s.size() == 3 && r.path.startsWith("events/api_get_locations/")) {
            user(s.get(2));
            return ok("Lokationer", list("locations").deepCopy());
        }
        if (s.size() == 3 && r.path.startsWith("Api/getCalendarEventCount/")) {
            return calendar(s.get(2), r);
        }
        if (s.size() == 4 && r.path.startsWith("events/get_team_event_by_day/")) {
            return eventsOfDay(s.get(2), s.get(3), r);
        }
        if (s.size() == 3 && r.path.startsWith("events/get_event_volunteers/")) {
            return participants(s.get(2));
        }
        throw new Refusal(404, "Ukendt adresse: " + r.path);
    }

    // ------------------------------------------------------------------ account and profile

    private JsonObject login(PortalRequest r) {
        String username = r.text("username");
        if (username.isEmpty() || r.text("password").isEmpty()) {
            throw new Refusal(400, "Indtast e-mail og adgangskode.");
        }
        JsonObject user = userByEmail(username);
        if (user == null || !str(user, "password").equals(r.text("password"))) {
            throw new Refusal(401, "Forkert e-mail eller adgangskode.");
        }
        return ok("Du er logget ind.", publicUser(user));
    }

    private JsonObject forgotPassword(PortalRequest r) {
        JsonObject user = userByEmail(r.text("username"));
        if (user == null) {
            throw new Refusal(404, "Der findes ingen bruger med den e-mail.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("email", str(user, "email"));
        return okData("Vi har sendt en mail til " + str(user, "email") + " om at nulstille din adgangskode.", data);
    }

    private JsonObject eligibility(PortalRequest r) {
        JsonObject data = new JsonObject();
        data.addProperty("status", user(r.text("user_id")).get("eligible").getAsBoolean());
        return okData("Holdstatus", data);
    }

    private JsonObject profile(PortalRequest r) {
        JsonObject user = user(r.text("user_id"));
        JsonObject userData = new JsonObject();
        userData.addProperty("name", str(user, "name"));
        userData.addProperty("email", str(user, "email"));
        userData.addProperty("description", str(user, "description"));
        JsonObject body = new JsonObject();
        body.add("user_data", userData);
        body.add("jobtypes", jobtypes());
        body.add("workweeks", list("workweeks").deepCopy());
        body.add("selected_jobtypes", user.get("selected_jobtypes").deepCopy());
        body.add("selected_workweeks", user.get("selected_workweeks").deepCopy());
        return ok("Profil", body);
    }

    private JsonObject updateProfile(PortalRequest r) {
        JsonObject user = user(r.text("user_id"));
        JsonArray types = knownIds(r.text("jobtype"), "jobtypes", "Ukendt jobtype: ");
        JsonArray weeks = knownIds(r.text("jobweeks"), "workweeks", "Ukendt uge: ");
        user.addProperty("description", r.text("description"));
        user.add("selected_jobtypes", types);
        user.add("selected_workweeks", weeks);
        user.addProperty("profile_filled", true);
        return ok("Din profil er gemt.", publicUser(user));
    }

    private JsonObject deleteUser(PortalRequest r) {
        JsonObject user = user(r.text("user_id"));
        String id = str(user, "user_id");
        list("users").remove(user);
        for (JsonElement event : list("events")) {
            removeFromEvent(event.getAsJsonObject(), id);
        }
        JsonObject body = new JsonObject();
        body.addProperty("user_id", id);
        return ok("Din profil er slettet.", body);
    }

    /** The CSV of ids as a JSON array, each checked against the list. */
    private JsonArray knownIds(String csv, String listKey, String unknownMessage) {
        JsonArray ids = new JsonArray();
        for (String id : csvSet(csv)) {
            if (find(listKey, "id", id) == null) {
                throw new Refusal(400, unknownMessage + id);
            }
            ids.add(id);
        }
        return ids;
    }

    // ------------------------------------------------------------------ jobs

    private JsonObject jobs(PortalRequest r) {
        int page = Math.max(1, parseInt(r.text("page"), 1));
        String leader = r.text("team_leader");
        List<String> types = r.all("jobtype[]");
        List<String> weeks = r.all("jobweeks[]");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement element : list("jobs")) {
            JsonObject job = element.getAsJsonObject();
            if ((leader.isEmpty() || leader.equals(str(job, "team_leader")))
                    && (types.isEmpty() || types.contains(str(job, "jobtype")))
                    && (weeks.isEmpty() || !Collections.disjoint(weeks, jobWeekIds(job)))) {
                hits.add(job);
            }
        }
        hits.sort((a, b) -> Integer.compare(parseInt(str(b, "id"), 0), parseInt(str(a, "id"), 0)));
        JsonArray pageJobs = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, hits.size()); i++) {
            pageJobs.add(jobView(hits.get(i)));
        }
        JsonObject body = new JsonObject();
        body.add("jobs", pageJobs);
        body.add("jobtypes", jobtypes());
        body.add("workweeks", list("workweeks").deepCopy());
        return ok("Jobs side " + page, body);
    }

    /** Creates or (edit) changes a job; every part is checked before anything is stored. */
    private JsonObject saveJob(PortalRequest r, boolean edit) {
        JsonObject leader = user(r.text("team_leader"));
        if (!isTeamLeader(leader)) {
            throw new Refusal(403, "Kun holdledere kan oprette og rette jobs.");
        }
        JsonObject job = edit ? need("jobs", "id", r.text("job_id"), "Jobbet findes ikke.") : new JsonObject();
        if (edit && !str(job, "team_leader").equals(str(leader, "user_id"))) {
            throw new Refusal(403, "Kun jobbets holdleder kan rette det.");
        }
        JsonObject changes = new JsonObject();
        for (String field : JOB_TEXT_FIELDS) {
            if (!edit || r.has(field)) {
                changes.addProperty(field, r.text(field));
            }
        }
        if (changes.has("title") && r.text("title").isEmpty()) {
            throw new Refusal(400, "Jobbet skal have en titel.");
        }
        if (changes.has("status") && !JOB_STATUSES.contains(r.text("status"))) {
            throw new Refusal(400, "Ukendt status: " + r.text("status"));
        }
        if (changes.has("jobtype")) {
            need("jobtypes", "id", r.text("jobtype"), "Vælg en jobtype.");
        }
        for (String field : new String[]{"startdate", "enddate"}) {
            if (changes.has(field)) {
                changes.addProperty(field, apiDate(r.text(field)));
            }
        }
        String org = r.text("organisation_id");
        if (!org.isEmpty() || !edit) {
            changes.addProperty("organisation_id", org.isEmpty() ? str(leader, "org_id") : org);
        }
        List<String> weeks = r.allStartingWith("jobweeks");
        for (String week : weeks) {
            need("workweeks", "id", week, "Ukendt uge: " + week);
        }
        if (!edit) {
            job.addProperty("id", newId());
            job.addProperty("team_leader", str(leader, "user_id"));
            job.add("workweeks", new JsonArray());
            job.addProperty("image", "");
            list("jobs").add(job);
        }
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            job.add(change.getKey(), change.getValue());
        }
        if (!weeks.isEmpty()) {
            JsonArray rows = new JsonArray();
            for (String week : weeks) {
                JsonObject row = new JsonObject();
                row.addProperty("id", newId());
                row.addProperty("job_weeks", week);
                rows.add(row);
            }
            job.add("workweeks", rows);
        }
        String image = storeUpload(r.files.get("image"));
        if (image != null) {
            job.addProperty("image", image);
        }
        return ok(edit ? "Jobbet er gemt." : "Jobbet er oprettet.", jobView(job));
    }

    private JsonObject deleteJob(PortalRequest r) {
        JsonObject job = need("jobs", "id", r.text("job_id"), "Jobbet findes ikke.");
        if (!str(job, "team_leader").equals(r.text("team_leader"))) {
            throw new Refusal(403, "Kun jobbets holdleder kan slette det.");
        }
        list("jobs").remove(job);
        for (Iterator<JsonElement> it = list("applicants").iterator(); it.hasNext(); ) {
            if (str(it.next().getAsJsonObject(), "job_id").equals(str(job, "id"))) {
                it.remove();
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("job_id", str(job, "id"));
        return ok("Jobbet er slettet.", body);
    }

    private JsonObject applyForJob(PortalRequest r) {
        JsonObject job = need("jobs", "id", r.text("job_id"), "Jobbet findes ikke.");
        if (r.text("name").isEmpty() || r.text("email").isEmpty()) {
            throw new Refusal(400, "Udfyld navn og e-mail.");
        }
        JsonObject applicant = new JsonObject();
        applicant.addProperty("id", newId());
        applicant.addProperty("job_id", str(job, "id"));
        for (String field : new String[]{"name", "email", "phonenumber", "message"}) {
            applicant.addProperty(field, r.text(field));
        }
        String image = storeUpload(r.files.get("image"));
        applicant.addProperty("image", image == null ? "" : image);
        list("applicants").add(applicant);
        return ok("Din ansøgning er sendt.", applicantView(applicant, job));
    }

    /** The applicants of a job, for its team leader only; q (if any) must occur in name, e-mail, phone or message. */
    private JsonObject applicants(String teamLeader, String jobId, String q) {
        JsonObject job = need("jobs", "id", jobId, "Jobbet findes ikke.");
        if (!str(job, "team_leader").equals(teamLeader)) {
            throw new Refusal(403, "Kun jobbets holdleder kan se ansøgerne.");
        }
        String needle = q.toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement element : list("applicants")) {
            JsonObject a = element.getAsJsonObject();
            String haystack = (str(a, "name") + "\n" + str(a, "email") + "\n" + str(a, "phonenumber") + "\n"
                    + str(a, "message")).toLowerCase(Locale.ROOT);
            if (str(a, "job_id").equals(jobId) && haystack.contains(needle)) {
                found.add(applicantView(a, job));
            }
        }
        JsonObject data = new JsonObject();
        data.add("applicants", found);
        return okData(found.size() == 0 ? "Der er ingen ansøgere." : "Ansøgere", data);
    }

    private JsonObject deleteApplicants(PortalRequest r) {
        List<String> ids = r.allStartingWith("ids");
        if (ids.isEmpty()) {
            throw new Refusal(400, "Vælg de ansøgere, der skal slettes.");
        }
        List<JsonObject> doomed = new ArrayList<>();
        for (String id : ids) {
            JsonObject applicant = need("applicants", "id", id, "Ansøgeren findes ikke: " + id);
            JsonObject job = find("jobs", "id", str(applicant, "job_id"));
            if (job == null || !str(job, "team_leader").equals(r.text("tl_id"))) {
                throw new Refusal(403, "Du kan kun slette ansøgere til dine egne jobs.");
            }
            doomed.add(applicant);
        }
        JsonArray deleted = new JsonArray();
        for (JsonObject applicant : doomed) {
            list("applicants").remove(applicant);
            deleted.add(str(applicant, "id"));
        }
        JsonObject data = new JsonObject();
        data.add("ids", deleted);
        return okData("Ansøgerne er slettet.", data);
    }

    private JsonObject jobView(JsonObject job) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"id", "title", "team_leader", "team_name", "status"}) {
            view.addProperty(key, str(job, key));
        }
        JsonObject type = find("jobtypes", "id", str(job, "jobtype"));
        view.add("jobtype", type == null ? new JsonObject() : jobtypeView(type));
        JsonArray weeks = new JsonArray();
        for (JsonElement element : job.getAsJsonArray("workweeks")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            JsonObject week = find("workweeks", "id", str(row, "job_weeks"));
            row.addProperty("title", week == null ? "" : str(week, "title"));
            weeks.add(row);
        }
        view.add("workweeks", weeks);
        for (String key : new String[]{"hours", "startdate", "enddate", "description", "demands"}) {
            view.addProperty(key, str(job, key));
        }
        view.addProperty("image", uploadUrl(str(job, "image")));
        JsonObject org = find("organisations", "id", str(job, "organisation_id"));
        view.addProperty("organisation_name", org == null ? "" : str(org, "title"));
        return view;
    }

    private JsonObject applicantView(JsonObject applicant, JsonObject job) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"id", "name", "email", "phonenumber", "message"}) {
            view.addProperty(key, str(applicant, key));
        }
        view.addProperty("image", uploadUrl(str(applicant, "image")));
        view.addProperty("title", str(job, "title"));
        return view;
    }

    private JsonArray jobtypes() {
        JsonArray out = new JsonArray();
        for (JsonElement type : list("jobtypes")) {
            out.add(jobtypeView(type.getAsJsonObject()));
        }
        return out;
    }

    private JsonObject jobtypeView(JsonObject type) {
        JsonObject view = type.deepCopy();
        view.addProperty("imagename", uploadUrl(str(type, "imagename")));
        return view;
    }

    private static List<String> jobWeekIds(JsonObject job) {
        List<String> ids = new ArrayList<>();
        for (JsonElement row : job.getAsJsonArray("workweeks")) {
            ids.add(str(row.getAsJsonObject(), "job_weeks"));
        }
        return ids;
    }

    /** A date sent as dd/MM/yyyy or yyyy-MM-dd, as yyyy-MM-dd ("" stays ""). */
    private static String apiDate(String date) {
        if (date.isEmpty()) {
            return "";
        }
        try {
            return date.contains("/") ? LocalDate.parse(date, DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT)).toString()
                    : LocalDate.parse(date).toString();
        } catch (DateTimeParseException e) {
            throw new Refusal(400, "Ugyldig dato: " + date);
        }
    }

    // ------------------------------------------------------------------ uploads

    /** Keeps an uploaded file and returns its name, or null when there is no file. */
    private String storeUpload(PortalRequest.Upload upload) {
        if (upload == null || upload.bytes.length == 0) {
            return null;
        }
        String extension = upload.filename.substring(upload.filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String name = newId() + "." + (extension.matches("[a-z0-9]{1,5}") ? extension : "jpg");
        state.getAsJsonObject("uploads").addProperty(name, Base64.getEncoder().encodeToString(upload.bytes));
        return name;
    }

    private String uploadUrl(String name) {
        return name.isEmpty() ? "" : url + "uploads/" + name;
    }

    // ------------------------------------------------------------------ events

    private JsonObject calendar(String userId, PortalRequest r) {
        user(userId);
        Set<String> locations = csvSet(r.text("locations"));
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonElement element : list("events")) {
            JsonObject event = element.getAsJsonObject();
            if (locations.isEmpty() || locations.contains(str(event, "location_id"))) {
                Integer count = counts.get(str(event, "date"));
                counts.put(str(event, "date"), count == null ? 1 : count + 1);
            }
        }
        JsonArray dates = new JsonArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject date = new JsonObject();
            date.addProperty("date", entry.getKey());
            date.addProperty("title", String.valueOf(entry.getValue()));
            dates.add(date);
        }
        JsonObject body = new JsonObject();
        body.add("dates", dates);
        return ok("Kalender", body);
    }

    private JsonObject eventsOfDay(String memberNumber, String date, PortalRequest r) {
        JsonObject user = need("users", "member_number", memberNumber, "Medlemmet findes ikke.");
        JsonArray out = new JsonArray();
        for (JsonObject event : events(null, date, csvSet(r.text("locations")))) {
            JsonObject item = new JsonObject();
            item.add("event", eventView(event, user));
            item.add("level", levelView(event, user));
            out.add(item);
        }
        return ok(out.size() == 0 ? "Der er ingen vagter denne dag." : "Vagter", out);
    }

    private JsonObject joinEvent(PortalRequest r) {
        JsonObject user = user(r.text("user_id"));
        JsonObject event = need("events", "id", r.text("event_id"), "Vagten findes ikke.");
        String id = str(user, "user_id");
        if (!user.get("eligible").getAsBoolean()) {
            throw new Refusal(403, "Du kan ikke tage vagter for holdet.");
        }
        if (volunteerRow(event, id) != null) {
            throw new Refusal(400, "Du er allerede tilmeldt vagten.");
        }
        if (!levelAllows(user, event)) {
            throw new Refusal(403, "Vagten kræver niveau " + levelTitle(str(event, "event_level_type")) + ".");
        }
        if (isFull(event)) {
            throw new Refusal(400, "Vagten er fuld. Du kan skrive dig på ventelisten.");
        }
        addVolunteer(event, id);
        return ok("Du er tilmeldt vagten.", eventView(event, user));
    }

    private JsonObject leaveEvent(PortalRequest r) {
        JsonObject user = user(r.text("user_id"));
        JsonObject event = need("events", "id", r.text("event_id"), "Vagten findes ikke.");
        if (volunteerRow(event, str(user, "user_id")) == null) {
            throw new Refusal(400, "Du er ikke tilmeldt vagten.");
        }
        if ("gold".equals(str(event, "event_level_type")) && !"yes".equals(r.text("leave_high_level"))) {
            throw new Refusal(420, "Vagten er på højt niveau (Guld). Vil du stadig melde fra?", "high_level");
        }
        removeFromEvent(event, str(user, "user_id"));
        return ok("Du er meldt fra vagten.", eventView(event, user));
    }

    private JsonObject waitingList(PortalRequest r) {
        JsonObject user = user(r.text("user_id"));
        JsonObject event = need("events", "id", r.text("event_id"), "Vagten findes ikke.");
        JsonArray waiting = event.getAsJsonArray("waitinglist");
        String id = str(user, "user_id");
        if ("add".equals(r.text("action"))) {
            if (volunteerRow(event, id) != null) {
                throw new Refusal(400, "Du er allerede tilmeldt vagten.");
            }
            if (!isFull(event)) {
                throw new Refusal(400, "Vagten har ledige pladser. Tilmeld dig direkte.");
            }
            if (!levelAllows(user, event)) {
                throw new Refusal(403, "Vagten kræver niveau " + levelTitle(str(event, "event_level_type")) + ".");
            }
            if (indexOfString(waiting, id) >= 0) {
                throw new Refusal(400, "Du står allerede på ventelisten.");
            }
            waiting.add(id);
            return ok("Du står nu på ventelisten.", eventView(event, user));
        }
        if ("remove".equals(r.text("action"))) {
            if (!removeString(waiting, id)) {
                throw new Refusal(400, "Du står ikke på ventelisten.");
            }
            return ok("Du er fjernet fra ventelisten.", eventView(event, user));
        }
        throw new Refusal(400, "Ukendt handling: " + r.text("action"));
    }

    private JsonObject myEvents(PortalRequest r) {
        JsonObject user = user(r.text("user_id"));
        JsonArray out = new JsonArray();
        if (parseInt(r.text("page"), 1) <= 1) {
            for (JsonObject event : events(str(user, "user_id"), null, csvSet(r.text("locations")))) {
                out.add(eventView(event, user));
            }
        }
        return ok(out.size() == 0 ? "Du har ingen vagter." : "Mine vagter", out);
    }

    private JsonObject participants(String eventId) {
        JsonObject event = need("events", "id", eventId, "Vagten findes ikke.");
        JsonArray people = new JsonArray();
        for (JsonElement row : event.getAsJsonArray("volunteers")) {
            JsonObject user = find("users", "user_id", str(row.getAsJsonObject(), "user_id"));
            if (user != null) {
                people.add(publicUser(user));
            }
        }
        JsonObject body = new JsonObject();
        body.add("participants", people);
        return ok("Deltagere", body);
    }

    private JsonObject teamMembers(PortalRequest r) {
        String leader = str(user(r.text("user_id")), "user_id");
        JsonArray members = new JsonArray();
        for (JsonElement element : list("members")) {
            if (str(element.getAsJsonObject(), "team_leader").equals(leader)) {
                JsonObject member = element.getAsJsonObject().deepCopy();
                member.remove("team_leader");
                members.add(member);
            }
        }
        return okMembers("Holdets medlemmer", members);
    }

    private JsonObject memberEvents(PortalRequest r) {
        String number = r.text("member_number");
        if (number.isEmpty()) {
            throw new Refusal(400, "Medlemsnummer mangler.");
        }
        JsonArray out = new JsonArray();
        JsonObject user = find("users", "member_number", number);
        if (user != null) {
            for (JsonObject event : events(str(user, "user_id"), null, csvSet(r.text("locations")))) {
                out.add(eventView(event, user));
            }
        }
        return okMembers("Medlemmets vagter", out);
    }

    /** Events sorted by date and time, of a volunteer (or all), on a date (or all), at the locations (or all). */
    private List<JsonObject> events(String volunteerId, String date, Set<String> locations) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : list("events")) {
            JsonObject event = element.getAsJsonObject();
            if ((volunteerId == null || volunteerRow(event, volunteerId) != null)
                    && (date == null || date.equals(str(event, "date")))
                    && (locations.isEmpty() || locations.contains(str(event, "location_id")))) {
                out.add(event);
            }
        }
        out.sort((a, b) -> (str(a, "date") + str(a, "from_time")).compareTo(str(b, "date") + str(b, "from_time")));
        return out;
    }

    private JsonObject eventView(JsonObject event, JsonObject user) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"id", "title", "description"}) {
            view.addProperty(key, str(event, key));
        }
        JsonObject location = find("locations", "id", str(event, "location_id"));
        view.addProperty("location", location == null ? "" : str(location, "title"));
        for (String key : new String[]{"date", "from_time", "end_time", "allowed_volunteers"}) {
            view.add(key, event.get(key)); // null when the event has none (an event without a date)
        }
        view.addProperty("v_count", String.valueOf(event.getAsJsonArray("volunteers").size()));
        view.addProperty("event_level_type", str(event, "event_level_type"));
        JsonObject row = volunteerRow(event, str(user, "user_id"));
        view.addProperty("event_join_status", row == null ? "0" : "1");
        view.addProperty("event_volunteer_id", row == null ? "" : str(row, "id"));
        return view;
    }

    /** What the user may do with the event, as the day screen's buttons read it. */
    private JsonObject levelView(JsonObject event, JsonObject user) {
        String id = str(user, "user_id");
        boolean joined = volunteerRow(event, id) != null;
        boolean full = isFull(event);
        boolean levelOk = levelAllows(user, event);
        boolean waiting = indexOfString(event.getAsJsonArray("waitinglist"), id) >= 0;
        boolean eligible = user.get("eligible").getAsBoolean();
        JsonObject level = new JsonObject();
        level.addProperty("leave_event", joined);
        level.addProperty("show_waitinglist", full && !joined && levelOk && eligible);
        level.addProperty("in_waitinglist", waiting);
        level.addProperty("event_full", full);
        level.addProperty("event_level_status_title", levelTitle(str(event, "event_level_type")));
        JsonObject join = new JsonObject();
        join.addProperty("status", !joined && !full && levelOk && eligible);
        join.addProperty("reason_type", joined ? "joined" : full ? "event_full" : !levelOk ? "user_level"
                : !eligible ? "not_eligible" : "");
        level.add("join", join);
        return level;
    }

    private static JsonObject volunteerRow(JsonObject event, String userId) {
        for (JsonElement row : event.getAsJsonArray("volunteers")) {
            if (str(row.getAsJsonObject(), "user_id").equals(userId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isFull(JsonObject event) {
        return event.getAsJsonArray("volunteers").size() >= parseInt(str(event, "allowed_volunteers"), 0);
    }

    private static boolean levelAllows(JsonObject user, JsonObject event) {
        return LEVELS.indexOf(str(user, "level")) >= LEVELS.indexOf(str(event, "event_level_type"));
    }

    private static String levelTitle(String level) {
        int index = LEVELS.indexOf(level);
        return index < 0 ? level : LEVEL_TITLES[index];
    }

    private void addVolunteer(JsonObject event, String userId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", newId());
        row.addProperty("user_id", userId);
        event.getAsJsonArray("volunteers").add(row);
        removeString(event.getAsJsonArray("waitinglist"), userId);
    }

    /** Takes the user off the event and its waiting list; a freed place goes to the first one waiting who still exists. */
    private void removeFromEvent(JsonObject event, String userId) {
        JsonObject row = volunteerRow(event, userId);
        removeString(event.getAsJsonArray("waitinglist"), userId);
        if (row == null) {
            return;
        }
        event.getAsJsonArray("volunteers").remove(row);
        JsonArray waiting = event.getAsJsonArray("waitinglist");
        while (!isFull(event) && waiting.size() > 0) {
            String next = waiting.remove(0).getAsString();
            if (find("users", "user_id", next) != null) {
                addVolunteer(event, next);
            }
        }
    }

    // ------------------------------------------------------------------ state helpers

    private JsonArray list(String key) {
        return state.getAsJsonArray(key);
    }

    private JsonObject find(String listKey, String field, String value) {
        for (JsonElement element : list(listKey)) {
            if (str(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject need(String listKey, String field, String value, String message) {
        JsonObject found = value.isEmpty() ? null : find(listKey, field, value);
        if (found == null) {
            throw new Refusal(404, message);
        }
        return found;
    }

    private JsonObject user(String userId) {
        return need("users", "user_id", userId, "Brugeren findes ikke.");
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement element : list("users")) {
            if (str(element.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user as the app reads it: no password or server-side fields, plus the profile key. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject view = user.deepCopy();
        for (String key : PRIVATE_USER_KEYS) {
            view.remove(key);
        }
        view.addProperty("ResponseAdditionalKey", user.get("profile_filled").getAsBoolean() ? "yes" : "no");
        return view;
    }

    /** A team leader: tl_role_ids holds the value of the field that eligibility_key names. */
    private static boolean isTeamLeader(JsonObject user) {
        String key = "memba_MemberPrimaryRoleId".equals(str(user, "eligibility_key"))
                ? "memba_MemberPrimaryRoleId" : "memba_MemberPrimaryTitleId";
        int type = parseInt(str(user, key), -1);
        for (JsonElement role : user.getAsJsonArray("tl_role_ids")) {
            if (role.getAsInt() == type) {
                return true;
            }
        }
        return false;
    }

    private String newId() {
        int next = state.get("next_id").getAsInt();
        state.addProperty("next_id", next + 1);
        return String.valueOf(next);
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Set<String> csvSet(String csv) {
        Set<String> out = new LinkedHashSet<>();
        for (String part : csv.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    private static int indexOfString(JsonArray array, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getAsString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean removeString(JsonArray array, String value) {
        int index = indexOfString(array, value);
        if (index >= 0) {
            array.remove(index);
        }
        return index >= 0;
    }
}
