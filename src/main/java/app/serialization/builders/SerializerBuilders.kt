/*
 * Helpers that build composite serializers from given ones: a nullable wrapper, a ResetAction for
 * lists and a StyleRange for maps.
 */
package app.serialization.builders

import app.serial.api.ValueSerializer
import kotlin.jvm.internal.StringCompanionObject
import serialization.NullableSerializer
import serialization.ResetAction
import serialization.StringSerializer
import serialization.StyleRange

fun StringCompanionObject.initStringSerializer() {
    StringSerializer
}

/**
 * Wraps in NullableSerializer only when the descriptor is not already nullable, so a nullable
 * serializer is never wrapped twice.
 */
fun ValueSerializer.nullableSerializer(): ValueSerializer =
    if (!descriptor.isNullable) NullableSerializer(this) else this

fun listSerializer(elementSerializer: ValueSerializer): ResetAction = ResetAction(elementSerializer, 0)

fun mapSerializer(
    keySerializer: ValueSerializer,
    valueSerializer: ValueSerializer
): StyleRange =
    StyleRange(keySerializer, valueSerializer, 1)
