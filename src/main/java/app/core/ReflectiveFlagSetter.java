/*
 * Defines one reflective signal task. The superclass receives the environment, two encoded
 * strings, the loader and two numbers. applyFlag invokes the inherited method with the app context
 * and records its boolean result as a flag state in the signal message builder.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveFlagSetter extends ReflectiveSignalTask {
  public ReflectiveFlagSetter(SignalEnvironment environment, ClientSignals loader, int i) {
    super(
      environment,
      "J5+/Yv+DORzfXYmLmfpwZ7m0NDrN6TeCSyl+cPylEzbqtpvEhJ6xrGlUtBFU3/z1",
      "Yqf2i3Vb0gxdMGchHOFN+MKx/oIzrAjebUVZwCo/YRY=",
      loader,
      i,
      76
    );
  }

  @Override
  public final void applyFlag() throws IllegalAccessException, InvocationTargetException {
    // The receiver is null, so the target must be static; a null return throws
    // NullPointerException on unboxing.
    boolean isFlagEnabled = ((Boolean) method.invoke(null, environment.appContext)).booleanValue();
    MessageBuilder signalBuilder = this.builder;
    FlagState state = isFlagEnabled ? FlagState.ENUM_TRUE : FlagState.ENUM_FALSE;
    if (signalBuilder.isBuilt) {
      signalBuilder.copyOnWrite();
      signalBuilder.isBuilt = false;
    }
    SignalMessage.setFlagState((SignalMessage) signalBuilder.instance, state);
  }
}
