// Stand-in for the Baidu search SDK's DrivingRouteLine: one driving route through the requested points, straight from point to point.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Collections;
import java.util.List;

/**
 * A driving route: its steps, length in metres and time in seconds.
 */
public class DrivingRouteLine {
	/**
	 * One leg of the route between two requested points.
	 */
	public static class DrivingStep {
		private final List<LatLng> wayPoints;
		private final int distance;
		private final int duration;

		DrivingStep(List<LatLng> wayPoints, int distance, int duration) {
			this.wayPoints = wayPoints;
			this.distance = distance;
			this.duration = duration;
		}

		public List<LatLng> getWayPoints() {
			return Collections.unmodifiableList(wayPoints);
		}

		/**
		 * Length in metres.
		 */
		public int getDistance() {
			return distance;
		}

		/**
		 * Time in seconds.
		 */
		public int getDuration() {
			return duration;
		}
	}

	private final RouteNode starting;
	private final RouteNode terminal;
	private final List<DrivingStep> steps;

	DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
		this.starting = starting;
		this.terminal = terminal;
		this.steps = steps;
	}

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}

	public List<DrivingStep> getAllStep() {
		return Collections.unmodifiableList(steps);
	}

	/**
	 * Length in metres.
	 */
	public int getDistance() {
		int distance = 0;
		for (DrivingStep step : steps) distance += step.distance;
		return distance;
	}

	/**
	 * Time in seconds.
	 */
	public int getDuration() {
		int duration = 0;
		for (DrivingStep step : steps) duration += step.duration;
		return duration;
	}

	/**
	 * The route's length in words, e.g. "全程3.2公里".
	 */
	public String getTitle() {
		return String.format("全程%.1f公里", getDistance() / 1000.0);
	}

	@Override
	public String toString() {
		return getTitle() + ", " + getDuration() + "s, " + steps.size() + " steps";
	}
}
