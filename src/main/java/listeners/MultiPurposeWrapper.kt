/*
 * Acts as several unrelated helpers chosen by kind, all sharing the position and value fields. As
 * a dialog builder it keeps DialogParams in value and the theme in position. As a char buffer it
 * keeps a CharArray and its used length. As a reflective serializer it keeps the set of objects on
 * the current path and a depth limit. As a click handler it keeps a bottom sheet and its target
 * state. Each method casts value to the type its role needs, so calling it on the wrong role
 * throws ClassCastException.
 */
package listeners

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView
import dialog.RecycleListView
import app.pdf.ui.UiElement
import buffers.BufferLimits
import buffers.CharBuffers
import clicks.ItemClickHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.google.crypto.tink.internal.s_2
import com.teldatec.R
import dialog.ChoiceItemAdapter
import dialog.DialogParams
import dialog.MultiChoiceAdapter
import dialog.MultiChoiceClickListener
import dialog.SimpleDialog
import forms.FormFillingState
import futures.AsyncCallable
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.util.JsonSerializationUtils
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.net.URI
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import kotlin.math.max
import numbers.Rounding
import res.ResourceUtils
import ui.FieldInputFilter

open class MultiPurposeWrapper : FieldInputFilter, AsyncCallable {
  @JvmField
  var position: Int = 0

  @JvmField
  var value: Any? = null

  // Selects the role this instance plays (dialog builder, char buffer, serializer, ...).
  @JvmField
  var kind: Int = 0

  constructor(position: Int, kind: Int, value: Any?) {
    this.kind = kind
    this.value = value
    this.position = position
  }

  constructor(position: Int, elements: Array<out UiElement?>) {
    this.kind = 7
    this.position = position
    this.value = elements
  }

  /**
   * Only kind 8 keeps the given kind, storing the context and the rounded boundary width; any
   * other kind becomes 5, a dialog builder whose theme is resolved from 0 and then resolved again
   * when wrapping the context.
   */
  constructor(context: Context, kind: Int, marker: Byte) {
    this.kind = kind
    if (kind == 8) {
      this.value = context
      this.position = Rounding.round(ResourceUtils.getDimension(context, R.dimen.form_widget_edit_text_boundary_width))
    } else {
      val theme = SimpleDialog.resolveDialogTheme(context, 0)
      this.kind = 5
      this.value = DialogParams(ContextThemeWrapper(context, SimpleDialog.resolveDialogTheme(context, theme)))
      this.position = theme
    }
  }

  /**
   * Wraps the context in its resolved theme and keeps the requested theme in position, which
   * create later passes to SimpleDialog.
   */
  constructor(context: Context, theme: Int) {
    this.kind = 5
    this.value = context.let { DialogParams(ContextThemeWrapper(it, SimpleDialog.resolveDialogTheme(it, theme))) }
    this.position = theme
  }

  /**
   * Kind 2 keeps position 0 and a null value, kind 3 sets position 255, and every other kind gets
   * position 1 and a one-element list holding null.
   */
  constructor(marker: Byte, kind: Int) {
    this.kind = kind
    when (kind) {
      2 -> return
      3 -> {
        this.position = 255
        this.value = null
      }
      else -> {
        this.position = 1
        this.value = listOf(null)
      }
    }
  }
  constructor(list: ArrayList<Any?>) {
    this.kind = 0
    this.position = 0
    this.value = list
  }
  constructor(isFormFillingEnabled: FormFillingState, position: Int) {
    kind = 9
    value = isFormFillingEnabled
    this.position = position
  }

  /**
   * Serializer setup: value becomes the set of objects on the current path and position the
   * largest number of nested objects allowed.
   */
  constructor(maxDepth: Int) {
    kind = 4
    value = HashSet<Any>()
    position = maxDepth
  }

  /**
   * Moves the bottom sheet stored in value to the state stored in position and reports the click
   * as handled.
   */
  override fun onClick(view: View?): Boolean {
    (value as BottomSheetBehavior<*>).setState(position)
    return true
  }

