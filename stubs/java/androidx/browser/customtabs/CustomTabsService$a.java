// Stand-in for androidx.browser's CustomTabsService binder (its compiled inner class, named as the copy in app.core casts to it).
package androidx.browser.customtabs;

import app.core.TabsService;

public abstract class CustomTabsService$a extends TabsService.Stub {
    public CustomTabsService this$0;
}
