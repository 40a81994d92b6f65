/*
 * Lists this module's route groups for ARouter. loadInto maps each group name to the class whose
 * own loadInto registers that group's paths, so a path like "/user/login" is resolved through
 * "user" to ARouter$$Group$$user.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("community", ARouter$$Group$$community.class);
    routes.put("discovery", ARouter$$Group$$discovery.class);
    routes.put("homework", ARouter$$Group$$homework.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("read", ARouter$$Group$$read.class);
    routes.put("school", ARouter$$Group$$school.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
