// Stand-in for androidx.pdf's page record as R8 left it (pdf.PdfPage), read by androidx/room/c_2.kt kind 9;
// not reached by any job. Only the members called.
package pdf;

public class PdfPage {
    public int pageNumber;
}
