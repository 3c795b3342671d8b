// Stand-in for Fast Android Networking's ANError (com.androidnetworking), which the registry doesn't serve: why a request failed.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final String errorDetail;

    public ANError(String errorDetail, String message, Throwable cause) {
        super(message, cause);
        this.errorDetail = errorDetail;
    }

    /** "connectionError", "responseFromServerError" (HTTP status not 2xx) or "parseError" (body not a JSON object). */
    public String getErrorDetail() {
        return errorDetail;
    }
}
