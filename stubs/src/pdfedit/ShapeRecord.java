// Stand-in for androidx.pdf's form-edit request as R8 left it (pdfedit.ShapeRecord), read by
// androidx/room/c_2.kt kind 8; not reached by any job. Only the members called.
package pdfedit;

import android.graphics.PointF;

public class ShapeRecord {
    public int pageNumber;
    public int widgetIndex;
    public int type;
    public PointF clickPoint;
    public int[] selectedIndices;
    public String text;
}
