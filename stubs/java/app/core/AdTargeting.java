// Stand-in for the ads SDK's ad targeting.
package app.core;

public class AdTargeting {
}
