/*
 * Builds a PresenterBinding from a presenter and a view holder on each get call. The view holder
 * provider is cast to AdViewHolderProvider and asked through provide, so any other provider type
 * throws ClassCastException.
 */
package app.core;

public final class PresenterFactory implements InstanceFactory
{
	public final InstanceProvider<AdPresenter> presenterSource;
	public final InstanceProvider<AdViewHolder> viewStoreProvider;

	public PresenterFactory(InstanceProvider<AdPresenter> presenterSource, InstanceProvider<AdViewHolder> viewStoreProvider)
	{
		this.presenterSource = presenterSource;
		this.viewStoreProvider = viewStoreProvider;
	}

	public final Object get()
	{
		AdPresenter presenter = this.presenterSource.get();
		AdViewHolder viewStore = ((AdViewHolderProvider) this.viewStoreProvider).provide();
		return new PresenterBinding(presenter, viewStore);
	}
}
