package app.network

/** A CMS answer: its body text and the server's clock (ms) when it answered. */
class HttpResponse(val text: String, val serverTime: Long)
