/*
 * Async step that passes on the stored future when the incoming value is non-null. Otherwise it
 * returns a failed future that carries an InternalAdException.
 */
package app.core;

public final class RequiredValueChecker implements AsyncTransform
{
	public final FutureResult pendingResult;

	public RequiredValueChecker(FutureResult future)
	{
		this.pendingResult = future;
	}

	@Override
	public final FutureResult apply(Object value)
	{
		FutureResult result;
		if (value != null)
		{
			result = this.pendingResult;
		}
		else
		{
			InternalAdException error = new InternalAdException(1, "Retrieve required value in native ad response failed.");
			result = new FailedFuture(error);
		}
		return result;
	}
}
