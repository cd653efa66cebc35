/*
 * Concrete builder that passes the message default instance to MessageBuilderBase.
 */
package app.core;

public final class MessageLiteBuilder extends MessageBuilderBase {
    public MessageLiteBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
