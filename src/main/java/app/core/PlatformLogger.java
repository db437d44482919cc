/*
 * Chooses a logger by runtime: DalvikLogger when java.vm.name equals Dalvik, ignoring case, and
 * JvmLogger otherwise, each named by the class's simple name.
 */
package app.core;

public abstract class PlatformLogger {
  public static PlatformLogger forClass(Class cls) {
    if (System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik")) {
      return new DalvikLogger(cls.getSimpleName());
    }
    return new JvmLogger(cls.getSimpleName());
  }

  public abstract void log(String message);
}
