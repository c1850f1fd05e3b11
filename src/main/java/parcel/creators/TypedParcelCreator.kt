/*
 * Turns parcel data back into one of twenty-one record types, picking the decoding branch from the
 * kind given at construction: kinds 0 to 19 each map to one type, and every other value, negatives
 * included, falls to a list-holder branch. Kinds 0 to 4 read the safe-parcel layout, which is an
 * object header giving an end offset and then field headers whose low 16 bits name the field, so
 * fields may arrive in any order and unknown ones are skipped. The other kinds read plain values
 * in a fixed order that must match how each type was written. newArray uses the same kind numbers,
 * and writeToParcel writes the layout that kind 4 reads.
 */
package parcel.creators

import android.accounts.Account
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import app.statement.ui.GroupRecord
import app.statement.ui.MonthFilter
import app.statement.ui.TimestampRecord
import com.google.android.gms.common.api.Scope
import androidx.core.os.ParcelCompat as ParcelableLoader
import composite.CompositeRecord
import composite.CursorRecord
import com.google.android.gms.common.ConnectionResult as ParcelableTyped
import com.google.android.gms.common.Feature as ScopeItem
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration as ParamsRecord
import com.google.android.gms.common.internal.RootTelemetryConfiguration as FlagsRecord
import holders.ListArrayHolder
import layout.IndexedRecord
import layout.ListRecord
import layout.RangeRecord
import locale.LocaleRecord
import androidx.pdf.selection.model.GoToLinkSelection.Destination
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader as ParcelReader
import records.ImageInfo
import records.LabelRecord
import records.ShapeRecord
import records.SizeRecord
import savedstate.StateHolder
import selection.GoToLinkSelection
import selection.HyperLinkSelection
import selection.ImageSelection
import selection.TextSelection
import shapes.DashPatternRecord
import androidx.pdf.PdfRect as PointRecord
import sparse.SparseListHolder
import styles.StringListReader
import titles.TitledRecord
import values.IntegerValueRecord
import writer.ParcelWriter

