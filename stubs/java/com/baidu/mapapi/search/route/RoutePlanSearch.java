// Stand-in for the Baidu search SDK's RoutePlanSearch: plans a driving route straight through the requested points and answers on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Route planner. Each leg is the straight line between two points, driven at 30 km/h.
 */
public class RoutePlanSearch {
	/** Driving speed of the durations, metres per second (30 km/h). */
	private static final double SPEED = 30 / 3.6;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Plans from, passBy..., to. A point without a location gives RESULT_NOT_FOUND and no lines.
	 */
	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = plan(option);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onGetDrivingRouteResult(result);
			}
		});
		return true;
	}

	/**
	 * Stops answering: results still due are dropped.
	 */
	public void destroy() {
		listener = null;
	}

	private static DrivingRouteResult plan(DrivingRoutePlanOption option) {
		List<PlanNode> nodes = new ArrayList<PlanNode>();
		nodes.add(option.from);
		nodes.addAll(option.passBy);
		nodes.add(option.to);
		List<LatLng> points = new ArrayList<LatLng>();
		for (PlanNode node : nodes) {
			if (node == null || node.getLocation() == null) {
				return new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
			}
			points.add(node.getLocation());
		}
		List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
		for (int i = 1; i < points.size(); i++) {
			LatLng a = points.get(i - 1), b = points.get(i);
			int distance = (int) Math.round(DistanceUtil.getDistance(a, b));
			steps.add(new DrivingRouteLine.DrivingStep(Arrays.asList(a, b), distance, (int) Math.round(distance / SPEED)));
		}
		DrivingRouteLine line = new DrivingRouteLine(new RouteNode(points.get(0)), new RouteNode(points.get(points.size() - 1)), steps);
		List<DrivingRouteLine> lines = new ArrayList<DrivingRouteLine>();
		lines.add(line);
		return new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
	}
}
