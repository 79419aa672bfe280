/*
 * Base for a channel that takes raw byte messages through onMessage and answers through a sender
 * callback while holding its own encryption state. Subclasses share one Gson instance, a test
 * message and an error formatter, and close puts state back to 0 and drops the key, id and both
 * transformers.
 */
package de.DravaRen.tac.channel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import de.DravaRen.tac.encryption.TACDecrypter;
import de.DravaRen.tac.encryption.TACEncrypter;
import de.DravaRen.tac.error.ErrorObject;

import java.util.function.Consumer;
import java.util.function.Function;

public abstract class ChannelManager {

    protected int state = 0;
    /**
     * state starts at 0 and close resets it to 0; this constant is the value 2 among those states.
     */
    protected static final int CRYPTED_STATE = 2;
    protected static final Gson GSON = new GsonBuilder().create();
    protected static final String TEST_MESSAGE = "It's Encrypted!";
    /**
     * Builds raw error JSON whose data is the numeric id, so an error with id 1 yields mode raw,
     * type error, data 1.
     */
    protected static final Function<ErrorObject, JsonObject> error_formatter = (error) -> {
        JsonObject obj = new JsonObject();
        obj.addProperty("mode", "raw");
        obj.addProperty("type", "error");
        obj.addProperty("data", error.getId());
        return obj;
    };
    protected byte[] encryptionKey = null;
    protected String encryptionId = null;
    protected TACEncrypter encrypter;
    protected TACDecrypter decrypter;
    /**
     * sendMessage calls this directly, so it has to be set from this package before any send.
     */
    Consumer<byte[]> sender;

    public abstract void onMessage(byte[] message);

    protected final void sendMessage(byte[] message) {
        sender.accept(message);
    }

    public void close() {
        this.state = 0;
        this.encryptionId = null;
        this.encryptionKey = null;
        this.encrypter = null;
        this.decrypter = null;
    }

}
