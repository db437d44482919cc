// Stand-in for protobuf-lite's generated message base.
package app.core;

public abstract class BaseMessage<M extends BaseMessage<M, B>, B> {
    public static void registerDefaultInstance(Class<?> type, Object defaultInstance) {
    }

    /**
     * Always null here; protobuf's parseFrom parses the bytes or throws.
     */
    public static <M extends BaseMessage<M, ?>> M parseFrom(M defaultInstance, ByteString data, ExtensionRegistry registry) {
        return null;
    }

    public abstract Object dispatch(int methodId, Object firstArg, Object secondArg);
}
