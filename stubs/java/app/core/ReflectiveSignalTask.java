// Stand-in for the ads SDK's signal task that calls a method by reflection.
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectiveSignalTask {
    public Method method;
    public final SignalEnvironment environment;
    public MessageBuilder builder;

    public ReflectiveSignalTask(SignalEnvironment environment, String className, String methodName, ClientSignals signals, int index, int id) {
        this.environment = environment;
    }

    public abstract void applyFlag() throws IllegalAccessException, InvocationTargetException;
}
