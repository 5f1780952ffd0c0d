/*
 * Reads one RTSP response from a BufferedReader: first the status line, then header lines up to a
 * blank line, then a body of Content-Length characters. Each header line goes through
 * RtspHeader.parse and is stored in a map by name. The body is read in chunks until the declared
 * size is reached or the stream ends. If the status line does not match, nothing more is consumed:
 * statusCode stays 0 and headers and body stay null.
 */
package com.symelin.vievusolution.media.receiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RtspResponse {

    private RtspResponse() {
        super();
    }

    public static RtspResponse parse(BufferedReader input) throws IOException {
        RtspResponse response = new RtspResponse();
        // matches() needs the whole line to fit. "RTSP/1.0 200 OK" parses, but a multi-word reason
        // such as "Session Not Found" fails the match and leaves the rest of the response unread.
        Pattern pattern = Pattern.compile("RTSP/1.0 (\\d+) (\\w+)");
        Matcher matcher = pattern.matcher(input.readLine());
        if (matcher.matches()) {
            response.statusCode = Integer.parseInt(matcher.group(1));
            response.reason = matcher.group(2);
            // Headers and body are read for every status, so the next response starts at its own
            // status line; only a 200 keeps them.
            response.headers = new HashMap<String, RtspHeader>();
            String string;
            RtspHeader contentLength = null;
            // Headers end at the first empty line. A repeated header name keeps only the last
            // value, and lookups are case-sensitive except for Content-Length.
            while (!(string = input.readLine()).isEmpty()) {
                RtspHeader header = RtspHeader.parse(string);
                response.headers.put(header.getName(), header);
                if ("Content-Length".equalsIgnoreCase(header.getName())) {
                    contentLength = header;
                }
            }
            if (contentLength != null) {
                int size = Integer.parseInt(contentLength.getValue());
                StringBuilder content = new StringBuilder();
                char[] chunk = new char[1024];
                // Each read asks for at most 1024 chars. A size of 2500 takes reads of 1024, 1024
                // and 452 when each call fills its request, and an early end of stream leaves a
                // shorter body.
                int remaining = size;
                while (remaining > 0) {
                    int read = input.read(chunk, 0, Math.min(chunk.length, remaining));
                    if (read < 0) {
                        break;
                    }
                    content.append(chunk, 0, read);
                    remaining -= read;
                }
                response.body = content.toString();
            }
            if (response.statusCode != 200) {
                response.headers = null;
                response.body = null;
            }
        }
        return response;
    }

    private int statusCode;
    private String reason;
    private HashMap<String, RtspHeader> headers;
    private String body;

    public RtspHeader getHeader(String name) {
        // Returns null both when the header is absent and when the headers were dropped for a
        // non-200 or unmatched status line.
        return headers != null ? headers.get(name) : null;
    }

    public HashMap<String, RtspHeader> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RTSP/1.0 ").append(statusCode).append(' ').append(reason).append('\n');
        if (headers != null) {
            for (RtspHeader header : headers.values()) {
                builder.append(header).append('\n');
            }
        }
        // When body is null, append writes the text "null".
        builder.append(body);
        return builder.toString();
    }
}
