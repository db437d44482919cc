package app.core;

public abstract class AbstractStatusBase extends BaseBinderStub implements StatusInterface
{
	public static final int FLAG_NONE = 0;

	/**
	 * Passes null to the binder base constructor.
	 */
	protected AbstractStatusBase()
	{
		super(null);
	}
}
