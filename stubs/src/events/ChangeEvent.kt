// Stand-in for the event type listener/IgnoreResultLambda ignores (a library internal).
package events

class ChangeEvent