// A single [Parcelable.Creator] that builds one of several types, chosen by [kind].
class TypedParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> {
            var version = 0
            var binder: IBinder? = null
            var params: ParcelableTyped? = null
            var lite = false
            var flag = false
            // validateObjectHeader reads the object header and returns the offset where this
            // object's fields end, and the loop reads one field header per pass until it reaches
            // that offset.
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val position = parcel.readInt()
                // toChar keeps the low 16 bits of the header, which is the field number, while the
                // full header is still passed on so each reader knows the field size; unknown
                // numbers are skipped by that size, so extra fields from a writer do not break
                // decoding.
                when (position.toChar()) {
                    '\u0001' -> version = ParcelReader.readInt(parcel, position)
                    '\u0002' -> binder = ParcelReader.readIBinder(parcel, position)
                    '\u0003' -> params = ParcelReader.createParcelable(parcel, position, ParcelableTyped.CREATOR) as ParcelableTyped?
                    '\u0004' -> lite = ParcelReader.readBoolean(parcel, position)
                    '\u0005' -> flag = ParcelReader.readBoolean(parcel, position)
                    else -> ParcelReader.skipUnknownField(parcel, position)
                }
            }
            // ensureAtEnd checks that reading stopped exactly at the end offset and throws if a
            // field ran past it.
            ParcelReader.ensureAtEnd(parcel, end)
            // Fields absent from the parcel keep the defaults set above, which are 0, null or
            // false.
            BinderRequest(version, binder, params, lite, flag)
        }

        1 -> {
            var version = 0
            var flag1 = false
            var flag2 = false
            var n = 0
            var n1 = 0
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val position = parcel.readInt()
                when (position.toChar()) {
                    '\u0001' -> version = ParcelReader.readInt(parcel, position)
                    '\u0002' -> flag1 = ParcelReader.readBoolean(parcel, position)
                    '\u0003' -> flag2 = ParcelReader.readBoolean(parcel, position)
                    '\u0004' -> n = ParcelReader.readInt(parcel, position)
                    '\u0005' -> n1 = ParcelReader.readInt(parcel, position)
                    else -> ParcelReader.skipUnknownField(parcel, position)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            FlagsRecord(version, flag1, flag2, n, n1)
        }

        2 -> {
            // The parcel numbers the fields 1 bundle, 2 array, 3 count and 4 params, which is not
            // the order of the locals or of the assignments below; fields are matched by number
            // only.
            var data: Bundle? = null
            var record: ParamsRecord? = null
            var n = 0
            var scopes: Array<ScopeItem>? = null
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val position = parcel.readInt()
                when (position.toChar()) {
                    '\u0001' -> data = ParcelReader.createBundle(parcel, position)
                    '\u0002' -> scopes = ParcelReader.createTypedArray(parcel, position, ScopeItem.CREATOR) as Array<ScopeItem>?
                    '\u0003' -> n = ParcelReader.readInt(parcel, position)
                    '\u0004' -> record = ParcelReader.createParcelable(parcel, position, ParamsRecord.CREATOR) as ParamsRecord?
                    else -> ParcelReader.skipUnknownField(parcel, position)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            BundleRecord().apply {
                extras = data
                items = scopes
                count = n
                params = record
            }
        }

        3 -> {
            var flags: FlagsRecord? = null
            var bool1 = false
            var bool2 = false
            var arr1: IntArray? = null
            var n = 0
            var arr2: IntArray? = null
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val position = parcel.readInt()
                when (position.toChar()) {
                    '\u0001' -> flags = ParcelReader.createParcelable(parcel, position, FlagsRecord.CREATOR) as FlagsRecord?
                    '\u0002' -> bool1 = ParcelReader.readBoolean(parcel, position)
                    '\u0003' -> bool2 = ParcelReader.readBoolean(parcel, position)
                    '\u0004' -> arr1 = ParcelReader.createIntArray(parcel, position)
                    '\u0005' -> n = ParcelReader.readInt(parcel, position)
                    '\u0006' -> arr2 = ParcelReader.createIntArray(parcel, position)
                    else -> ParcelReader.skipUnknownField(parcel, position)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // Field 1 must be present, otherwise flags stays null and the !! throws a
            // NullPointerException; the two int arrays simply stay null when absent.
            ParamsRecord(flags!!, bool1, bool2, arr1, n, arr2)
        }

        4 -> {
            var i1 = 0
            var i2 = 0
            var i3 = 0
            // Without field 7 the request keeps this empty Bundle; when the field is present, the
            // result of createBundle replaces it.
            var data: Bundle? = Bundle()
            var scopes: Array<Scope>? = ServiceRequest.DEFAULT_SCOPES
            var features: Array<ScopeItem>? = ServiceRequest.DEFAULT_FEATURES
            // apiFeatures starts as the same default array as features and does not follow later
            // reads into features: if field 10 arrives but field 11 does not, features holds the
            // parsed array while apiFeatures keeps the default.
            var apiFeatures: Array<ScopeItem>? = features
            var packageName: String? = null
            var binder: IBinder? = null
            var account: Account? = null
            var enabled = false
            var mode = 0
            var extended = false
            var tag: String? = null
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val position = parcel.readInt()
                // Field numbers run 1 to 8 and 10 to 15, matching writeToParcel below; field 9 has
                // no branch and is skipped like any unknown field.
                when (position.toChar()) {
                    '\u0001' -> i1 = ParcelReader.readInt(parcel, position)
                    '\u0002' -> i2 = ParcelReader.readInt(parcel, position)
                    '\u0003' -> i3 = ParcelReader.readInt(parcel, position)
                    '\u0004' -> packageName = ParcelReader.createString(parcel, position)
                    '\u0005' -> binder = ParcelReader.readIBinder(parcel, position)
                    '\u0006' -> scopes = ParcelReader.createTypedArray(parcel, position, Scope.CREATOR) as Array<Scope>?
                    '\u0007' -> data = ParcelReader.createBundle(parcel, position)
                    '\b' -> account = ParcelReader.createParcelable(parcel, position, Account.CREATOR) as Account?
                    '\n' -> features = ParcelReader.createTypedArray(parcel, position, ScopeItem.CREATOR) as Array<ScopeItem>?
                    '\u000b' -> apiFeatures = ParcelReader.createTypedArray(parcel, position, ScopeItem.CREATOR) as Array<ScopeItem>?
                    '\u000c' -> enabled = ParcelReader.readBoolean(parcel, position)
                    '\r' -> mode = ParcelReader.readInt(parcel, position)
                    '\u000e' -> extended = ParcelReader.readBoolean(parcel, position)
                    '\u000f' -> tag = ParcelReader.createString(parcel, position)
                    else -> ParcelReader.skipUnknownField(parcel, position)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            ServiceRequest(i1, i2, i3, packageName, binder, scopes, data, account, features, apiFeatures, enabled, mode, extended, tag)
        }

        // The StateHolder constructor consumes its own part of the parcel first and the trailing
        // byte is read afterwards, so the writer must append that byte last; any nonzero byte
        // counts as checked.
        5 -> StateHolder(parcel).apply { checked = parcel.readByte() != 0.toByte() }

        6 -> {
            // A null title becomes empty. The reads go title, count, image while the constructor
            // takes count first; only the read order has to match the writer.
            val title = parcel.readString() ?: ""
            val count = parcel.readInt()
            TitledRecord(
                count,
                title,
                ParcelableLoader.readParcelable(parcel, ImageInfo::class.java.classLoader, ImageInfo::class.java),
            )
        }

        // Arguments are evaluated left to right, so the first int read becomes the first
        // constructor argument.
        7 -> SizeRecord(parcel.readInt(), parcel.readInt())

        8 -> {
            val first = parcel.readInt()
            val second = parcel.readInt()
            val third = parcel.readInt()
            val values = parcel.createIntArray()
            val label = parcel.readString()
            // A count of -1 means there is no dash pattern and no floats follow, while any other
            // value, 0 included, is followed by two floats; for count 3 and floats 2.0 and 1.5 the
            // result is DashPatternRecord(2.0, 1.5, 3), with the count passed last although it was
            // read first.
            val dash = when (val count = parcel.readInt()) {
                -1 -> null
                else -> DashPatternRecord(parcel.readFloat(), parcel.readFloat(), count)
            }
            // Constructor order differs from read order: dash is passed before label and values,
            // although those two were read earlier.
            ShapeRecord(first, second, third, dash, label, values)
        }

        9 -> {
            val widthStr = parcel.readInt()
            val heightStr = parcel.readInt()
            // The rect must be present, because a null read throws at the !!.
            val rect = ParcelableLoader.readParcelable(parcel, Rect::class.java.classLoader, Rect::class.java)!!
            val title = parcel.readString()
            val text = parcel.readString()
            // These booleans are stored as ints, and any nonzero value means true.
            val isDefault = parcel.readInt() != 0
            val isLandscape = parcel.readInt() != 0
            val hasLabels = parcel.readInt() != 0
            val isPanorama = parcel.readInt() != 0
            val rating = parcel.readInt()
            val lat = parcel.readFloat()
            // A null list decodes as empty, and toList copies the result into a read-only list.
            val labels = (parcel.createTypedArrayList(LabelRecord.CREATOR) ?: emptyList()).toList()
            ImageInfo(widthStr, heightStr, rect, title, text, isDefault, isLandscape, hasLabels, isPanorama, rating, lat, labels)
        }

        10 -> {
            val s = parcel.readString() ?: ""
            val b = parcel.readInt() != 0
            LabelRecord(s, b)
        }

        11 -> {
            // The layout is the number of keys, then for each key the key itself and an item
            // count, then for each item an int tag from 1 to 4 choosing the selection type,
            // followed by that type's fields; two CursorRecords come after the whole map.
            val decoded = SparseArray<List<Any>>()
            repeat(parcel.readInt()) {
                val key = parcel.readInt()
                val items = MutableList(parcel.readInt()) {
                    // A tag outside 1 to 4 reads nothing more and yields null, which filterNotNull
                    // drops, so a key's list can be shorter than its written count.
                    when (parcel.readInt()) {
                        1 -> {
                            val color = parcel.readInt()
                            // The color int is read into a local first, and the three floats are
                            // then read in argument order.
                            val metrics = Destination(color, parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
                            // requireNotNull throws IllegalArgumentException if the char sequence
                            // decodes as null.
                            val text = requireNotNull(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
                            val extra = MutableList(parcel.readInt()) {
                                StringListReader.readEntry(parcel)
                            }.toList()
                            GoToLinkSelection(metrics, text, extra)
                        }
                        2 -> {
                            val uri = requireNotNull(Uri.CREATOR.createFromParcel(parcel))
                            val down = requireNotNull(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
                            val up = MutableList(parcel.readInt()) {
                                StringListReader.readEntry(parcel)
                            }.toList()
                            HyperLinkSelection(uri, down, up)
                        }
                        3 -> {
                            val text = requireNotNull(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
                            val extra = MutableList(parcel.readInt()) {
                                StringListReader.readEntry(parcel)
                            }.toList()
                            TextSelection(text, extra)
                        }
                        4 -> {
                            val points = MutableList(parcel.readInt()) {
                                PointRecord(parcel.readInt(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
                            }
                            // Every point is read so the parcel position stays in step, but only
                            // the last one reaches the selection; a point count of 0 makes last()
                            // throw NoSuchElementException.
                            ImageSelection(ImageSelection.lazyCache.value, points.last()).apply {
                                keepBitmap = true
                            }
                        }
                        else -> null
                    }
                }.filterNotNull()
                decoded.put(key, items)
            }
            val selections = SparseListHolder(decoded)
            // These two reads must follow the map and keep this order, since each constructor
            // consumes the next part of the parcel.
            val menuRecord = CursorRecord(parcel)
            val cursor = CursorRecord(parcel)
            CompositeRecord(selections, menuRecord, cursor)
        }

        // The constructor reads its own part first. The value then comes through readValue, so it
        // may be null, and a stored value that is not an Int fails the cast.
        12 -> IntegerValueRecord(parcel).apply { value = parcel.readValue(IntegerValueRecord::class.java.classLoader) as Int? }

        13 -> RangeRecord().apply {
            position = parcel.readInt()
            offset = parcel.readInt()
            // Only exactly 1 sets fromEnd; 0, 2 or -1 all give false.
            fromEnd = parcel.readInt() == 1
        }

        14 -> IndexedRecord().apply {
            position = parcel.readInt()
            direction = parcel.readInt()
            hasGap = parcel.readInt() == 1
            val indices = parcel.readInt()
            // gaps is filled only when the count is positive, and for 0 or a negative count no
            // ints are read and the field keeps its default; readIntArray reads its own length
            // prefix and throws if that length differs from the array size.
            if (indices > 0) {
                gaps = IntArray(indices).also { parcel.readIntArray(it) }
            }
        }

        15 -> ListRecord().apply {
            anchorPosition = parcel.readInt()
            visibleAnchorPosition = parcel.readInt()
            val entries = parcel.readInt()
            // entryCount is stored even when it is 0 or negative, while the array itself is read
            // only for a positive count; the same holds for selectedCount below.
            entryCount = entries
            if (entries > 0) {
                this.entries = IntArray(entries).also { parcel.readIntArray(it) }
            }
            val selectedIndices = parcel.readInt()
            selectedCount = selectedIndices
            if (selectedIndices > 0) {
                selected = IntArray(selectedIndices).also { parcel.readIntArray(it) }
            }
            reversed = parcel.readInt() == 1
            anchorFromEnd = parcel.readInt() == 1
            lastFromEnd = parcel.readInt() == 1
            // readArrayList reads the nested records with the IndexedRecord class loader, and this
            // read has to remain the last one for this kind.
            records = parcel.readArrayList(IndexedRecord::class.java.classLoader)
        }

        // The constructor consumes its own part of the parcel before these six values are read, in
        // this exact order.
        16 -> LocaleRecord(parcel).apply {
            text = parcel.readString()
            progress = parcel.readFloat()
            active = parcel.readInt() == 1
            label = parcel.readString()
            mode = parcel.readInt()
            count = parcel.readInt()
        }

        17 -> {
            val start = parcel.readParcelable<MonthFilter>(MonthFilter::class.java.classLoader)
            val end = parcel.readParcelable<MonthFilter>(MonthFilter::class.java.classLoader)
            val openAt = parcel.readParcelable<MonthFilter>(MonthFilter::class.java.classLoader)
            val timestamp = parcel.readParcelable<TimestampRecord>(TimestampRecord::class.java.classLoader)
            // The reads go start, end, openAt, timestamp and then an int, but the constructor
            // takes timestamp third and openAt fourth.
            GroupRecord(start, end, timestamp, openAt, parcel.readInt())
        }

        18 -> TimestampRecord(parcel.readLong())

        19 -> MonthFilter.create(parcel.readInt(), parcel.readInt())

        else -> {
            // This branch handles every kind outside 0 to 19. Each of the count slots starts with
            // a marker int: -1 leaves the slot null, and any other value is followed by a typed
            // list whose own length prefix readTypedList consumes.
            val count = parcel.readInt()
            val holder = ListArrayHolder(count)
            repeat(count) {
                val lists = holder.lists
                if (parcel.readInt() == -1) {
                    lists[it] = null
                } else {
                    lists[it] = ArrayList<ImageInfo>().apply { parcel.readTypedList(this, ImageInfo.CREATOR) }
                }
            }
            holder
        }
    }

    /**
     * Each kind returns an array of the type that createFromParcel builds for the same kind, so
     * the two when blocks must list the same kinds.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<BinderRequest>(size)
        1 -> arrayOfNulls<FlagsRecord>(size)
        2 -> arrayOfNulls<BundleRecord>(size)
        3 -> arrayOfNulls<ParamsRecord>(size)
        4 -> arrayOfNulls<ServiceRequest>(size)
        5 -> arrayOfNulls<StateHolder>(size)
        6 -> arrayOfNulls<TitledRecord>(size)
        7 -> arrayOfNulls<SizeRecord>(size)
        8 -> arrayOfNulls<ShapeRecord>(size)
        9 -> arrayOfNulls<ImageInfo>(size)
        10 -> arrayOfNulls<LabelRecord>(size)
        11 -> arrayOfNulls<CompositeRecord>(size)
        12 -> arrayOfNulls<IntegerValueRecord>(size)
        13 -> arrayOfNulls<RangeRecord>(size)
        14 -> arrayOfNulls<IndexedRecord>(size)
        15 -> arrayOfNulls<ListRecord>(size)
        16 -> arrayOfNulls<LocaleRecord>(size)
        17 -> arrayOfNulls<GroupRecord>(size)
        18 -> arrayOfNulls<TimestampRecord>(size)
        19 -> arrayOfNulls<MonthFilter>(size)
        else -> arrayOfNulls<ListArrayHolder>(size)
    }

    companion object {
        @JvmStatic
        fun writeToParcel(request: ServiceRequest, parcel: Parcel, flags: Int) {
            // beginObjectHeader writes the object header and returns its position so that
            // finishObjectHeader can fill in the object's length once the fields are written;
            // every field write must sit between the two calls.
            val pos = ParcelWriter.beginObjectHeader(parcel, 20293)
            // Int fields get a header with the field number and size 4, followed by the raw int,
            // which is what readInt in kind 4 expects.
            ParcelWriter.writeHeader(parcel, 1, 4)
            parcel.writeInt(request.version)
            ParcelWriter.writeHeader(parcel, 2, 4)
            parcel.writeInt(request.serviceId)
            ParcelWriter.writeHeader(parcel, 3, 4)
            parcel.writeInt(request.clientVersion)
            // The string, binder, array, bundle and parcelable writers each write their own field
            // header, using the same numbers that kind 4 reads.
            ParcelWriter.writeString(parcel, 4, request.packageName)
            ParcelWriter.writeBinder(parcel, 5, request.binder)
            ParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags)
            ParcelWriter.writeBundle(parcel, 7, request.extras)
            ParcelWriter.writeParcelable(parcel, 8, request.account, flags)
            // Field 9 is not written.
            ParcelWriter.writeTypedArray(parcel, 10, request.features, flags)
            ParcelWriter.writeTypedArray(parcel, 11, request.apiFeatures, flags)
            ParcelWriter.writeHeader(parcel, 12, 4)
            // Booleans are written as a 4-byte int of 1 or 0, which readBoolean in kind 4 reads
            // back as a nonzero test.
            parcel.writeInt(if (request.enabled) 1 else 0)
            ParcelWriter.writeHeader(parcel, 13, 4)
            parcel.writeInt(request.mode)
            ParcelWriter.writeHeader(parcel, 14, 4)
            parcel.writeInt(if (request.extended) 1 else 0)
            ParcelWriter.writeString(parcel, 15, request.tag)
            ParcelWriter.finishObjectHeader(parcel, pos)
        }
    }
}
