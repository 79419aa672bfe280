/*
 * Error codes numbered in creation order and found by id through a static map. Each constructor
 * call takes the next counter value and registers itself. getName finds the static field holding
 * the instance by reflection and caches that field's name. toJson serializes whatever JSON the
 * given formatter builds.
 */
package de.DravaRen.tac.error;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.Function;

public class ErrorObject {

    private static int count = 0;
    private static final Gson GSON = new GsonBuilder().create();

    // must be initialized before the constants below, the constructor registers into it
    private static final HashMap<Integer, ErrorObject> map = new HashMap<>();

    /**
     * Static initializers run in textual order, so these get ids 0, 1 and 2, and getHex on id 2
     * gives 0x2.
     */
    public static final ErrorObject INVALID_REQUEST = new ErrorObject();
    public static final ErrorObject INSECURE_REQUEST = new ErrorObject();
    public static final ErrorObject CRYPTO_EXCEPTION = new ErrorObject();

    private final int id;

    private String name = null;

    public ErrorObject() {
        this.id = count;
        count++;
        map.put(id, this);
    }

    public int getId() {
        return id;
    }

    public String getHex() {
        return "0x" + Integer.toHexString(id);
    }

    public String getName() {
        if(name != null) return name;
        // Instance fields make f.get(null) throw, which is swallowed, so only static fields can
        // match this instance.
        for (Field f : ErrorObject.class.getDeclaredFields()) {
            try {
                if (f.get(null) == this) return name = f.getName();
            } catch (Exception ignored) {

            }
        }
        // Not cached, so instances held by no static field repeat the scan on each call.
        return "UNKNOWN";
    }

    public String toJson(Function<ErrorObject, JsonObject> formatter) {
        return GSON.toJson(formatter.apply(this));
    }

    /**
     * Returns null for an id that was never assigned.
     */
    public static ErrorObject byId(int id) {
        return map.get(id);
    }

}
