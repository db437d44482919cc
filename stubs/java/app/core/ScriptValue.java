// Stand-in for the ads SDK's script value.
package app.core;

public class ScriptValue {
    public static final ScriptValue UNDEFINED = new ScriptValue();

    public String asString() {
        return null;
    }

    public double asNumber() {
        return 0;
    }
}
