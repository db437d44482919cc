/*
 * Declares a payload source whose subclasses build a CreatedPayload from input and a
 * RequestBuilder, and expose their future and settings.
 */
package app.core;

public abstract class AbstractPayloadFactory implements PayloadSource<Payload> {
  public abstract CreatedPayload create(PayloadInput payload, RequestBuilder requestBuilder);
  @Override
  public abstract FutureResult<Payload> getFuture();
  public abstract Settings getSettings();
}
