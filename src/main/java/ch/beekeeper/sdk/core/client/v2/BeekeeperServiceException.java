package ch.beekeeper.sdk.core.client.v2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * A failed call to the Beekeeper API. Either the server answered with an HTTP error ({@link #getCode()}
 * holds the status, the message is the one the server sent when it sent one), or no answer came
 * back at all (no code; the cause tells why, e.g. NoInternetException or an IOException).
 */
public class BeekeeperServiceException extends Exception {

    private static final String[] ERROR_MESSAGE_KEYS = {"error", "message", "detail"};

    @Nullable
    private final Integer code;

    public BeekeeperServiceException(int code, @Nullable String message) {
        super(message != null && !message.isEmpty() ? message : "HTTP " + code);
        this.code = code;
    }

    public BeekeeperServiceException(@NonNull Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.getClass().getSimpleName(), cause);
        this.code = null;
    }

    /**
     * Builds the exception for an HTTP error answer. The message is taken from the error body when
     * it is JSON with an "error", "message" or "detail" text, else from the HTTP status line.
     */
    @NonNull
    public static BeekeeperServiceException fromHttpError(int code, @Nullable String httpMessage, @Nullable String errorBody) {
        String message = extractMessage(errorBody);
        return new BeekeeperServiceException(code, message != null ? message : httpMessage);
    }

    @Nullable
    private static String extractMessage(@Nullable String errorBody) {
        if (errorBody == null || errorBody.isEmpty()) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(errorBody);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject json = element.getAsJsonObject();
            for (String key : ERROR_MESSAGE_KEYS) {
                JsonElement value = json.get(key);
                if (value != null && value.isJsonPrimitive()) {
                    return value.getAsString();
                }
            }
            return null;
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    /**
     * HTTP status of the answer, null when the server did not answer.
     */
    @Nullable
    public Integer getCode() {
        return code;
    }

    public boolean isHttpError() {
        return code != null;
    }

    public boolean isBadRequest() {
        return hasCode(400);
    }

    /**
     * 401: the token was not accepted.
     */
    public boolean isAuthenticationError() {
        return hasCode(401);
    }

    public boolean isForbidden() {
        return hasCode(403);
    }

    public boolean isNotFoundError() {
        return hasCode(404);
    }

    public boolean isConflict() {
        return hasCode(409);
    }

    /**
     * Any 4xx answer: repeating the same request will fail again.
     */
    public boolean isClientErrorResponse() {
        return code != null && code >= 400 && code < 500;
    }

    public boolean isServerErrorResponse() {
        return code != null && code >= 500 && code < 600;
    }

    /**
     * True when this exception or one of its causes is of the given type.
     */
    public boolean isCausedBy(@NonNull KClass<? extends Throwable> type) {
        Class<? extends Throwable> javaType = JvmClassMappingKt.getJavaClass(type);
        Throwable current = this;
        while (current != null) {
            if (javaType.isInstance(current)) {
                return true;
            }
            if (current.getCause() == current) {
                return false;
            }
            current = current.getCause();
        }
        return false;
    }

    private boolean hasCode(int expected) {
        return code != null && code == expected;
    }
}
