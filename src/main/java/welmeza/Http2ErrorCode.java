/*
 * CANCEL has ordinal 3 but httpCode 8, so the numeric code must come from httpCode, never from
 * ordinal().
 */
package welmeza;

/**
 * HTTP/2 error codes (RFC 7540 section 7).
 */
public enum Http2ErrorCode {
    NO_ERROR(0),
    PROTOCOL_ERROR(1),
    INTERNAL_ERROR(2),
    CANCEL(8);

    public final int httpCode;

    Http2ErrorCode(int httpCode) {
        this.httpCode = httpCode;
    }
}
