/*
 * Contract for registering and unregistering channel factories by group and name, each factory
 * building a ChannelManager from a T.
 */
package de.DravaRen.common.tac;

import de.DravaRen.tac.channel.ChannelManager;

import java.util.function.Function;

public interface ITACManager<T> {

    void registerChannel(String group, String name, Function<T, ? extends ChannelManager> channelFactory);

    void unregisterChannel(String group, String name);
}
