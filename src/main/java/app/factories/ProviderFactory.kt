package app.factories

/** Marks the static providers of the app's shared objects (logger, Gson, view model names). */
interface ProviderFactory
