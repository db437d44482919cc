/*
 * Mediation listener whose constructor takes an adapter and options but keeps neither.
 */
package app.core;

import com.google.ads.mediation.customevent.CustomEventAdapter;

public final class CustomEventListener implements MediationListener {
  public CustomEventListener(
      CustomEventAdapter customEventAdapter, EventOptions options) {
  }
}
