// Stand-in for a ConstraintLayout internal as R8 left it (custom-attribute parsing), used by
// loadLayoutState in app/kyc/KycStepHandler.kt; not reached by any job. It reads nothing.
package app.kyc;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public final class CustomAttributes {
    private CustomAttributes() {
    }

    public static void parse(Context context, XmlPullParser parser, HashMap<String, Object> custom) {
    }
}
