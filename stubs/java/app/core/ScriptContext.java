// Stand-in for the ads SDK's script context.
package app.core;

public interface ScriptContext {
    ScriptValue evaluate(ScriptValue value);
}
