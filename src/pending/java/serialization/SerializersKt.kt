package serialization

import common.CollectionTypeSerializer
import common.MapTypeSerializer
import common.NullableTypeSerializer
import serializer.TypeSerializer

/**
 * Builds a collection serializer that writes each element with elementSerializer.
 */
fun <T> listSerializer(elementSerializer: TypeSerializer<T>): CollectionTypeSerializer =
  CollectionTypeSerializer(elementSerializer, 0)

/**
 * Keys and values are written by their own serializers.
 */
fun <K, V> mapSerializer(keySerializer: TypeSerializer<K>, valueSerializer: TypeSerializer<V>): MapTypeSerializer<K, V> =
  MapTypeSerializer(keySerializer, valueSerializer)

// Wraps the serializer so that it accepts null, unless its descriptor is already nullable.
@Suppress("UNCHECKED_CAST")
fun <T: Any> TypeSerializer<T>.nullableSerializer(): TypeSerializer<T?> =
  if (!descriptor.isNullable) NullableTypeSerializer(this) else this as TypeSerializer<T?>
