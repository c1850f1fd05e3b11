// Stand-in for an R8-renamed or private library internal that app/pdf/ui/SwitchRunnable names (the
// served libraries do not hold it under this name); only the members SwitchRunnable uses. It does no
// library work.
package io.sentry;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public SentryLevel e0;
    public Map<String, Object> X = new HashMap<>();
    public String v;
    public String Y;
    public String w;
    public Date date = new Date();

    public Date a() {
        return date;
    }
}
