/*
 * Builds a new AdComponent from nine providers on each get call. The three options values are read
 * straight from the module object behind their providers, so no get is called for them. Tracker,
 * emitter and settings come from provide on concrete provider classes. Those six casts mean get
 * throws ClassCastException unless the factory is wired with exactly those provider classes.
 */
package app.core;

import android.content.Context;

public final class ModuleFactory implements InstanceFactory
{
	public final InstanceProvider<RenderOptions> renderOptionsProvider;
	public final InstanceProvider<AssetLoader> assetLoaderProvider;
	public final InstanceProvider<ImageLoader> imageLoaderProvider;
	public final InstanceProvider<Context> contextProvider;
	public final InstanceProvider<AdTracker> trackerProvider;
	public final InstanceProvider<AdEventEmitter> eventEmitterProvider;
	public final InstanceProvider<ResponseOptions> responseOptionsProvider;
	public final InstanceProvider<AdSettings> settingsProvider;
	public final InstanceProvider<RequestOptions> requestOptionsProvider;

	public ModuleFactory(InstanceProvider<RequestOptions> requestOptions, InstanceProvider<ResponseOptions> responseOptions, InstanceProvider<RenderOptions> renderOptions, InstanceProvider<AssetLoader> assetLoader, InstanceProvider<ImageLoader> imageLoader, InstanceProvider<Context> context, InstanceProvider<AdTracker> tracker, InstanceProvider<AdEventEmitter> eventEmitter, InstanceProvider<AdSettings> settings)
	{
		this.requestOptionsProvider = requestOptions;
		this.responseOptionsProvider = responseOptions;
		this.renderOptionsProvider = renderOptions;
		this.assetLoaderProvider = assetLoader;
		this.imageLoaderProvider = imageLoader;
		this.contextProvider = context;
		this.trackerProvider = tracker;
		this.eventEmitterProvider = eventEmitter;
		this.settingsProvider = settings;
	}

	public final Object get()
	{
		RequestOptions requestOptions = ((RequestOptionsProvider) requestOptionsProvider).module.requestOptions;

		ResponseOptions responseOptions = ((ResponseOptionsProvider) responseOptionsProvider).module.responseOptions;
		RenderOptions renderOptions = ((RenderOptionsProvider) renderOptionsProvider).module.renderOptions;
		// Asset loader, image loader and context use the generic get, so any InstanceProvider
		// works for these three.
		AssetLoader assetLoader = assetLoaderProvider.get();
		ImageLoader imageLoader = imageLoaderProvider.get();
		Context context = contextProvider.get();
		AdTracker tracker = ((AdTrackerProvider) trackerProvider).provide();
		AdEventEmitter eventEmitter = ((AdEventEmitterProvider) eventEmitterProvider).provide();
		AdSettings settings = ((AdSettingsProvider) settingsProvider).provide();
		// The arguments go in the same order as this factory's constructor parameters, not the
		// order in which the fields are declared.
		return new AdComponent(requestOptions, responseOptions, renderOptions, assetLoader, imageLoader, context, tracker, eventEmitter, settings);
	}
}
