/*
 * Builds the request body in memory on each getBody call: text parts first, in the params map's
 * iteration order, then file parts, then the closing delimiter. The same boundary string goes into
 * the content type and into every delimiter, which is how the server splits the parts. Subclasses
 * supply the parts by overriding getParams and getByteData.
 */
package com.zenvevan.taxi.client.http.multipart;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Sends a multipart/form-data body: one text part per getParams() entry and one file part per
 * getByteData() entry. The raw NetworkResponse goes to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Multipart framing uses CRLF line ends, and a bare LF would not follow the format.
     */
    private static final String LINE_END = "\r\n";

    /**
     * Fixed for the life of this request, so getBodyContentType and getBody agree; it is "volley-"
     * followed by the epoch milliseconds.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * File parts keyed by field name; null (the default) sends none.
     */
    protected Map<String, DataPart> getByteData() {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Volley's default getParams returns null, which skips the text parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // For key "x" and value "1" with UTF-8, this writes the delimiter line, the
                    // disposition line with name="x", the text/plain header, a blank line, then
                    // "1" and CRLF.
                    write(bos, "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + "Content-Type: text/plain; charset=" + getParamsEncoding() + LINE_END + LINE_END
                            + entry.getValue() + LINE_END);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(bos, "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END
                            + "Content-Type: " + part.getType() + LINE_END + LINE_END);
                    // File bytes are written raw, without the params encoding, and content must be
                    // non-null.
                    bos.write(part.getContent(), 0, part.getContent().length);
                    write(bos, LINE_END);
                }
            }
            // With no text or file parts, the body is only this closing line.
            write(bos, "--" + boundary + "--" + LINE_END);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private void write(ByteArrayOutputStream bos, String text) throws UnsupportedEncodingException {
        // Boundary, headers and text values are all encoded in getParamsEncoding, which is UTF-8
        // unless overridden.
        byte[] bytes = text.getBytes(getParamsEncoding());
        bos.write(bytes, 0, bytes.length);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The raw response goes through unparsed, and only the cache headers are read.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // With a null listener, a successful response is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * One file part: its file name, bytes and MIME type.
     */
    public static class DataPart {
        private String fileName;
        private byte[] content;
        private String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
