/*
 * Abstract base for StatusInterface implementations that always constructs its BinderStub parent
 * with a null argument.
 */
package app.core;

public abstract class AbstractStatusBase extends BinderStub implements StatusInterface
{
	public static final int FLAG_NONE = 0;

	protected AbstractStatusBase()
	{
		super(null);
	}
}
