package app.pdf.service

import g4.o_2

/**
 * Published by onServiceConnected; holds the object built from the service binder.
 */
public class DocumentState(public val document: o_2) : ServiceState() {
}
