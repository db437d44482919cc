/*
 * Context wrapper created with no base context; its static unwrap turns any context into either a
 * wrapper's base context or an application context.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

public final class AppContextWrapper extends ContextWrapper {
  // A wrapper yields its base context; any other context yields its application context if it has one
  public static Context unwrap(Context context) {
    if (context instanceof AppContextWrapper) {
      return ((AppContextWrapper) context).getBaseContext();
    } else {
      Context appContext = context.getApplicationContext();
      return appContext == null ? context : appContext;
    }
  }

  protected AppContextWrapper() {
    // ContextWrapper is given a null base, so getBaseContext returns null until a base context is
    // attached.
    super(null);
  }

  @Override
  public Context getApplicationContext() {
    throw null;
  }

  @Override
  public synchronized String getPackageName() {
    throw null;
  }

  @Override
  public synchronized ApplicationInfo getApplicationInfo() {
    throw null;
  }

  @Override
  public synchronized String getPackageResourcePath() {
    throw null;
  }

  @Override
  public synchronized void startActivity(Intent intent) {
    throw null;
  }
}
