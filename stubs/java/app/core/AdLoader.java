// Stand-in for the ads SDK's ad loader (the policy config it carries).
package app.core;

public class AdLoader {
    public Object policyConfig;
}
