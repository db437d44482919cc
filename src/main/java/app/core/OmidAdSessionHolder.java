/*
 * Holds a partner, an overlay manager and an OMID session for one ad. createView wraps the
 * context. attachAdView unwraps the given view; only when it is a ViewGroup that the overlay
 * manager accepts does it schedule an OverlayTask on the partner's executor and return true.
 * Starting, finishing and event calls go to omidSession, each skipped when it is null, with finish
 * and events made under the session's lock.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

public final class OmidAdSessionHolder extends AdSessionBase {
  public final Partner partner;
  public AdOverlayManager viewabilityChecker;
  public OmidSession omidSession;
  public final Context context;

  public OmidAdSessionHolder(
      Context context,
      Partner partner,
      AdOverlayManager viewabilityChecker,
      OmidSession omidSession) {
    this.context = context;
    this.partner = partner;
    this.viewabilityChecker = viewabilityChecker;
    this.omidSession = omidSession;
  }

  @Override
  public BinderConverter createView() {
    return new ObjectWrapper<>(context);
  }

  @Override
  public boolean attachAdView(BinderConverter adWebView) {
    Object container = ObjectWrapper.unwrap(adWebView);
    if (!(container instanceof ViewGroup)) {
      return false;
    }

    // Returns false without scheduling anything when there is no overlay manager or when it
    // refuses the view.
    if (viewabilityChecker == null
        || !viewabilityChecker.attachView((ViewGroup) container, true)) {
      return false;
    }

    partner.getExecutor().execute(new OverlayTask(this));

    return true;
  }

  @Override
  public String getSessionVersion() {
    return partner.getVersion();
  }

  public void startSession() {
    String partnerName;
    // The partner name is read under the partner's lock.
    synchronized (partner) {
      partnerName = partner.partnerName;
    }
    // The exact name "Google" is refused with a warning, and no session is created.
    if ("Google".equals(partnerName)) {
      Logger.warn("Illegal argument specified for omid partner name.");
      return;
    }
    if (omidSession != null) {
      omidSession.createSession(partnerName, false);
    }
  }

  public void endSession() {
    if (omidSession != null) {
      synchronized (omidSession) {
        // An already-closed session is not finished a second time.
        if (!omidSession.closed) {
          omidSession.adSession.finish();
        }
      }
    }
  }

  public void sendAdEvent(String eventType) {
    if (omidSession != null) {
      synchronized (omidSession) {
        omidSession.adSession.sendEvent(eventType);
      }
    }
  }
}
