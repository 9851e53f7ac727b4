/*
 * Looks up resource ids by name and type within the app's own package, using the context and its
 * Resources kept from construction.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {

    private Context context;
    private Resources resources;

    public ResourceHelper(Context cx) {
        context = cx;
        resources = context.getResources();
    }

    public int getResourceId(String name, String defType) {
        String packageName = context.getApplicationInfo().packageName;
        // getIdentifier returns 0 when no matching resource exists.
        return resources.getIdentifier(name, defType, packageName);
    }

}
