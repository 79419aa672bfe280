/*
 * Runs a TACManager from the command line. The first argument is the key, and every further
 * argument is delivered as a message from target "client" to the channel example:echo. EchoChannel
 * answers with the message encrypted under the key, or with the INVALID_REQUEST error JSON when
 * the message is empty. The sender lambda prints each answer, and close then shuts the client's
 * channel.
 */
import de.DravaRen.tac.channel.ChannelManager;
import de.DravaRen.tac.channel.TACManager;
import de.DravaRen.tac.encryption.TACDecrypter;
import de.DravaRen.tac.encryption.TACEncrypter;
import de.DravaRen.tac.error.ErrorObject;

import java.util.Arrays;

public class Example {

    public static void main(String[] args) {
        // At least one argument is needed. The same key bytes feed both the channel and the
        // printing decrypter, so the printed text matches the input.
        byte[] key = args[0].getBytes();
        // stands in for a real transport: prints raw JSON as it is, other answers as bytes and decrypted
        TACManager<String> manager = new TACManager<>((target, group, name, message) -> {
            String text = new String(message);
            System.out.println(target + " " + group + ":" + name + " " + (text.startsWith("{\"mode\":\"raw\"") ? text
                    : Arrays.toString(message) + " = " + new String(new TACDecrypter(key).transform(message))));
        });
        manager.registerChannel("example", "echo", target -> new EchoChannel(key));
        for (int i = 1; i < args.length; i++) {
            manager.onMessage("client", "example", "echo", args[i].getBytes());
        }
        manager.close("client");
    }

    static class EchoChannel extends ChannelManager {

        EchoChannel(byte[] key) {
            this.encryptionKey = key;
            this.encrypter = new TACEncrypter(key);
            this.decrypter = new TACDecrypter(key);
            this.state = CRYPTED_STATE;
        }

        @Override
        public void onMessage(byte[] message) {
            if (message.length == 0) {
                sendMessage(ErrorObject.INVALID_REQUEST.toJson(error_formatter).getBytes());
            } else {
                sendMessage(encrypter.transform(message));
            }
        }
    }
}
