// Stand-in for the billing library's logger (same as AdLog).
package app.core;

public class BillingLog extends AdLog {
}
