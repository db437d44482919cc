// Stand-in for protobuf-lite's raw message info.
package app.core;

public class RawMessageInfo {
    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
    }
}
