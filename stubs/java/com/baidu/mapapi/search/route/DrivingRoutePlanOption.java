// Stand-in for the Baidu search SDK's DrivingRoutePlanOption: start, pass-by points, end and policy of a driving route request.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route request.
 */
public class DrivingRoutePlanOption {
	/**
	 * What the route optimises.
	 */
	public enum DrivingPolicy {
		ECAR_DIS_FIRST
	}

	PlanNode from;
	PlanNode to;
	List<PlanNode> passBy = new ArrayList<PlanNode>();
	DrivingPolicy policy = DrivingPolicy.ECAR_DIS_FIRST;

	public DrivingRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public DrivingRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
		this.passBy = new ArrayList<PlanNode>(passBy);
		return this;
	}

	public DrivingRoutePlanOption policy(DrivingPolicy policy) {
		this.policy = policy;
		return this;
	}
}
