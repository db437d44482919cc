// Stand-in for the Play Billing library's SkuDetails; the stand-in billing never lists any.
package com.android.billingclient.api;

public class SkuDetails {
}
