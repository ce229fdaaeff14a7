// Part of the stand-in for the app's backend (see StandInServer.java).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The reply shapes the app parses. */
public class Replies {

    /** {"Code":1,"Message":message} with the message as JSON (object, array, number or text). */
    public static JsonObject ok(Object message) {
        return reply(1, StandInServer.GSON.toJsonTree(message));
    }

    /** {"Code":1,"Message":"<message as JSON text>"}: for the callers that parse Message again. */
    public static JsonObject okText(Object message) {
        return reply(1, StandInServer.GSON.toJsonTree(
                message instanceof String ? message : StandInServer.GSON.toJson(message)));
    }

    public static JsonObject fail(int code, String message) {
        return reply(code, StandInServer.GSON.toJsonTree(message));
    }

    private static JsonObject reply(int code, JsonElement message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", code);
        reply.add("Message", message);
        return reply;
    }

    /** An ASP.NET JSON date, as the app's DateUtil reads it. */
    public static String date(long millis) {
        return "/Date(" + millis + "+0800)/";
    }
}
