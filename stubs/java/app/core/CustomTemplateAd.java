// Stand-in for the ads SDK's custom template ad.
package app.core;

public class CustomTemplateAd {
}
