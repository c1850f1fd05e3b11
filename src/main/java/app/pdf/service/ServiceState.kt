package app.pdf.service

/** What PdfServiceConnection holds: IdleState until the service connects, then a DocumentState. */
public sealed class ServiceState

/** No document service is bound. */
public object IdleState : ServiceState()
