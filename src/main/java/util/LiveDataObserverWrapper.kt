package util

import androidx.lifecycle.Observer
import utils.Event

/** Hands each event's content to [onEvent] once; a re-delivered event is skipped. */
class LiveDataObserverWrapper<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.content?.let(onEvent)
    }
}