  /**
   * Builds the dialog from the collected DialogParams; params fields that are null are skipped, so
   * the controller keeps its own values for them.
   */
  fun create(): SimpleDialog {
    val params = value as DialogParams
    val context = params.context
    val dialog = SimpleDialog(context, position)
    val controller = dialog.controller
    val customTitleView = params.customTitleView
    // A custom title view takes the place of both the title and the icon, which are applied only
    // when no custom view is given.
    if (customTitleView != null) {
      controller.customTitleView = customTitleView
    } else {
      val title = params.title
      if (title != null) {
        controller.title = title
        val titleView = controller.titleView
        if (titleView != null) {
          titleView.text = title
        }
      }
      val icon = params.icon
      if (icon != null) {
        controller.icon = icon
        val iconView = controller.iconView
        if (iconView != null) {
          iconView.visibility = View.VISIBLE
          iconView.setImageDrawable(icon)
        }
      }
    }
    val message = params.message
    if (message != null) {
      controller.message = message
      val messageView = controller.messageView
      if (messageView != null) {
        messageView.text = message
      }
    }
    val positiveButtonText = params.positiveButtonText
    if (positiveButtonText != null) {
      controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, params.positiveButtonListener)
    }
    val negativeButtonText = params.negativeButtonText
    if (negativeButtonText != null) {
      controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, params.negativeButtonListener)
    }
    // A list is built when items or an adapter were given; multi-choice always builds its own
    // adapter, while other modes prefer a supplied adapter over items.
    if (params.items != null || params.adapter != null) {
      val listView = params.inflater.inflate(controller.listLayout, null) as RecycleListView
      val adapter: ListAdapter
      if (params.isMultiChoice) {
        adapter = MultiChoiceAdapter(params, context, controller.multiChoiceItemLayout, params.items, listView)
      } else {
        val itemLayout = if (params.isSingleChoice) controller.singleChoiceItemLayout else controller.listItemLayout
        adapter = params.adapter ?: ChoiceItemAdapter(context, itemLayout, android.R.id.text1, params.items)
      }
      controller.adapter = adapter
      controller.checkedItem = params.checkedItem
      // An item click listener takes precedence, and the checkbox listener is wired only when none
      // is set.
      if (params.onClickListener != null) {
        listView.setOnItemClickListener(ItemClickHandler(1, params, controller))
      } else if (params.onCheckboxClickListener != null) {
        listView.setOnItemClickListener(MultiChoiceClickListener(params, listView, controller))
      }
      if (params.isSingleChoice) {
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
      } else if (params.isMultiChoice) {
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
      }
      controller.listView = listView
    }
    val view = params.view
    if (view != null) {
      controller.view = view
      controller.viewSpacingSpecified = false
    }
    dialog.setCancelable(params.cancelable)
    if (params.cancelable) {
      dialog.setCanceledOnTouchOutside(true)
    }
    // Cancel and dismiss listeners are always cleared here rather than taken from the params.
    dialog.setOnCancelListener(null)
    dialog.setOnDismissListener(null)
    val onKeyListener = params.onKeyListener
    if (onKeyListener != null) {
      dialog.setOnKeyListener(onKeyListener)
    }
    return dialog
  }

  /**
   * Grows when the size is at or below length plus additionalLength, to the larger of that sum and
   * twice length; size 16, length 10 and additional 8 give a required 18 and a new array of 20.
   */
  fun ensureCapacity(length: Int, additionalLength: Int) {
    val requiredCapacity =  additionalLength + length
    val source = value as CharArray
    if (source.size <= requiredCapacity) {
      value = source.copyOf(max(requiredCapacity, length * 2))
    }
  }

  override fun call(): ListenableFuture<*> = (value as s_2).l(position)

  fun hasTarget(): Boolean {
    return value != null
  }

  /**
   * Null values stay null and the rest go through serializeValue, so they share depth and cycle
   * tracking; keys whose strings are equal keep the last value written.
   */
  fun serializeMap(
    map: Map<*, *>,
    logger: ILogger,
  ): HashMap<String, Any?> {
    val output = HashMap<String, Any?>()
    map.forEach { (key, value) ->
      if (value != null) {
        output[key!!.toString()] = serializeValue(logger, value)
      } else {
        output[key!!.toString()] = null
      }
    }
    return output
  }

  /**
   * Under the pool lock, adds the array to the deque and its length to d only if the pooled total
   * would stay below BufferLimits.maxPooledChars; otherwise it is not added.
   */
  fun recycle() {
    val pool = CharBuffers.pool
    val data = value as CharArray
    synchronized(pool) {
      val pooledChars = pool.d
      if (data.size + pooledChars < BufferLimits.maxPooledChars) {
        pool.d = pooledChars + data.size
        (pool.e as ArrayDeque<CharArray>).addLast(data)
      }
    }
  }

  /**
   * Scalars pass through, common value types become strings, atomics become their contents,
   * calendars become maps, and other objects are walked as arrays, collections, maps or fields.
   */
  fun serializeValue(logger: ILogger, o: Any?): Any? {
    val visitedObjects = value as HashSet<Any>?
    if (o == null) {
      return null
    }
    if (o is Char) {
      return o.toString()
    }
    if (o is Number) {
      return o
    }
    if (o is Boolean) {
      return o
    }
    if (o is String) {
      return o
    }
    if (o is Locale) {
      return o.toString()
    }
    if (o is AtomicIntegerArray) {
      val length = o.length()
      val list = ArrayList<Int>(length)
      for (i in 0 until length) {
        list.add(o.get(i))
      }
      return list
    }
    if (o is AtomicBoolean) {
      return o.get()
    }
    if (o is URI) {
      return o.toString()
    }
    if (o is InetAddress) {
      return o.toString()
    }
    if (o is UUID) {
      return o.toString()
    }
    if (o is Currency) {
      return o.toString()
    }
    if (o is Calendar) {
      return JsonSerializationUtils.calendarToMap(o)
    }
    if (o.javaClass.isEnum) {
      return o.toString()
    }
    // The set holds only the objects on the current path, so finding the object again means a
    // cycle, not just a shared reference.
    if (visitedObjects!!.contains(o)) {
      logger.log(SentryLevel.INFO, "Cyclic reference detected. Calling toString() on object.")
      return o.toString()
    }
    visitedObjects.add(o)
    // The set size is the current nesting depth: with position 3, a fourth nested object makes it
    // 4 and is written with toString.
    if (visitedObjects.size > position) {
      visitedObjects.remove(o)
      logger.log(SentryLevel.INFO, "Max depth exceeded. Calling toString() on object.")
      return o.toString()
    }
    // A failure below this object turns only this subtree into null, and finally removes the
    // object so sibling references to it are not taken for cycles.
    return try {
      when {
        o::class.java.isArray -> (o as Array<*>).map { serializeValue(logger, it) }
        o is Collection<*> -> o.map { serializeValue(logger, it) }
        o is Map<*, *> -> serializeMap(o, logger)
        else -> serializeFields(logger, o).ifEmpty { o.toString() }
      }
    } catch (e: Exception) {
      logger.log(SentryLevel.INFO, "Not serializing object due to throwing sub-path.", e)
      null
    } finally {
      visitedObjects.remove(o)
    }
  }
  /**
   * Reads only fields declared on the object's own class, skipping static and transient ones; a
   * field that cannot be read is logged and left out.
   */
  fun serializeFields(logger: ILogger, o: Any): HashMap<String, Any?> {
    val result = HashMap<String, Any?>()
    val fields = o.javaClass.declaredFields
    for (field in fields) {
      if (Modifier.isTransient(field.modifiers) || Modifier.isStatic(field.modifiers)) {
        continue
      }
      val fieldName = field.name
      try {
        field.isAccessible = true
        val fieldValue = field[o]
        result[fieldName] = serializeValue(logger, fieldValue)
        field.isAccessible = false
      } catch (e: Exception) {
        logger.log(SentryLevel.INFO, "Cannot access field $fieldName.")
      }
    }
    return result
  }


  /**
   * These setters change the DialogParams and return this wrapper, so calls can be chained before
   * create or show2.
   */
  fun disableCancelable() = also { (value as DialogParams).cancelable = false }

  fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) = also {
    (value as DialogParams).apply {
      negativeButtonText = text
      negativeButtonListener = listener
    }
  }


  fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) =
    also { (value as DialogParams).apply { apply { positiveButtonText = text; positiveButtonListener = listener } } }

  fun show2() {
    create().show()
  }

  /**
   * An empty string returns at once; otherwise appending abc at position 5 fills indexes 5 to 7
   * and leaves position at 8.
   */
  fun append(text: String) {
    val length = text.length
    if (length == 0) return
    ensureCapacity(position, length)
    val buffer = this.value as CharArray
    text.toCharArray(buffer, position, 0, text.length)
    position += length
  }
  /**
   * For kind 2 only the first position chars are returned, not the spare capacity.
   */
  override fun toString(): String {
    return when (kind) {
      2 -> String((value as CharArray).sliceArray(0 until position))
      else -> super.toString()
    }
  }


}
