/*
 * Factory that asks its provider for an AdRequestInfo on each get call and wraps it in a new
 * AdRequestInfoHolder.
 */
package app.core;

public final class AdRequestInfoHolderFactory implements InstanceFactory
{
	public final InstanceProvider<AdRequestInfo> requestInfoProvider;

	public AdRequestInfoHolderFactory(InstanceProvider<AdRequestInfo> requestInfoProvider)
	{
		this.requestInfoProvider = requestInfoProvider;
	}

	public final Object get()
	{
		AdRequestInfo requestInfo = requestInfoProvider.get();
		return new AdRequestInfoHolder(requestInfo);
	}
}
