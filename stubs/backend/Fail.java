/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): a refused
 * request. Handlers throw it; Router turns it into the answer the endpoint's wrapper calls for.
 */
package backend;

/**
 * A refusal with the wrapper's code, the status word and the message (BaseResponse sub_msg,
 * ApiDataResult msg). httpStatus is used only by endpoints read without a wrapper, whose callers
 * learn of a failure from the HTTP status alone.
 */
public class Fail extends RuntimeException {

    public static final String NOT_LOGGED_IN = "20001";
    public static final String UNAVAILABLE = "20000";
    public static final String MISSING_PARAM = "40001";
    public static final String INVALID_PARAM = "40002";
    public static final String BUSINESS_FAILED = "40004";

    public final String code;
    public final String status;
    public final int httpStatus;

    public Fail(String code, String status, String message, int httpStatus) {
        super(message);
        this.code = code;
        this.status = status;
        this.httpStatus = httpStatus;
    }

    /**
     * No token, or one that belongs to no session.
     */
    public static Fail notLoggedIn() {
        return new Fail(NOT_LOGGED_IN, "NOT_LOGGED_IN", "请先登录", 401);
    }

    public static Fail missing(String param) {
        return new Fail(MISSING_PARAM, "MISSING_PARAM", "缺少参数 " + param, 400);
    }

    public static Fail invalid(String message) {
        return new Fail(INVALID_PARAM, "INVALID_PARAM", message, 400);
    }

    /**
     * The request is well formed but the state does not allow it (wrong code, already paid...).
     */
    public static Fail refused(String message) {
        return new Fail(BUSINESS_FAILED, "BUSINESS_FAILED", message, 409);
    }

    public static Fail notFound(String message) {
        return new Fail(BUSINESS_FAILED, "NOT_FOUND", message, 404);
    }

    /**
     * A service the stand-in does not rebuild (third-party sign-in, payment providers).
     */
    public static Fail unavailable(String message) {
        return new Fail(UNAVAILABLE, "UNAVAILABLE", message, 501);
    }
}
