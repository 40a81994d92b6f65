/*
 * Registers one screen, ClockInActivity, under "/discovery/clock_in" in group "discovery", by
 * adding a single entry to the map the caller passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralrato.student.discovery.activity.ClockInActivity;

import java.util.Map;

public class ARouter$$Group$$discovery implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/discovery/clock_in", RouteMeta.build(RouteType.ACTIVITY, ClockInActivity.class, "/discovery/clock_in", "discovery", null, -1, -2147483648));
  }
}
