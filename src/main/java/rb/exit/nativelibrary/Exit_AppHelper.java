/*
 * Declares an Application subclass that adds no behavior of its own.
 */
package rb.exit.nativelibrary;

import android.app.Application;

public class Exit_AppHelper extends Application {}
