// Stand-in for the ads SDK's basic ad request options.
package app.core;

import android.os.Bundle;

public abstract class BasicAdRequestOptions implements AdRequestOptions {
    public String adUnit;
    public Bundle extras;
}
