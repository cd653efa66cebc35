/*
 * Continuation that also creates a Joiner for a listener, registers a mapper and accepts sent
 * values.
 */
package app.core;

public interface ChannelSink extends Continuation {

    Joiner createChannel(AvatarSelectListener listener);

    void register(Mapper2 mapper2);

    void send(Object obj);
}
