// Stand-in replacement of the app's REST backend (loopback test server): a failed request. The
// server answers it with its status (400, or 401 for a missing or unknown token) and
// {"message": "..."}.
package backend;

public class ApiError extends Exception {
    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }

    public static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    public static ApiError unauthorized() {
        return new ApiError(401, "Unauthenticated. Please log in again.");
    }
}
