/*
 * Reacts to RecyclerView scrolls in one of two modes picked by the constructor. Kind 0 turns a
 * horizontal scroll in a statement fragment into a month change, and kind 1 pages in more loan
 * history for the statement activity. target and host hold the objects for that mode and are cast
 * back in onScrolled, so the constructor that was used decides which branch runs.
 */
package app.statement.ui

import android.icu.text.DateFormat
import android.icu.text.DisplayContext
import android.icu.util.TimeZone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatec.models.LoanHistoryRequest
import com.teldatec.ui.StatementActivity
import com.teldatec.viewmodel.LoanHistoryViewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StatementScrollListener : RecyclerView.OnScrollListener {

    /**
     * 0 for the fragment constructor and 1 for the activity one; onScrolled treats any value other
     * than 0 as the activity case.
     */
    val kind: Int
    val target: Any
    val host: Any

    /** StatementFragment swipe case */
    constructor(fragment: StatementFragment, holder: StatementHolder) : super() {
        kind   = 0
        host   = fragment
        target = holder
    }

    /** StatementActivity infinite-scroll case */
    constructor(layoutManager: LinearLayoutManager, activity: StatementActivity) : super() {
        kind   = 1
        target = layoutManager
        host   = activity
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {

            // ── Fragment swipe ──────────────────────────────────────────
            0 -> {
                val holder    = target as StatementHolder
                val fragment  = host   as StatementFragment
                val group     = holder.group
                // The visible adapter position is used as a month offset: the first position when
                // scrolling left (dx < 0), the last otherwise. For example, a range starting in
                // March with last visible position 2 gives May.
                val direction = if (dx < 0)
                    (fragment.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                else
                    (fragment.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                val scrolledCal = CalendarUtils.toCalendar(group.range.start).apply {
                    add(Calendar.MONTH, direction)
                }
                val newFilter = MonthFilter(scrolledCal)
                fragment.monthFilter = newFilter
                val monthStart = CalendarUtils.toCalendar(group.range.start).apply {
                    add(Calendar.MONTH, direction)
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                val monthCal = CalendarUtils.toCalendar(monthStart)
                monthCal.get(Calendar.MONTH)
                monthCal.get(Calendar.YEAR)
                monthCal.getMaximum(Calendar.DAY_OF_WEEK)
                monthCal.getActualMaximum(Calendar.DAY_OF_MONTH)
                monthCal.timeInMillis
                val monthStartMillis = monthCal.timeInMillis
                val locale = Locale.getDefault()
                // Month name with year, capitalised for standalone use
                val monthFormat = DateFormat.getInstanceForSkeleton("yMMMM", locale)
                monthFormat.timeZone = TimeZone.getTimeZone("UTC")
                monthFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE)
                fragment.monthLabel.text = monthFormat.format(Date(monthStartMillis))
                // Reloads statements for the new month through the group's range, using the same
                // filter that was stored on the fragment.
                fragment.loadStatements(group.range.createRequest(newFilter))
            }

            // ── Activity infinite scroll ────────────────────────────────
            else -> {
                val layoutManager  = target as LinearLayoutManager
                val visibleCount   = layoutManager.childCount
                val totalCount     = layoutManager.itemCount
                val firstVisible   = layoutManager.findFirstVisibleItemPosition()
                val act            = host as StatementActivity
                val pageSize       = act.pageSize

                // Loads only at the end of the list, and only once a full page is present. With
                // pageSize 10, 20 items, first visible 14 and 6 children, 6 + 14 >= 20 triggers a
                // load, while firstVisible -1 (no layout yet) blocks it.
                val shouldLoadMore = !act.isLoading
                        && !act.isLastPage
                        && (visibleCount + firstVisible) >= totalCount
                        && firstVisible >= 0
                        && totalCount >= pageSize

                if (shouldLoadMore) {
                    // Set before the request so that further scroll events fail the check above
                    // while this page is in flight.
                    act.isLoading = true
                    act.currentPage++
                    act.adapter.showLoadingFooter = true
                    // The footer sits right after the existing items, so the insert is announced
                    // at index items.size.
                    act.adapter.notifyItemRangeInserted(act.adapter.items.size, 1)

                    val request = LoanHistoryRequest(
                        act.currentPage,
                        pageSize
                    )
                    act.viewModel
                        .getLoanHistory(act.authToken, request)
                }
            }
        }
    }
}
