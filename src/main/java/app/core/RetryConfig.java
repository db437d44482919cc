/*
 * Mutable holder for a retry count that starts at two.
 */
package app.core;

public final class RetryConfig
{
	public int maxRetries = 2;
}
