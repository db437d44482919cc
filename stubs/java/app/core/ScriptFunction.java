// Stand-in for the ads SDK's script function.
package app.core;

import java.util.List;

public class ScriptFunction {
    public ScriptFunction(String name) {
    }

    public ScriptValue execute(ScriptContext context, List<ScriptValue> arguments) {
        return ScriptValue.UNDEFINED;
    }
}
