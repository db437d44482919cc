/*
 * Shared stateless callback that treats the ad as a ComponentHolder, logs a line and makes that
 * component's view visible; a non-ComponentHolder ad throws ClassCastException.
 */
package app.core;

import android.view.View;

import java.util.Map;

public final class NativeAdPolicyOverlay implements AdCallback {

    public static final AdCallback INSTANCE = new NativeAdPolicyOverlay();

    @Override
    public final void apply(Object ad, Map payload) {
        ComponentHolder component = (ComponentHolder) ad;
        Logger.info("Show native ad policy validator overlay.");
        component.getView().setVisibility(View.VISIBLE);
    }

}
