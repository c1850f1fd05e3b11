package diagnostics

import androidx.room.support.f_2
import androidx.room.util.DBUtil
import j6.s_2
import r6.j_2
import r6.m
import r6.p_2
import r6.u_2
import sc.b_2

object DiagnosticsHelper {
    val TAG: String = s_2.g("DiagnosticsWrkr")
    fun buildDiagnosticsDump(
        workNameDao: m,
        workTagDao: u_2,
        systemIdInfoDao: j_2,
        workSpecs: List<p_2>
    ): String {
        // Header row; each work spec below appends one tab-separated row in this column order.
        val builder = StringBuilder(
            "\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t"
        )
        for (workSpec in workSpecs) {
            val generationalId = b_2.s(workSpec)
            val workSpecId: String = workSpec.a
            // The lookup may return null, and the Job Id column then prints "null".
            val systemIdInfo = systemIdInfoDao.a(generationalId)
            val systemId: Int? = systemIdInfo?.c
            // Blocking database read on the calling thread; names are joined with commas, giving
            // an empty column when there are none.
            val uniqueNames = (DBUtil.performBlocking(workNameDao.a, true, false, f_2(workSpecId, 5)) as List<*>)
                .joinToString(",")
            // Tags are read and joined the same way as unique names.
            val tags = (DBUtil.performBlocking(workTagDao.a, true, false, f_2(workSpecId, 14)) as List<*>)
                .joinToString(",")

            /*
             * Print a row in a table.
             *
             * Format:
             * \n <Work ID> \t <Class Name> \t <Job ID> \t <State> \t <Unique Name> \t <Tags> \t
             */
            builder
                .append("\n")
                .append(workSpecId)
                .append("\t ")
                .append(workSpec.c)
                .append("\t ")
                .append(systemId)
                .append("\t ")
                .append(workSpec.b.name)
                .append("\t ")
                .append(uniqueNames)
                .append("\t ")
                .append(tags)
                .append('\t')
        }
        return builder.toString()
    }
}
