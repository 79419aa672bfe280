/*
 * Routes each message to one ChannelManager per group, name and target, creating that channel
 * lazily from the factory registered for the group and name. Each new channel's sender is bound to
 * the shared Sender with its target, group and name, so its replies carry that address. Messages
 * for unregistered pairs are ignored, and unregisterChannel and close both close the channels they
 * drop.
 */
package de.DravaRen.tac.channel;

import de.DravaRen.common.tac.ITACManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

public class TACManager<T> implements ITACManager<T> {

    /**
     * Keys are Arrays.asList(group, name), and list equality makes equal pairs find the same
     * entry.
     */
    private final HashMap<List<String>, Function<T, ? extends ChannelManager>> factories = new HashMap<>();
    private final HashMap<List<String>, HashMap<T, ChannelManager>> channels = new HashMap<>();
    private final Sender<T> sender;

    public TACManager(Sender<T> sender) {
        this.sender = sender;
    }

    @Override
    public void registerChannel(String group, String name, Function<T, ? extends ChannelManager> channelFactory) {
        factories.put(Arrays.asList(group, name), channelFactory);
    }

    @Override
    public void unregisterChannel(String group, String name) {
        List<String> key = Arrays.asList(group, name);
        factories.remove(key);
        HashMap<T, ChannelManager> open = channels.remove(key);
        if (open != null) open.values().forEach(ChannelManager::close);
    }

    public void onMessage(T target, String group, String name, byte[] message) {
        List<String> key = Arrays.asList(group, name);
        Function<T, ? extends ChannelManager> factory = factories.get(key);
        if (factory == null) return;
        // Only a target's first message builds its channel. For example, two messages from "a" to
        // g:n reach the same channel.
        channels.computeIfAbsent(key, k -> new HashMap<>()).computeIfAbsent(target, t -> {
            ChannelManager channel = factory.apply(t);
            channel.sender = m -> sender.send(t, group, name, m);
            return channel;
        }).onMessage(message);
    }

    public void close(T target) {
        for (HashMap<T, ChannelManager> open : channels.values()) {
            ChannelManager channel = open.remove(target);
            if (channel != null) channel.close();
        }
    }

    public interface Sender<T> {
        void send(T target, String group, String name, byte[] message);
    }
}
