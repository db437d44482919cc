/*
 * ResponseException subtype built from an ErrorReason, whose getMessage just returns the parent's
 * message.
 */
package app.core;

public class ExceptionWithMessage extends ResponseException
{
	public ExceptionWithMessage(ErrorReason reason)
	{
		super(reason);
	}

	@Override
	public String getMessage()
	{
		return super.getMessage();
	}
}
