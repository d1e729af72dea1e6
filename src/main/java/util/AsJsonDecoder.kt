package util

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder

/** This decoder as a JSON decoder; the serializers that call it read JSON only, so any other decoder is an error. */
fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder ?: throw IllegalStateException("JSON input expected")
