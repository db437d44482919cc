// Stand-in for the ads SDK's custom event mediation adapter.
package com.google.ads.mediation.customevent;

public class CustomEventAdapter {
}
