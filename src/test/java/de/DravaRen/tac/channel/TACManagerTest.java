/*
 * Checks TACManager with an EchoChannel that sends back each message, or the INVALID_REQUEST error
 * JSON for an empty one, recording every reply as "target group:name text". The setup registers
 * g:n and sends four messages. The tests then check the replies and what close and
 * unregisterChannel do to open channels.
 */
package de.DravaRen.tac.channel;

import de.DravaRen.tac.encryption.TACDecrypter;
import de.DravaRen.tac.encryption.TACEncrypter;
import de.DravaRen.tac.error.ErrorObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.*;

public class TACManagerTest {

    static class EchoChannel extends ChannelManager {

        EchoChannel() {
            this.encryptionKey = new byte[]{1};
            this.encrypter = new TACEncrypter(encryptionKey);
            this.decrypter = new TACDecrypter(encryptionKey);
            this.state = CRYPTED_STATE;
        }

        @Override
        public void onMessage(byte[] message) {
            sendMessage(message.length == 0 ? ErrorObject.INVALID_REQUEST.toJson(error_formatter).getBytes() : message);
        }
    }

    private final List<String> sent = new ArrayList<>();
    private final HashMap<String, ChannelManager> made = new HashMap<>();
    private final TACManager<String> manager = new TACManager<>(
            (target, group, name, message) -> sent.add(target + " " + group + ":" + name + " " + new String(message)));

    @Before
    public void register() {
        manager.registerChannel("g", "n", target -> {
            // assertNull fails if the factory is asked twice for the same target, so this proves a
            // channel is built only once per target.
            assertNull(made.put(target, new EchoChannel()));
            return made.get(target);
        });
        manager.onMessage("a", "g", "n", "one".getBytes());
        manager.onMessage("b", "g", "n", "two".getBytes());
        manager.onMessage("a", "g", "n", new byte[0]);
        // No factory is registered for g:other, so this message gets no reply.
        manager.onMessage("a", "g", "other", "lost".getBytes());
    }

    @Test
    public void eachTargetGetsItsOwnChannelThatAnswersIt() {
        assertEquals(Arrays.asList("a g:n one", "b g:n two",
                "a g:n {\"mode\":\"raw\",\"type\":\"error\",\"data\":0}"), sent);
    }

    @Test
    public void closeAndUnregisterCloseOpenChannels() {
        ChannelManager first = made.remove("a");
        manager.close("a");
        assertClosed(first);
        assertEquals(ChannelManager.CRYPTED_STATE, made.get("b").state);
        // Target a was closed, so a new channel is built here. The earlier made.remove keeps the
        // factory's assertNull from failing.
        manager.onMessage("a", "g", "n", "three".getBytes());
        manager.unregisterChannel("g", "n");
        // This message is dropped because the factory is gone, so the last reply stays "three".
        manager.onMessage("a", "g", "n", "four".getBytes());
        assertEquals("a g:n three", sent.get(sent.size() - 1));
        assertClosed(made.get("a"));
        assertClosed(made.get("b"));
    }

    private static void assertClosed(ChannelManager channel) {
        // A closed channel has state 0 and no key, encrypter or decrypter.
        assertEquals(0, channel.state);
        assertNull(channel.encryptionKey);
        assertNull(channel.encrypter);
        assertNull(channel.decrypter);
    }
}
