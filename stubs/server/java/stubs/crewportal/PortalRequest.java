/*
 * Part of a small replacement of the crew-portal REST server, for tests and local runs of the app
 * (see CrewPortalServer). One parsed request: its decoded path, its query and form or multipart
 * fields (repeated names kept in order) and its uploaded files.
 */
package stubs.crewportal;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartReader;
import okio.Okio;

final class PortalRequest {

    /** A file part of a multipart body. */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** The decoded path without its leading and trailing "/", e.g. "Crew/Login". */
    final String path;
    /** The decoded path segments. */
    final List<String> segments = new ArrayList<>();
    final Map<String, List<String>> fields = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    final String authorization;

    PortalRequest(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawPath();
        StringBuilder joined = new StringBuilder();
        for (String segment : raw.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            segments.add(decode(segment.replace("+", "%2B")));
            joined.append(joined.length() == 0 ? "" : "/").append(segments.get(segments.size() - 1));
        }
        path = joined.toString();
        authorization = exchange.getRequestHeaders().getFirst("Authorization");
        readForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            readMultipart(exchange.getRequestBody(), boundary(type));
        } else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        }
    }

    /** The first value of a field, trimmed, or "" when it is absent. */
    String text(String name) {
        List<String> values = fields.get(name);
        return values == null ? "" : values.get(0).trim();
    }

    boolean has(String name) {
        return fields.containsKey(name);
    }

    /** Every value of a field, e.g. the repeated "jobtype[]". */
    List<String> all(String name) {
        List<String> values = fields.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    /** Every non-empty value of the fields whose names start with the prefix ("jobweeks[]", "jobweeks[0]"...). */
    List<String> allStartingWith(String prefix) {
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            if (field.getKey().startsWith(prefix)) {
                for (String value : field.getValue()) {
                    if (!value.trim().isEmpty()) {
                        values.add(value.trim());
                    }
                }
            }
        }
        return values;
    }

    private void add(String name, String value) {
        List<String> values = fields.get(name);
        if (values == null) {
            values = new ArrayList<>();
            fields.put(name, values);
        }
        values.add(value);
    }

    private void readForm(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void readMultipart(InputStream body, String boundary) throws IOException {
        MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(body)), boundary);
        try {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                String name = dispositionValue(disposition, "name");
                String filename = dispositionValue(disposition, "filename");
                byte[] bytes = part.body().readByteArray();
                if (name == null) {
                    continue;
                }
                if (filename != null) {
                    files.put(name, new Upload(filename, bytes));
                } else {
                    add(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        } finally {
            reader.close();
        }
    }

    private static String boundary(String contentType) throws IOException {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            throw new IOException("multipart body without a boundary");
        }
        return m.group(1);
    }

    private static String dispositionValue(String disposition, String key) {
        if (disposition == null) {
            return null;
        }
        Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(disposition);
        return m.find() ? m.group(1) : null;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
