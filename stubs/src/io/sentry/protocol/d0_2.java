// Stand-in for an R8-renamed or private library internal that app/pdf/ui/SwitchRunnable names (the
// served libraries do not hold it under this name); only the members SwitchRunnable uses. It does no
// library work.
package io.sentry.protocol;

public class d0_2 {
    public String e;
    public String d;
    public String v;
    public String i;
}
