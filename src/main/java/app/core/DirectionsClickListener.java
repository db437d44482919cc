/*
 * Opens external map directions for the route entered in FindRouteActivity, then dismisses the
 * dialog. Driving builds one path URL whose segments follow the origin, the destination and
 * however many stop rows are visible. Transit and walking instead open one saddr/daddr URL for
 * each leg whose adapter reports selectedMode 1, so several activities may launch from one click.
 * Every input is read at click time from FindRouteActivity's static fields and the adapters'
 * static selectedMode values.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenratia.city.distance.FindRouteActivity;
import com.zenratia.city.distance.MapDistanceActivity;

public class DirectionsClickListener implements View.OnClickListener {
	public final MapDistanceActivity activity;
	/**
	 * Dismissed at the end of every click, whether or not an intent was started.
	 */
	public final Dialog dialog;

	public DirectionsClickListener(MapDistanceActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * The three radio checks are separate ifs, so if more than one reported checked, each of those
	 * modes would launch its intents in turn.
	 */
	public void onClick(View view) {
		if (FindRouteActivity.drivingRadio.isChecked()) {
			// When the start field still shows currentLocationText, the route begins at the device
			// location: the URL leaves the origin empty ("dir//") and the saved destination
			// becomes the first waypoint.
			if (FindRouteActivity.startText.getText().toString().equals(FindRouteActivity.currentLocationText)) {
				// Stop rows are tested in order, and a row counts only while the next one is GONE,
				// so the branch taken gives the stop count: none, one, two or three.
				if (FindRouteActivity.firstStopLayout.getVisibility() == View.GONE) {
					// With no stops the URL is "dir//" plus the destination; UrlBuilder.appendAndParseUri
					// appends the last piece and the empty suffix.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("https://www.google.com/maps/dir//"), FindRouteActivity.savedDestinationText, "")));
				} else if (FindRouteActivity.firstStopLayout.getVisibility() == View.VISIBLE && FindRouteActivity.secondStopLayout.getVisibility() == View.GONE) {
					// One stop makes the destination the first waypoint and stop 1 the last;
					// destination B and stop C give "dir//B/C".
					activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("https://www.google.com/maps/dir//").append(FindRouteActivity.savedDestinationText).append("/"), FindRouteActivity.savedStop1Text, "")));
				} else if (FindRouteActivity.secondStopLayout.getVisibility() == View.VISIBLE && FindRouteActivity.thirdStopLayout.getVisibility() == View.GONE) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("https://www.google.com/maps/dir//").append(FindRouteActivity.savedDestinationText).append("/").append(FindRouteActivity.savedStop1Text).append("/"), FindRouteActivity.savedStop2Text, "")));
				} else if (FindRouteActivity.thirdStopLayout.getVisibility() == View.VISIBLE) {
					// A row in the INVISIBLE state matches none of these tests, and then no
					// driving intent starts.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("https://www.google.com/maps/dir//").append(FindRouteActivity.savedDestinationText).append("/").append(FindRouteActivity.savedStop1Text).append("/").append(FindRouteActivity.savedStop2Text).append("/"), FindRouteActivity.savedStop3Text, "")));
				}
			} else if (FindRouteActivity.firstStopLayout.getVisibility() == View.GONE) {
				// With a typed start, the origin is savedStartText, so start A and destination B
				// give "dir/A/B".
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("https://www.google.com/maps/dir/").append(FindRouteActivity.savedStartText).append("/"), FindRouteActivity.savedDestinationText, "")));
			} else if (FindRouteActivity.firstStopLayout.getVisibility() == View.VISIBLE && FindRouteActivity.secondStopLayout.getVisibility() == View.GONE) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("https://www.google.com/maps/dir/").append(FindRouteActivity.savedStartText).append("/").append(FindRouteActivity.savedDestinationText).append("/"), FindRouteActivity.savedStop1Text, "")));
			} else if (FindRouteActivity.secondStopLayout.getVisibility() == View.VISIBLE && FindRouteActivity.thirdStopLayout.getVisibility() == View.GONE) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("https://www.google.com/maps/dir/").append(FindRouteActivity.savedStartText).append("/").append(FindRouteActivity.savedDestinationText).append("/").append(FindRouteActivity.savedStop1Text).append("/"), FindRouteActivity.savedStop2Text, "")));
			} else if (FindRouteActivity.thirdStopLayout.getVisibility() == View.VISIBLE) {
				// Three stops give "dir/A/B/C1/C2/C3"; the last piece always goes through
				// appendAndParseUri.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("https://www.google.com/maps/dir/").append(FindRouteActivity.savedStartText).append("/").append(FindRouteActivity.savedDestinationText).append("/").append(FindRouteActivity.savedStop1Text).append("/").append(FindRouteActivity.savedStop2Text).append("/"), FindRouteActivity.savedStop3Text, "")));
			}
		}

		if (FindRouteActivity.transitRadio.isChecked()) {
			// Each state covers one leg: FirstRouteAdapter start to destination, SecondRouteAdapter destination
			// to stop 1, RouteAdapter stop 1 to stop 2, FourthRouteAdapter stop 2 to stop
			// 3.
			if (FirstRouteAdapter.selectedMode == 1) {
				// Transit legs carry dirflg=r, so start A and destination B give
				// "maps?saddr=A&daddr=B&dirflg=r".
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("http://maps.google.com/maps?saddr=").append(FindRouteActivity.savedStartText).append("&daddr="), FindRouteActivity.savedDestinationText, "&dirflg=r")));
			}

			// These are separate ifs, not else-ifs, so every leg whose adapter holds mode 1 opens
			// its own activity, one after another.
			if (SecondRouteAdapter.selectedMode == 1) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("http://maps.google.com/maps?saddr=").append(FindRouteActivity.savedDestinationText).append("&daddr="), FindRouteActivity.savedStop1Text, "&dirflg=r")));
			}

			if (RouteAdapter.selectedMode == 1) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("http://maps.google.com/maps?saddr=").append(FindRouteActivity.savedStop1Text).append("&daddr="), FindRouteActivity.savedStop2Text, "&dirflg=r")));
			}

			// This last leg reads savedStop3Text without checking whether the third stop row is
			// visible.
			if (FourthRouteAdapter.selectedMode == 1) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("http://maps.google.com/maps?saddr=").append(FindRouteActivity.savedStop2Text).append("&daddr="), FindRouteActivity.savedStop3Text, "&dirflg=r")));
			}
		}

		// Walking repeats the transit legs with dirflg=w in place of dirflg=r.
		if (FindRouteActivity.walkingRadio.isChecked()) {
			if (FirstRouteAdapter.selectedMode == 1) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("http://maps.google.com/maps?saddr=").append(FindRouteActivity.savedStartText).append("&daddr="), FindRouteActivity.savedDestinationText, "&dirflg=w")));
			}

			if (SecondRouteAdapter.selectedMode == 1) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("http://maps.google.com/maps?saddr=").append(FindRouteActivity.savedDestinationText).append("&daddr="), FindRouteActivity.savedStop1Text, "&dirflg=w")));
			}

			if (RouteAdapter.selectedMode == 1) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("http://maps.google.com/maps?saddr=").append(FindRouteActivity.savedStop1Text).append("&daddr="), FindRouteActivity.savedStop2Text, "&dirflg=w")));
			}

			// As with the other walking legs, no stop row visibility is checked here.
			if (FourthRouteAdapter.selectedMode == 1) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, UrlBuilder.appendAndParseUri(UrlBuilder.newBuilderFromString("http://maps.google.com/maps?saddr=").append(FindRouteActivity.savedStop2Text).append("&daddr="), FindRouteActivity.savedStop3Text, "&dirflg=w")));
			}
		}

		// Runs after every branch, so the dialog closes even when no intent was started.
		this.dialog.dismiss();
	}
}
