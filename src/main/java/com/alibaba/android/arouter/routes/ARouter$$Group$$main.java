/*
 * Adds the two main-group Activity routes to the map passed into loadInto. "/main/main" opens
 * MainActivity, and "/main/web" opens WebActivity, whose class sits in a base package but is still
 * routed in group "main".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.base.webView.WebActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main", "main", null, -1, -2147483648));
    atlas.put("/main/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/main/web", "main", null, -1, -2147483648));
  }
}
