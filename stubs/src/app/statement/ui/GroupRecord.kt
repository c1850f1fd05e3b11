// Stand-in for a library-internal Material date-picker constraints (constructor private there) that parcel/creators/TypedParcelCreator builds (kind 17); only what it uses.
package app.statement.ui

class GroupRecord(
    val start: MonthFilter?,
    val end: MonthFilter?,
    val timestamp: TimestampRecord?,
    val openAt: MonthFilter?,
    val firstDayOfWeek: Int
)
