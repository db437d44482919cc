/*
 * Holds the ad collaborators it is given and does two view jobs: it places a policy-validator
 * overlay window over an ad, and it moves a held ad view into a container. A static helper turns a
 * location code into RelativeLayout alignment rules. showOverlay returns early for a null ad, when
 * the validator is off for this context and config, or when the context is not an Activity, and
 * only then adds a window. attachView takes its view from the shared AdViewHolder.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

final public class AdOverlayManager
{
	/**
	 * Codes 0, 2 and 3 pin the view to top-left, bottom-right and bottom-left. Any other value,
	 * including 1, falls to top-right.
	 */
	public static void addAlignmentRules(RelativeLayout.LayoutParams params, int location)
	{
		switch (location)
		{
			case 0:
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				break;

			case 2:
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;

			case 3:
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				break;

			default:
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
		}
	}

	public final Executor backgroundExecutor;
	public final PolicyChecker policyChecker;
	public final WebViewFactory webViewFactory;
	public final Executor mainExecutor;
	public final AdSettings settings;
	public final AdEventBus eventBus;
	public final AdReporter reporter;
	public final AdLoader adLoader;
	public final AdOptions adOptions;
	public final AdViewHolder viewHolder;

	public AdOverlayManager(AdOptions options, AdSettings adSettings, AdLoader loader, AdViewHolder holder, PolicyChecker policyChecker, WebViewFactory factory, Executor mainExecutor, Executor backgroundExecutor, AdReporter reporter)
	{
		adOptions = options;
		settings = adSettings;
		// The event bus is read from the settings instead of being passed in, so adSettings must
		// not be null.
		eventBus = adSettings.eventBus;
		adLoader = loader;
		viewHolder = holder;
		this.policyChecker = policyChecker;
		webViewFactory = factory;
		this.mainExecutor = mainExecutor;
		this.backgroundExecutor = backgroundExecutor;
		this.reporter = reporter;
	}

	public final void showOverlay(AdContainer ad)
	{
		if (ad == null)
			return;
		Context context = ad.getAdView().getContext();
		if (!ParcelWriter.isPolicyValidatorEnabled(context, adLoader.policyConfig))
			return;
		// The log message states that an Activity context is required. Any other context stops
		// here, and no overlay is added.
		if (!(context instanceof Activity))
		{
			AdLog.log("Activity context is needed for policy validator.");
			return;
		}

		if (webViewFactory != null && ad.getOverlayFrame() != null)
		{
			try
			{
				WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				FrameLayout wrapper = ad.getOverlayFrame();
				// The overlay view is built around the ad's overlay frame and added as its own
				// window, using the layout params from ParcelWriter.
				mgr.addView(webViewFactory.createOverlayView(wrapper, mgr), ParcelWriter.createOverlayLayoutParams());
			}
			catch (WebViewUnavailableException e)
			{
				// A web view that can't be obtained is logged and the overlay is skipped, so the
				// exception never reaches the caller.
				ParcelWriter.logException("web view can not be obtained", e);
				return;
			}
		}
	}

	public final boolean attachView(ViewGroup container, boolean detached)
	{
		View v;
		// When detached is true, the holder is asked to produce a view. Otherwise its current view
		// field is read while holding the holder's monitor.
		if (detached)
			v = viewHolder.obtainView();
		else
		{
			synchronized (viewHolder)
			{
				v = viewHolder.view;
			}
		}
		if (v == null)
			return false;
		container.removeAllViews();
		ViewParent p = v.getParent();
		// A view can have only one parent, and addView throws for a child that still has one, so
		// the view is first removed from any earlier ViewGroup.
		if (p instanceof ViewGroup)
		{
			ViewGroup parent = (ViewGroup) p;
			parent.removeView(v);
		}
		ConfigFlag<Boolean> flag = AdFlags.matchParentOverlay;
		// A config flag chooses between filling the container and wrapping the content. Either way
		// the view stays centred.
		ViewGroup.LayoutParams layout = AdConfig.instance.flagReader.read(flag) ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER) :
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		container.addView(v, layout);
		return true;
	}

}
