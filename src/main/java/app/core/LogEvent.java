/*
 * Holds one logged event as seven final values read through EventBase's getters, with equality
 * based on those values. The constructor is private, so instances are made only inside this class;
 * the nested Builder keeps the same fields as nullable, boxed slots. equals accepts any EventBase,
 * so a LogEvent can equal another EventBase implementation that carries the same values, and
 * hashCode hashes the same seven values so that equal LogEvents hash alike.
 */
package app.core;

import java.util.Arrays;

public final class LogEvent extends EventBase {
  public final long eventTimeMs;
  public final Integer eventCode;
  public final long eventUptimeMs;
  public final byte[] sourceExtension;
  public final String sourceExtensionJsonProto3;
  public final long timezoneOffsetSeconds;
  public final NetworkInfo networkConnectionInfo;

  private LogEvent(
      final long eventTimeMs,
      final Integer eventCode,
      final long eventUptimeMs,
      final byte[] sourceExtension,
      final String sourceExtensionJsonProto3,
      final long timezoneOffsetSeconds,
      final NetworkInfo networkConnectionInfo) {
    this.eventTimeMs = eventTimeMs;
    this.eventCode = eventCode;
    this.eventUptimeMs = eventUptimeMs;
    this.sourceExtension = sourceExtension;
    this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
    this.timezoneOffsetSeconds = timezoneOffsetSeconds;
    this.networkConnectionInfo = networkConnectionInfo;
  }

  @Override
  public long getEventTimeMs() {
    return eventTimeMs;
  }

  @Override
  public Integer getEventCode() {
    return eventCode;
  }

  @Override
  public long getEventUptimeMs() {
    return eventUptimeMs;
  }

  @Override
  public byte[] getSourceExtension() {
    return sourceExtension;
  }

  @Override
  public String getSourceExtensionJsonProto3() {
    return sourceExtensionJsonProto3;
  }

  @Override
  public long getTimezoneOffsetSeconds() {
    return timezoneOffsetSeconds;
  }

  @Override
  public NetworkInfo getNetworkConnectionInfo() {
    return networkConnectionInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, but reads sourceExtension straight from the
    // field when the other is also a LogEvent; Arrays.equals matches byte arrays by content, so
    // two distinct arrays {1,2} and {1,2} count as equal, as do two null arrays.
    if (o instanceof EventBase) {
      EventBase that = (EventBase) o;
      return this.eventTimeMs == that.getEventTimeMs()
          && (this.eventCode == null
              ? that.getEventCode() == null
              : this.eventCode.equals(that.getEventCode()))
          && this.eventUptimeMs == that.getEventUptimeMs()
          && Arrays.equals(this.sourceExtension,
              (o instanceof LogEvent) ? ((LogEvent) o).sourceExtension : that.getSourceExtension())
          && (this.sourceExtensionJsonProto3 == null
              ? that.getSourceExtensionJsonProto3() == null
              : this.sourceExtensionJsonProto3.equals(that.getSourceExtensionJsonProto3()))
          && this.timezoneOffsetSeconds == that.getTimezoneOffsetSeconds()
          && (this.networkConnectionInfo == null
              ? that.getNetworkConnectionInfo() == null
              : this.networkConnectionInfo.equals(that.getNetworkConnectionInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, with null objects adding 0. Each long is folded to 32 bits by XORing its
    // high half into its low half: for eventTimeMs = 4294967301 (2^32 + 5), the shift gives 1, 1
    // XOR 4294967301 = 4294967300, and the int cast keeps the low 32 bits, giving 4.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((eventTimeMs >>> 32) ^ eventTimeMs);
    h$ *= 1000003;
    h$ ^= (eventCode == null) ? 0 : eventCode.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((eventUptimeMs >>> 32) ^ eventUptimeMs);
    h$ *= 1000003;
    // Arrays.hashCode hashes content, matching the content comparison in equals.
    h$ ^= Arrays.hashCode(sourceExtension);
    h$ *= 1000003;
    h$ ^= (sourceExtensionJsonProto3 == null) ? 0 : sourceExtensionJsonProto3.hashCode();
    h$ *= 1000003;
    h$ ^= ((int) ((timezoneOffsetSeconds >>> 32) ^ timezoneOffsetSeconds));
    h$ *= 1000003;
    h$ ^= (networkConnectionInfo == null) ? 0 : networkConnectionInfo.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the byte array's elements instead of the array's identity.
    return "LogEvent{"
        + "eventTimeMs=" + eventTimeMs
        + ", eventCode=" + eventCode
        + ", eventUptimeMs=" + eventUptimeMs
        + ", sourceExtension=" + Arrays.toString(sourceExtension)
        + ", sourceExtensionJsonProto3=" + sourceExtensionJsonProto3
        + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds
        + ", networkConnectionInfo=" + networkConnectionInfo
        + "}";
  }

  /**
   * Boxed Long fields let each value stay null until set, so a caller can tell an unset time or
   * offset apart from zero.
   */
  public static final class Builder extends EventBase.EventBuilder {
    public Long eventTimeMs;
    public Integer eventCode;
    public Long eventUptimeMs;
    public byte[] sourceExtension;
    public String sourceExtensionJsonProto3;
    public Long timezoneOffsetSeconds;
    public NetworkInfo networkConnectionInfo;

  }
}
