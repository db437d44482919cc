/*
 * Marker interface over IInterface that adds no methods of its own.
 */
package app.core;

import android.os.IInterface;

public interface ClientInterface extends IInterface {
}
