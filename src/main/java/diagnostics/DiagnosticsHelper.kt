/*
 * Builds a tab-separated text table with one row per given WorkSpec for diagnostic logging. For
 * each spec it looks up the job id by generational id, and the unique names and tags by the plain
 * string id. It then appends them to one StringBuilder that starts with a header row.
 */
package diagnostics

import androidx.work.Logger
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkNameDao
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTagDao
import androidx.work.impl.model.generationalId

object DiagnosticsHelper {
    val TAG: String = Logger.tagWithPrefix("DiagnosticsWrkr")
    fun buildDiagnosticsDump(
        workNameDao: WorkNameDao,
        workTagDao: WorkTagDao,
        systemIdInfoDao: SystemIdInfoDao,
        workSpecs: List<WorkSpec>
    ): String {
        // The header columns follow the order in which each row appends its fields, and an empty
        // list returns only this header.
        val builder = StringBuilder(
            "\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t"
        )
        for (workSpec in workSpecs) {
            val generationalId = workSpec.generationalId()
            val workSpecId: String = workSpec.id
            val systemIdInfo = systemIdInfoDao.getSystemIdInfo(generationalId)
            // A spec with no system id record has a null here, which appends as "null" in the Job
            // Id column.
            val systemId: Int? = systemIdInfo?.systemId
            val uniqueNames = workNameDao.getNamesForWorkSpecId(workSpecId)
                .joinToString(",")
            val tags = workTagDao.getTagsForWorkSpecId(workSpecId)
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
                .append(workSpec.workerClassName)
                .append("\t ")
                .append(systemId)
                .append("\t ")
                .append(workSpec.state.name)
                .append("\t ")
                .append(uniqueNames)
                .append("\t ")
                .append(tags)
                .append('\t')
        }
        return builder.toString()
    }
}
