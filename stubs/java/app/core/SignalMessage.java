// Stand-in for the ads SDK's signal message.
package app.core;

public class SignalMessage {
    public static void setFlagState(SignalMessage message, FlagState state) {
    }
}
