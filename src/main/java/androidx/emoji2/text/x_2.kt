package androidx.emoji2.text

/**
 * One class with four slots, as the app's code calls it (R8 joined these roles): the view binding
 * of the PAN-verification and selfie screens (d root, e button, i check box, v input or
 * instruction text), the client-metrics builder and the context-scheduling holder of the library
 * kinds of app/events/DispatchTask, and the message-queue holder of MultiStateSuspendLambda kind 9.
 */
class x_2 {
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var i: Any? = null
    @JvmField var v: Any? = null

    constructor()

    constructor(d: Any?, e: Any?, i: Any?, v: Any?) {
        this.d = d
        this.e = e
        this.i = i
        this.v = v
    }
}
