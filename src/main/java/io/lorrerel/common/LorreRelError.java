/*
 * Carries an integer error code and a message, and renders them either as a JSON object with code
 * and message keys through toJson or as readable text through toString.
 */
package io.lorrerel.common;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelError {
    /** A store purchase could not be started or completed. */
    public static final int ERROR_PURCHASE = 5000;

    int code;
    String message;

    public LorreRelError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            LorrerelLog.logError("userinfo toJSONString fail!", e);
        }
        // If a put throws, the failure is logged and the object is still serialized with whatever
        // keys were added before it.
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "LorreRelError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
